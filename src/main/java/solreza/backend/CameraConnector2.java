/*
 * Contract for a versioned connector that checks settings compatibility or string support, then
 * opens a connection returning a setting applier.
 */
package solreza.backend;

import android.content.Context;

import java.io.IOException;

public interface CameraConnector2 {
    int getVersion();

    CameraSettingApplier openConnection(Context context, ConnectionSettingData connectionSettingData) throws IOException;

    boolean isCompatible(ConnectionSettingData connectionSettingData);

    boolean isSupported(String str);
}
