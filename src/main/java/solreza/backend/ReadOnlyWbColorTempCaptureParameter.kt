package solreza.backend

data class ReadOnlyWbColorTempCaptureParameter(
  public val propertyValue: ReadOnlyWbColorTempPropertyValue,
) : AbstractShortValueProviderHolder(), StateMarker3 {
  /**
   * The property value itself is returned as the provider.
   */
  public override fun createShortValueProvider(): ShortValueProvider = propertyValue
}
