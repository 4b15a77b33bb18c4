/*
 * Abstract subclass of AbstractCameraServiceTask that declares no members of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;

public abstract class CameraTaskBase extends AbstractCameraServiceTask {
}
