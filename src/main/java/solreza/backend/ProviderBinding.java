/*
 * Wraps the application provider in DoubleCheck, so the instance is created on the first get and
 * the same one is returned after that.
 */
package solreza.backend;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ProviderBinding implements BackendTag {

    public final Provider applicationProvider;

    public ProviderBinding(SessionHolder3 sessionHolder3) {
        this.applicationProvider = DoubleCheck.provider(new BackendApplicationProvider(sessionHolder3.session));
    }
}
