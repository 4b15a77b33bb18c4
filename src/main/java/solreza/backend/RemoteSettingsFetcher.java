/*
 * Returns a PendingRegistration built from a call chain that feeds the given id through
 * registeredCameraIdProperty. Besides that method the class holds only a shared logger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RemoteSettingsFetcher implements MarkerInterface {
  public static final BackendLogger LOGGER;

  static {
    LOGGER = new BackendLogger(RemoteSettingsFetcher.class);
  }

  public final PendingRegistration fetchRemoteSettings(long id) {
    // The chain's result is cast, so a value of any other type throws ClassCastException here.
    return ((PendingRegistration)new B3.g_2<>(new B3.m_2(new C3.c_2[0]), PendingRegistration.class).f(RegisteredCameraProperties.registeredCameraIdProperty.c(id)).g());
  }
}
