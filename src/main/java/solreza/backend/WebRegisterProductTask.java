/*
 * Runnable that submits a product registration request through the CLM repository. run takes the
 * use case from owner.primary and wraps this task in a ConnectionServiceHolder inside a
 * ClmRegisterProductObserver. It then calls registerProduct with the request, that observer and a
 * scheduler derived from the use case's scheduler source.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterProductListener;

public final class WebRegisterProductTask
    implements Runnable
{
    public final CameraComponents owner;
    public final WebClmRegisterProductRequest request;
    public final IWebRegisterProductListener listener;

    public WebRegisterProductTask(CameraComponents cameracomponents, WebClmRegisterProductRequest webclmregisterproductrequest, IWebRegisterProductListener iwebregisterproductlistener)
    {
        owner = cameracomponents;
        request = webclmregisterproductrequest;
        listener = iwebregisterproductlistener;
    }

    @Override
    public final void run()
    {
        // owner.primary must be a ClmRegisterProductUseCaseImpl whose repository is a
        // ClmRepositoryImpl, or these casts throw ClassCastException.
        ClmRegisterProductUseCaseImpl useCase = (ClmRegisterProductUseCaseImpl)owner.primary;
        ClmRegisterProductObserver observer = new ClmRegisterProductObserver(new ConnectionServiceHolder(this));
        ((ClmRepositoryImpl)useCase.repository).registerProduct(request, observer, SchedulerUtil.from(useCase.schedulerSource));
    }
}
