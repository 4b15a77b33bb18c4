/*
 * Makes sure a device ID and a client name exist in the camera pairing preferences, creating each
 * one only when it is absent, and exposes the first four bytes of the stored ID.
 */
package solreza.backend;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class ClientIdentity
implements ConnectionToken
{
    public final byte [] getDeviceIdBytes ()
    {
        // Arrays.copyOf cuts the decoded ID to 4 bytes, e.g. the 8 generated bytes yield their
        // first 4; a shorter decoded value is padded with zero bytes.
        return Arrays.copyOf (Base64Utils.decodeBase64 (preferences.prefs.getString ("DeviceID", "")), 4);
    }
    
    public final CameraPairingSettings preferences;
    
    public ClientIdentity (final Context context)
    {
        preferences = new CameraPairingSettings (context);
        if (! preferences.prefs.contains ("DeviceID")) {
            // Seeded with the current time in milliseconds; the 8 bytes it produces are stored and
            // reused on later runs.
            final Random random = new Random (new Date ().getTime ());
            final byte [] deviceId = new byte [8];
            random.nextBytes (deviceId);
            preferences.setDeviceId (deviceId);
        }
        if (! preferences.prefs.contains ("ClientName")) {
            // Every character outside 0x21 to 0x7E, including space, becomes an underscore; e.g.
            // "AB CD" becomes "AB_CD".
            String clientName = Build.MODEL.replaceAll ("[^\\x21-\\x7e]", "_");
            final String suffix = String.format (Locale.US, "_%04d", new Random ().nextInt (10000));
            // The suffix is always 5 characters, so the name is capped at 31: a 40-character model
            // keeps its first 26 characters plus the suffix, while "AB_CD" becomes e.g.
            // "AB_CD_0042".
            if (clientName.length () > 31 - suffix.length ()) {
                clientName = clientName.substring (0, 31 - suffix.length ()) + suffix;
            }
            else {
                clientName = clientName + suffix;
            }
            preferences.setClientName (clientName);
        }
    }
}
