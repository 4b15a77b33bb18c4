/*
 * Declares a lifecycle of start, stop and release, plus setItem taking an AuthController.
 */
package app.factory;

public interface Presenter {

    void start();

    void setItem(AuthController authController);

    void stop();

    void release();

}
