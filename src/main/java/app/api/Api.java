/*
 * Defines an API handle that pairs a fixed name with a location client key, plus the contract that
 * a connectable client implements. The constructor keeps the given key and always sets the name to
 * the same literal. The nested base and builder types declare only type parameters and no members,
 * so they act purely as typing markers that tie builders to the client types they produce.
 */
package app.api;

import app.client.BaseClient;
import app.location.LocationClientKey;
import app.setting.ActiveDLightingSetting16;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api<O> {
    public final String apiName;
    public final LocationClientKey clientKey;

    public Api(LocationClientKey clientKey, ClientBuilder clientBuilder) {
        this.apiName = "LocationServices.API";
        this.clientKey = clientKey;
    }

    public interface ClientBase {
    }

    public static class ClientBuilderBase<T extends ClientBase, O> {
    }

    /**
     * Lifecycle contract for a client: connect with an account accessor and a set of scopes,
     * disconnect or reset, query the connection state, and report its minimum APK version and
     * whether it requires sign-in.
     */
    public interface ApiClient extends ClientBase {
        void connect(IAccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect();

        void dump(BaseClient.ConnectionCallbacks callbacks);

        int getMinApkVersion();

        boolean isConnected();

        boolean isConnecting();

        void registerCallback(ActiveDLightingSetting16 setting);

        boolean requiresSignIn();

        void reset();
    }

    public static class BaseBuilder<C extends ClientBase> {
    }

    public static abstract class SimpleClientBuilder<T extends ApiClient, O> extends ClientBuilderBase<T, O> {
    }

    public static final class ClientBuilder<C extends ApiClient> extends BaseBuilder<C> {
    }
}
