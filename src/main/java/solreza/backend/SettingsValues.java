/*
 * Plain holder of setting data. Every field is a boxed type, so each one can be null.
 */
package solreza.backend;

public final class SettingsValues {
    public Boolean enabled;
    public Short currentValue;
    public Integer defaultValue;
    public Integer maxValue;
    public Short minValue;
    public Short stepValue;
    public Boolean supported;
    public Long timestamp;
}
