/*
 * Holds static column descriptors for DateRange's id, loggingOnDate and loggingOffDate fields,
 * each built once in the static initializer from the class and field name.
 */
package solreza.backend;

/**
 * {@link DateRange} の列定義.
 */
public abstract class CameraInfoProperties {
    public static final C3.e_2 idProperty;
    public static final C3.f_2 loggingOnDateProperty;
    public static final C3.f_2 loggingOffDateProperty;

    static {
        idProperty = new C3.e_2(DateRange.class, "id");
        loggingOnDateProperty = new C3.f_2<>(DateRange.class, "loggingOnDate");
        loggingOffDateProperty = new C3.f_2<>(DateRange.class, "loggingOffDate");
    }
}
