package solreza.backend;

/**
 * Holder of a {@link MovieShutterSpeedGetTask}.<br>
 */
public final class ResultHolder {
/**
 * Held task
 */
public final MovieShutterSpeedGetTask result;
  /**
   * コンストラクタ
   * @param result コンストラクタ用パラメータ
   */
  public ResultHolder(MovieShutterSpeedGetTask result) {
    // The task is kept as given, with no copy or null check.
    this.result = result;
  }
}
