package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.navigation.EditTextFocusListener;
import widgets.EditTextImeListener;
import app.ui.navigation.EditorActionListener;

// Custom EditText that reports IME open/close state changes to a listener
public class NklEditText extends AppCompatEditText {
    public EditTextImeListener imeListener;

    // Update state for the IME being opened or closed
    public static void applyImeOpen(NklEditText ntv, boolean open) {
        // Lets the focus and editor-action listeners change IME state from outside this view.
        ntv.setImeOpen(open);
    }

    // Update state for the IME being opened or closed
    private void setImeOpen(boolean open) {
        // The cursor is only visible while the keyboard is open.
        setCursorVisible(open);

        // Notify listener
        if (imeListener != null) {
            imeListener.onVisibilityChanged(open);
        }

        if (!open) {
            // Keyboard is being closed
            AppState.activity.focusView.requestFocus();
            AppState.hideIme();
        }
    }

    public NklEditText(Context context, AttributeSet v) {
        super(context, v);

        // The keyboard shows a Done action, which EditorActionListener handles.
        setImeOptions(EditorInfo.IME_ACTION_DONE);

        setOnFocusChangeListener(new EditTextFocusListener(this));
        setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        int action = event.getAction();

        // Intercept back key event and update IME state
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                action == KeyEvent.ACTION_UP) {
            setImeOpen(false);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    // Set listener
    public void setListener(EditTextImeListener v) {
        imeListener = v;
    }
}
