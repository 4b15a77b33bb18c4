package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.BackendApplication;

public final class BackendApplicationProvider implements K3.b_2 {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final BackendApplicationHolder holder;

  /**
   * The null check never fires, because the flag is always true.
   */
  public BackendApplicationProvider(BackendApplicationHolder holder2) {
    super();
    if(BackendApplicationProvider.$assertionsDisabled || holder2 != null) {
      this.holder = holder2;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    BackendApplication application = this.holder.backendApplication;
    // The call passes the message to A.d_2.k along with the value of application, which may be
    // null.
    A.d_2.k(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
