/*
 * Builds a ShutterSpeed from the two 16-bit halves of a raw int.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;

public abstract class ShutterSpeedCodec
{
    public static ShutterSpeed fromRaw(int raw) {
        int high = raw >> 16;
        // The mask drops sign extension, so 0xFFFF0001 gives 65535 and 1.
        int mid = high & 0xFFFF;
        return new ShutterSpeed(mid, raw & 0xFFFF);
    }
}
