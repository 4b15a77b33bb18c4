/*
 * Creates the auto-transfer image-size settings store and seeds both of its entries on first use:
 * the normal entry gets the app's default size and the Btc entry gets null. Values that are
 * already stored are never overwritten.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

public final class AutoTransferSettingsInitializer
	implements BackendMarker4
{
	public static final CameraImageAutoTransferImageSize DEFAULT_IMAGE_SIZE = AppConstants.defaultImageAutoTransferSize;

	public final RemoteImageAutoTransferSettings store;

	public AutoTransferSettingsInitializer(Context context)
	{
		store = new RemoteImageAutoTransferSettings(context);
		if (!store.preferences.contains("RemoteImageAutoTransferSetting")) {
			store.saveImageSize(DEFAULT_IMAGE_SIZE);
		}
		if (!store.preferences.contains("RemoteImageAutoTransferSettingForBtc")) {
			store.saveImageSizeForBtc(null);
		}
	}
}
