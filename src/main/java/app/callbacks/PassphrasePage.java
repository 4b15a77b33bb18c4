/*
 * Text-entry page for a passphrase. The accepted length depends on securityType, or the passphrase
 * is saved empty when clearOnSave is set. dismiss hides the keyboard and validates the text. It
 * then either writes the text to bundle and animates out, or keeps the page open behind an alert
 * routed to a ResultDispatcher tagged 27. passphraseInput must be assigned before dismiss or
 * onClick runs.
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
 * パスフレーズのテキスト入力画面クラス.
 */
public final class PassphrasePage extends TransitionPanel implements SettingsCallback {

    /**
     * パスフレーズ入力用エディットテキスト.
     */
    public NklEditText passphraseInput;

    /**
     * セキュリティ種類保持変数.
     */
    public int securityType;

    /**
     * 確定時に入力をクリアして空で保存するか.
     */
    public boolean clearOnSave;

    /**
     * パスフレーズ情報Bundle.
     */
    public Bundle bundle;

    /**
     * コンストラクタ.
     * @param layoutId
     */
    public PassphrasePage(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void dismiss() {
        // キーボードを閉じる
        AppState.hideKeyboard();
        boolean passphraseCorrect;
        if (clearOnSave) {
            // The field is emptied before it is read, so with clearOnSave the first check below
            // accepts it and an empty string is what gets stored.
            passphraseInput.setText("");
        }
        final String str = passphraseInput.getText().toString();
        if (clearOnSave && str.equals("")) {
            passphraseCorrect = true;
        } else if (securityType == 0) {
            passphraseCorrect = str.length() >= 8 &&
                    str.length() <= 63;
        } else {
            passphraseCorrect = (str.length() == 64);
        }

        if (passphraseCorrect) {
            // Without a bundle an accepted passphrase is not stored, though the page closes.
            if (bundle != null) {
                bundle.putString("WMA_WPA_PASSPHRASE_BUNDLE_KEY",
                        passphraseInput.getText().toString());
            }
            animateOut(true);
        } else {
            String errorMsg = AppState.app.getString(R.string.wma_msg_IncorrectPortNumber);
            AppState.showAlertDialog("",
                    errorMsg,
                    AppState.app.getString(R.string.lbl_ok),
                    AppState.app.getString(R.string.lbl_cancel),
                    new ResultDispatcher(this, 27));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        view.setSelected(!view.isSelected());
        switch (viewId) {
            case R.id.passphrase_clear_button:
                passphraseInput.setText("");
                break;

            default:
                break;
        }
    }

}
