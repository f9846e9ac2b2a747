package app.location;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int action;

    public TabClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The main screen's own tab
                return;
            }
            default: {
                // The Qibla screen's own tab
                return;
            }
        }
    }
}
