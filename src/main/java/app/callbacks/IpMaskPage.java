/*
 * Text-entry page for an IP mask. dismiss hides the keyboard, then checks the text. A correct mask
 * is saved to bundle under the mask key before the page animates out. A wrong one keeps the page
 * and shows an alert handled by a ResultDispatcher tagged 29. ipMaskInput must be assigned before
 * dismiss or onClick runs; bundle is optional.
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
 * IPマスクのテキスト入力画面クラス.
 */
public final class IpMaskPage extends TransitionPanel implements SettingsCallback {

    /**
     * IPマスク入力用エディットテキスト.
     */
    public NklEditText ipMaskInput;

    /**
     * IPマスク情報Bundle.
     */
    public Bundle bundle;

    /**
     * コンストラクタ.
     * @param layoutId
     */
    public IpMaskPage(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void dismiss() {
        // キーボードを閉じる
        AppState.hideKeyboard();

        boolean ipMaskCorrect = ipMaskInput.getText().toString().matches("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$");
        if (ipMaskCorrect) {
            // Leaving bundle null means nothing is saved, while the page still closes.
            if (bundle != null) {
                bundle.putString("WMA_IP_MASK_BUNDLE_KEY",
                        ipMaskInput.getText().toString());
            }
            animateOut(true);
        } else {
            String errorMsg = AppState.app.getString(R.string.wma_msg_IncorrectPortNumber);
            AppState.showAlertDialog("",
                    errorMsg,
                    AppState.app.getString(R.string.lbl_ok),
                    AppState.app.getString(R.string.lbl_cancel),
                    new ResultDispatcher(this, 29));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Flips the selected state of any clicked view, matched or not.
        view.setSelected(!view.isSelected());
        switch (viewId) {
            case R.id.ip_mask_clear_button:
                ipMaskInput.setText("");
                break;

            default:
                break;
        }
    }

}
