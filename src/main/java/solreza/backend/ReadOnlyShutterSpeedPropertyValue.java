package solreza.backend;

/**
 * Model class for an int-typed property value.
 */
public final class ReadOnlyShutterSpeedPropertyValue implements IntValue {

  public final int value;

  public ReadOnlyShutterSpeedPropertyValue(int value) {
    this.value = value;
  }

  /**
   * The value of this {@link IntValue} instance.
   *
   * @return an int-typed value held by the instance
   */
  @Override
  public final int getValue() {
    return value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Instances of other IntValue types never equal this one, even when they hold the same int.
    if (!(other instanceof ReadOnlyShutterSpeedPropertyValue)) {
      return false;
    }
    ReadOnlyShutterSpeedPropertyValue that = (ReadOnlyShutterSpeedPropertyValue) other;
    return (value == that.value);
  }

  @Override
  public final int hashCode() {
    return value;
  }

  @Override
  public final String toString() {
    return "ReadOnlyShutterSpeedPropertyValue(value=" + value + ")";
  }
}
