/*
 * Holds one IWebGetAdminTokenListener in a final field that the constructor sets once and nothing
 * replaces.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener;

public final class WebAdminTokenListenerHolder {
    public final IWebGetAdminTokenListener listener;

    public WebAdminTokenListenerHolder(IWebGetAdminTokenListener listener) {
        this.listener = listener;
    }
}
