/*
 * Dagger factory that hands out the BackendApplication stored in a BackendApplicationHolder. It
 * reads the holder's field on every get, so a later change to that field is seen by the next call.
 */
package solreza.backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.belvelia.solreza.cmru.backend.presentation.BackendApplication;

public final class BackendApplicationProvider implements Factory {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final BackendApplicationHolder holder;

  public BackendApplicationProvider(BackendApplicationHolder holder2) {
    super();
    // The flag is fixed at true, so this check short-circuits and holder2 is stored as given, even
    // when null.
    if(BackendApplicationProvider.$assertionsDisabled || holder2 != null) {
      this.holder = holder2;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    BackendApplication application = this.holder.application;
    // The call passes the message to Preconditions.checkNotNull along with the value of application, which may be
    // null.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    // The holder's current value is returned as is; no copy or new instance is made.
    return application;
  }
}
