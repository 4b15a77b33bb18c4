/*
 * Adapter that passes each zoom drive error type from the repository callback straight to
 * ZoomDriveErrorHandler.handleError, without filtering or translating it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZoomDriveErrorCallback;

public final class ZoomDriveErrorListener
    implements ZoomDriveErrorCallback
{
    public final ZoomDriveErrorHandler target;

    public ZoomDriveErrorListener(ZoomDriveErrorHandler zoomdriveerrorhandler)
    {
        target = zoomdriveerrorhandler;
    }

    @Override
    public final void onZoomDriveError(ZZoomDriveRepository.ErrorType zzoomdriverepository$errortype)
    {
        target.handleError(zzoomdriverepository$errortype);
    }
}
