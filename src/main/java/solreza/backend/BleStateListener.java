/*
 * Clears the owning notifier's notified cameras whenever BLE is reported disabled; enabling does
 * nothing.
 */
package solreza.backend;

public final class BleStateListener implements DisabledEnabledListener
{
    public final AutoTransferWaitListNotifier owner;

    public BleStateListener(AutoTransferWaitListNotifier owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDisabled()
    {
        // This locks the listener itself, not the owner or its collection.
        synchronized (this)
        {
            this.owner.notifiedCameras.clear();
        }
    }

    @Override
    public void onEnabled()
    {
    }
}
