/*
 * Read-only parameter whose getService returns the wrapped shutter speed value itself.
 */
package solreza.backend

data class ReadOnlyShutterSpeedCaptureParameter(
  public val propertyValue: ReadOnlyShutterSpeedPropertyValue,
) : ServiceHolderBase(), ReadOnlyParameter {
  public override fun getService(): IntValue = propertyValue
}
