/*
 * Forwards a remote shooting error to the owner's error listener at most once per reporter; later
 * calls return without effect.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;

public final class RemoteShootingErrorReporter
{
  public boolean reported = false;
  public final ObjectWrapper owner;
  
  public RemoteShootingErrorReporter(ObjectWrapper owner)
  {
    this.owner = owner;
  }
  
  public final void reportError(final RemoteShootingUseCase.RemoteShootingErrorCode errorCode)
  {
    // Check and set run under the owner's monitor. If onError throws, reported stays false and a
    // later call tries again.
    synchronized (owner)
    {
      if (reported) {
        return;
      }

      this.owner
      .wrapped
      .errorListener
      .onError(errorCode);
      reported = true;
    }
  }
}
