/*
 * Callback interface that receives duration, fraction, offset, transition-type and visibility
 * updates.
 */
package app.ui.navigation;

public interface ValueListener
{
    void onDurationChanged(int value);

    void onFraction(float fraction);

    void onOffset(int value);

    void onTransitionType(int value);

    void onVisibilityChanged(boolean visible);
}
