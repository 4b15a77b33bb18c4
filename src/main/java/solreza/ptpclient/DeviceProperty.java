/*
 * Wraps a single immutable int value set at construction.
 */
package solreza.ptpclient;

public class DeviceProperty {
    private final int value;

    public DeviceProperty(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
