/*
 * Read-only parameter whose short value provider is the wrapped WbColorTemp property value itself.
 */
package solreza.backend

data class ReadOnlyWbColorTempCaptureParameter(
  public val propertyValue: ReadOnlyWbColorTempPropertyValue,
) : AbstractShortValueProviderHolder(), ReadOnlyParameter {
  public override fun createShortValueProvider(): ShortValueProvider = propertyValue
}
