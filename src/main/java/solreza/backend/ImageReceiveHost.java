package solreza.backend;

/**
 * Declares no members. CameraImageReceiver casts its instance to TransferStatusNotifier to count
 * transfers.
 */
public interface ImageReceiveHost {
}
