/*
 * A single callback taking one boolean, called on each reported change.
 */
package widgets;

/**
 * Told by NklEditText when its soft keyboard opens or closes.
 */
public interface EditTextImeListener {
    void onVisibilityChanged(boolean open);
}
