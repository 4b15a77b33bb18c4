/*
 * Immutable holder that keeps one IWebGetAppMemberTokenListener, set once in the constructor, in a
 * public final field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAppMemberTokenListener;

public final class AppMemberTokenListenerHolder {
    public final IWebGetAppMemberTokenListener listener;

    public AppMemberTokenListenerHolder(IWebGetAppMemberTokenListener listener) {
        this.listener = listener;
    }
}
