/*
 * Editor action listener that calls NklEditText.applyImeOpen with false on the stored field when
 * the action is done or next; other actions pass through untouched.
 */
package app.ui.navigation;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final NklEditText editText;

    public EditorActionListener(NklEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 = IME_ACTION_DONE, 5 = IME_ACTION_NEXT
        if(actionId == 6 || actionId == 5) {
            NklEditText.applyImeOpen(this.editText, false);
        }

        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false;
    }
}
