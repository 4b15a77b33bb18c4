/*
 * Wraps a single WebUnregisterSmartDeviceIdHolder reference, fixed at construction.
 */
package solreza.backend;

public final class ConnectionHolder
{
    public final WebUnregisterSmartDeviceIdHolder holder;

    public ConnectionHolder(WebUnregisterSmartDeviceIdHolder holder)
    {
        this.holder = holder;
    }
}
