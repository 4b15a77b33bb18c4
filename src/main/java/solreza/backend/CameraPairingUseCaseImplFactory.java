/*
 * Assembles CameraPairingUseCaseImpl from seven dependencies. Three factory objects go to the use
 * case as they are, so every use case holds those same factory instances. The other four sources
 * are resolved on every call, in this order: connection event use case, pairing component,
 * connection session, BLE connection repository. The constructor stores all seven in argument
 * order, and none of its checks rejects null.
 */
package solreza.backend;

/**
 * This provider builds a new CameraPairingUseCaseImpl on every get() call.
 */
public final class CameraPairingUseCaseImplFactory implements dagger.internal.Factory {
  /**
   * Set to true at declaration, so each condition in the constructor is already true before its
   * null test is reached.
   */
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  /**
   * Handed to the use case unresolved, as a CameraConnectionFactory.
   */
  public final CameraConnectionFactory sessionProviderA;
  /**
   * Handed over unresolved as a DefaultV1Provider.
   */
  public final DefaultV1Provider sessionProviderB;
  /**
   * Handed over unresolved as a PairingDependencyFactory.
   */
  public final PairingDependencyFactory sessionProviderC;
  /**
   * Resolved on each get() and cast to ConnectionEventE.
   */
  public final QueryProviderFactory useCaseProvider;
  /**
   * Resolved on each get() and cast to PairingComponent.
   */
  public final PairingComponentFactory pairingComponentProvider;
  /**
   * Resolved on each get() and cast to ConnectionEventB.
   */
  public final ConnectionSessionFactory connectionUseCaseProvider;
  /**
   * Resolved on each get() and cast to BleLibConnectionRepository.
   */
  public final javax.inject.Provider connectionDataProvider;

  /**
   * The module parameter is neither checked nor stored. The remaining arguments are assigned in
   * order, each inside the check of the one before.
   */
  public CameraPairingUseCaseImplFactory(DependencyModule module, CameraConnectionFactory sessionProviderA, DefaultV1Provider sessionProviderB, PairingDependencyFactory sessionProviderC, QueryProviderFactory useCaseProvider, PairingComponentFactory pairingComponentProvider, ConnectionSessionFactory connectionUseCaseProvider, javax.inject.Provider connectionDataProvider) {
    super();
    if(CameraPairingUseCaseImplFactory.$assertionsDisabled || sessionProviderA != null) {
      this.sessionProviderA = sessionProviderA;
      if(CameraPairingUseCaseImplFactory.$assertionsDisabled || sessionProviderB != null) {
        this.sessionProviderB = sessionProviderB;
        if(CameraPairingUseCaseImplFactory.$assertionsDisabled || sessionProviderC != null) {
          this.sessionProviderC = sessionProviderC;
          if(CameraPairingUseCaseImplFactory.$assertionsDisabled || useCaseProvider != null) {
            this.useCaseProvider = useCaseProvider;
            // pairingComponentProvider is the one argument stored without a null check.
            this.pairingComponentProvider = pairingComponentProvider;
            if(CameraPairingUseCaseImplFactory.$assertionsDisabled || connectionUseCaseProvider != null) {
              this.connectionUseCaseProvider = connectionUseCaseProvider;
              if(CameraPairingUseCaseImplFactory.$assertionsDisabled || connectionDataProvider != null) {
                this.connectionDataProvider = connectionDataProvider;
              }
              else {
                throw new AssertionError();
              }
            }
            else {
              throw new AssertionError();
            }
          }
          else {
            throw new AssertionError();
          }
        }
        else {
          throw new AssertionError();
        }
      }
      else {
        throw new AssertionError();
      }
    }
    else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    // The first three dependencies are passed through as the factories themselves, not resolved
    // through get().
    CameraConnectionFactory connectionFactory = this.sessionProviderA;
    DefaultV1Provider defaultProvider = this.sessionProviderB;
    PairingDependencyFactory pairingDependencyFactory = this.sessionProviderC;
    // The four get() calls run in this order, so a source that throws stops the later ones from
    // being resolved.
    com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE connectionEventE = (com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE) this.useCaseProvider.get();
    PairingComponent pairingComponent = (PairingComponent) this.pairingComponentProvider.get();
    com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB connectionEventB = (com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB) this.connectionUseCaseProvider.get();
    com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository bleLibConnectionRepository = (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository) this.connectionDataProvider.get();
    // Every call builds a new use case, while the three unresolved factories are the same objects
    // in every result.
    return new CameraPairingUseCaseImpl(connectionFactory, defaultProvider, pairingDependencyFactory, connectionEventE, pairingComponent, connectionEventB, bleLibConnectionRepository);
  }
}
