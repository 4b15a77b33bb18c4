/*
 * Kind 0 opens the forget confirmation dialog, whose result goes to CameraActionCallback code 0;
 * any other kind ignores the click.
 */
package app.tasks;

import app.camera.control.AppState;

import android.view.View;

import com.belvelia.solreza.cmru.R;

public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    private final void ignoreClick(View view) {}

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
              // On result -1 that callback points the connection holder at the active camera's
              // GUID.
              AppState.showConfirmDialog(
                    "",
                    AppState.activity.getString(R.string.wlan_dialog_forget),
                    AppState.activity.getString(R.string.nx2_ok),
                    AppState.activity.getString(R.string.nx2_cancel),
                    new CameraActionCallback(0)
              );
            break;

            default:
            break;
        }
    }
}
