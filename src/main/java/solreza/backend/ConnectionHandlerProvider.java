package solreza.backend;

public final class ConnectionHandlerProvider implements K3.b_2 {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final L3.a_2 connectionRepositoryProvider;

  /**
   * The module argument is not kept. Only the repository provider is used.
   */
  public ConnectionHandlerProvider(DependencyModule module, L3.a_2 connectionRepositoryProvider) {
    super();
    if(ConnectionHandlerProvider.$assertionsDisabled || connectionRepositoryProvider != null) {
      this.connectionRepositoryProvider = connectionRepositoryProvider;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Every call wraps the repository that the provider currently returns.
    return new CameraConnectionMarker((com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionRepositoryProvider.get());
  }
}
