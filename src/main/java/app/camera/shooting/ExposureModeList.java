/*
 * A plain ArrayList of camera exposure program modes with no extra behavior.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

import java.util.ArrayList;

public final class ExposureModeList extends ArrayList<CameraExposureProgramMode> {
}
