/*
 * Single-argument function whose mode picks the work. Modes 0 and 1 report TRUE or FALSE to a
 * BooleanCallback and return M3.j_2.a, and any other mode tests a connection candidate.
 */
package app.camera.control;

import app.tasks.CameraConnectionView;
import app.resources.CameraMatcher;

public final class FlagSetterFunction implements a4.l_2 {
    public final int mode;

    public FlagSetterFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                BooleanCallback the_callback = (BooleanCallback) p1;
                the_callback.onResult(Boolean.TRUE);
                return M3.j_2.a;
            }
            case 1: {
                BooleanCallback the_callback1 = (BooleanCallback) p1;
                the_callback1.onResult(Boolean.FALSE);
                return M3.j_2.a;
            }
            default: {
                // True only when holder.info matches no registered camera and findAppsType returns
                // 2 for it.
                return CameraMatcher.findRegisteredCamera(((CameraConnectionView.Candidate) p1).holder.info) == null && CameraMatcher.findAppsType(((CameraConnectionView.Candidate) p1).holder.info) == 2;
            }
        }
    }
}
