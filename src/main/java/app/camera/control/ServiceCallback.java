/*
 * Callback whose b() shows the owner's startup screen and returns M3.j_2.a.
 */
package app.camera.control;

public final class ServiceCallback implements a4.a_2 {
    public final AppDelegate owner;

    public ServiceCallback(AppDelegate o) {
        owner = o;
    }

    @Override
    public final Object b() {
        owner.showStartupScreen();
        return M3.j_2.a;
    }
}
