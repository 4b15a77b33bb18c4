/*
 * Keeps one IWebRefreshAppMemberTokenListener in a final field set at construction; the holder
 * adds no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRefreshAppMemberTokenListener;

public final class WebTokenRefreshHolder {
    public final IWebRefreshAppMemberTokenListener listener;

    public WebTokenRefreshHolder(
        final IWebRefreshAppMemberTokenListener refreshAppMemberTokenListener) {
        this.listener = refreshAppMemberTokenListener;
    }
}
