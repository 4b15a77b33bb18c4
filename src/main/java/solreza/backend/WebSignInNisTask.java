/*
 * Starts the NIS sign-in on the owner's locationService when run, passing a WebSignInCallback that
 * receives this task along with its owner and listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInNisListener;

public final class WebSignInNisTask
implements Runnable
{
    public final WebServiceClient owner;
    
    public final IWebSignInNisListener listener;
    
    @Override
    public final void run ()
    {
        // locationService is read when run() executes, not at construction, and it must be a
        // NisSignInImpl or the cast throws.
        final NisSignIn locationService = owner.locationService;
        ((NisSignInImpl)locationService).signIn2(new WebSignInCallback(this));
    }
    
    public WebSignInNisTask (final WebServiceClient owner, final IWebSignInNisListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }
}
