/*
 * Orders exposure program modes by their position in the app's list of supported modes, so a sort
 * follows that list rather than the order the camera reports.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

import java.util.Comparator;
import java.util.List;

public final class ExposureModeComparator implements Comparator
{
    public final SupportedExposureModesListener listener;

    @Override
    public final int compare(final Object first, final Object second)
    {
        final CameraExposureProgramMode cameraExposureProgramMode = (CameraExposureProgramMode) first;
        final CameraExposureProgramMode cameraExposureProgramMode2 = (CameraExposureProgramMode) second;
        final List appSupportedProgramModes = ShootingScreen.appSupportedProgramModes(listener.owner);
        // Example: for the list [A, B, C], comparing C with A gives 2 - 0 = 2, so C sorts after A.
        // A mode missing from the list gets index -1 and would sort first.
        return appSupportedProgramModes.indexOf(cameraExposureProgramMode) - appSupportedProgramModes.indexOf(cameraExposureProgramMode2);
    }

    public ExposureModeComparator(final SupportedExposureModesListener listener)
    {
        super();
        this.listener = listener;
    }

}
