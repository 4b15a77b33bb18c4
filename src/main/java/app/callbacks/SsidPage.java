/*
 * Text-entry page for an SSID. dismiss hides the keyboard and accepts text of 1 to 32 characters,
 * storing it in bundle and animating out. Otherwise the page stays open and an alert is shown with
 * a ResultDispatcher tagged 28. ssidInput must be assigned before dismiss or onClick runs.
 */
package app.callbacks;

import app.camera.control.AppState;
import app.camera.control.ResultDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

/**
 * SSIDのテキスト入力画面クラス.
 */
public final class SsidPage extends TransitionPanel implements SettingsCallback {

    /**
     * SSID入力用エディットテキスト.
     */
    public NklEditText ssidInput;

    /**
     * SSID情報Bundle.
     */
    public Bundle bundle;

    /**
     * コンストラクタ.
     * @param layoutId
     */
    public SsidPage(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void dismiss() {
        // キーボードを閉じる
        AppState.hideKeyboard();
        final String str = ssidInput.getText().toString();
        // String.length() counts UTF-16 units, so "" fails, "Home" (4) passes and a 33-character
        // name fails.
        final boolean ssidCorrect = str.length() >= 1 &&
                str.length() <= 32;
        if (ssidCorrect) {
            // A null bundle skips the save but still lets the page close.
            if (bundle != null) {
                bundle.putString("WMA_SSID_BUNDLE_KEY", ssidInput.getText().toString());
            }
            animateOut(true);
        } else {
            String errorMsg = AppState.app.getString(R.string.wma_msg_IncorrectPortNumber);
            AppState.showAlertDialog("",
                    errorMsg,
                    AppState.app.getString(R.string.lbl_ok),
                    AppState.app.getString(R.string.lbl_cancel),
                    new ResultDispatcher(this, 28));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Each click flips the view's selected state before the id is examined.
        view.setSelected(!view.isSelected());
        switch (viewId) {
            case R.id.ssid_clear_button:
                ssidInput.setText("");
                break;

            default:
                break;
        }
    }

}
