/*
 * Dialog view holding two labels and a submit button, plus flags recording whether each label has
 * been unlocked for toggling by ResidenceClickListener.
 */
package app.country;

import app.ui.navigation.BaseDialogView;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint({"ViewConstructor"})
public final class EulaScreen extends BaseDialogView {
    public Button submitButton;
    public boolean leftConfirmed = false;
    public boolean rightConfirmed = false;
    public TextView leftLabel;
    public TextView rightLabel;

    @Override
    public final void dismiss() {
    }

    public EulaScreen(int i) {
        super(i);
    }
}
