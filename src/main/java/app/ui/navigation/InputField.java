/*
 * Single-line text entry panel with a title, error text, a placeholder view, an underline and a
 * clear button. setInputType must run before the panel is used, because it creates editText and
 * attaches the watcher; dismiss, onClick and setTextEnabled all dereference editText. On dismiss,
 * the StringPredicate listener can keep the panel open by returning false.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class InputField extends TransitionPanel {
    public final View placeholderView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView errorView;

    public final View underlineView;

    public final ImageButton clearButton;

    public String lastText;

    public StringPredicate listener;

    public NklEditText editText;

    public InputField() {
        super(2131427589);
        setBarType(3);
        lastText = null;
        listener = null;
        titleView = findViewById(2131231492);

        subtitleView = findViewById(2131231439);

        placeholderView = findViewById(2131232166);

        errorView = findViewById(2131231503);

        underlineView = findViewById(2131232161);

        clearButton = findImageButton(2131230953);
    }

    @Override
    public final void dismiss() {
        String trimmed;
        String iffyStatus;

        // With no listener, or with the field disabled, the panel closes without any check.
        if (this.listener != null && this.editText.isEnabled()) {
            trimmed = this.editText.getText().toString();
            iffyStatus = this.errorView.getText().toString();
            // Error text present with an empty field shows placeholderView and leaves the panel
            // open. A single typed character is enough to pass this check.
            if (iffyStatus != null && iffyStatus.length() > 0 && trimmed.length() == 0) {
                this.placeholderView.setVisibility(View.VISIBLE);
                return;
            }

            String oldText = this.lastText;
            // The listener is asked only when the text differs from lastText. lastText starts
            // null, so the first dismiss always asks. The text is passed exactly as typed, with no
            // trimming.
            if ((oldText == null || !oldText.equals(trimmed))) {
                if (!this.listener.accept(trimmed)) {
                    return;
                }
            }
        }

        this.animateOut(true);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131230953) {
            // Clearing fires the watcher, but a length of 0 leaves placeholderView as it was.
            this.editText.setText("");
        }

    }

    @Override
    public final void onPrepareTransition() {
        AppState.resetFocus();
    }

    public void setInputType(int type) {
        TextWatcher w = new TextWatcher() {
            public final void afterTextChanged(Editable s) {
                InputField editor = InputField.this;
                // The watcher only hides the placeholder; it is shown again only by dismiss.
                if (editor.editText.getText().length() > 0) {
                    editor.placeholderView.setVisibility(View.GONE);
                }

            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        this.editText = findEditText(2131231964, type);
        this.editText.addTextChangedListener(w);
    }

    public void setListener(StringPredicate listener) {
        this.listener = listener;
    }

    public void setTextEnabled(boolean enabled) {
        this.editText.setEnabled(enabled);
        // The underline drawable switches between an enabled and a disabled look, and the clear
        // button's visibility follows the same flag.
        int drawable = enabled ? 2131166226 : 2131165740;

        this.underlineView.setBackgroundResource(drawable);
        this.clearButton.setVisibility(AppState.toVisibility(enabled));
    }

    public void setTitle(String title) {
        TextView titleView = this.titleView;
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }
}
