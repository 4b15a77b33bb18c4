/*
 * Wraps a read-only ISO auto shutter time value and returns that same object as both its detail
 * and its byte value; toString prints a fixed label.
 */
package solreza.backend

data class ReadOnlyIsoAutoShutterTimeDeviceParameter(
  public val propertyValue: ReadOnlyIsoAutoShutterTimeValue,
) : AbstractByteValueProvider(), ReadOnlyParameter {
  public override fun getDetail(): SettingsMarker = propertyValue

  public override fun createByteValue(): ByteValue = propertyValue

  public override fun toString(): String =
    "ReadOnlyISOAutoShutterTimeDeviceParameter8(propertyValue=" + propertyValue + ")"
}
