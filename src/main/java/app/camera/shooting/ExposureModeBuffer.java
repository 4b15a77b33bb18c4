/*
 * An ArrayList of camera exposure program modes with no added members.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

import java.util.ArrayList;

public final class ExposureModeBuffer extends ArrayList<CameraExposureProgramMode> {
}
