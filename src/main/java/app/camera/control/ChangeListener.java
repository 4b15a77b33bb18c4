/*
 * Callback interface that reports a changed boolean value through onChanged.
 */
package app.camera.control;

public interface ChangeListener {
    public void onChanged(boolean value);
}
