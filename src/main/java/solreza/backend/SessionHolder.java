package solreza.backend;

/**
 * Immutable holder of one MdataRefreshTask, set once at construction.
 */
public final class SessionHolder {
  public final MdataRefreshTask session;

  public SessionHolder(MdataRefreshTask session) {
    super();
    this.session = session;
  }
}
