/*
 * When the observed view gains focus, passes the stored NklEditText to NklEditText.applyImeOpen
 * with true; losing focus triggers nothing.
 */
package app.ui.navigation;

import android.view.View;

import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final NklEditText editText;

    public EditTextFocusListener(NklEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            NklEditText.applyImeOpen(this.editText, true);
        }

    }
}
