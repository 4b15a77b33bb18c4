/*
 * Manages saved Wi-Fi networks through the platform WifiManager. removeConfiguredNetwork removes
 * the first saved network whose SSID matches and persists the change. createConfiguration builds a
 * passphrase network entry, and reconnectNetwork persists the configuration, drops the current
 * link and enables a given network id. On API level O and above, saveConfiguration is not called
 * and the save is treated as successful.
 */
package solreza.backend;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.backend.utils.WifiEnabler;

import java.util.Iterator;
import java.util.List;

public final class WifiConfigurator
    implements WifiConfigSaver
{
    public static final BackendLogger LOGGER = new BackendLogger(WifiConfigurator.class);
    public final Context context;

    public WifiConfigurator(Context appContext)
    {
        context = appContext;
    }

    public final void removeConfiguredNetwork(String ssId)
    {
        List<WifiConfiguration> list = ((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
        WifiConfiguration configuration;
        // A null list from getConfiguredNetworks is handled like no match, so nothing is removed.
        if (list != null)
        {
            Iterator<WifiConfiguration> iterator = list.iterator();
            do
            {
                // Reset to null before each step, so running off the end of the list leaves null
                // rather than the last entry checked; compareSsId returning 0 ends the search at
                // the first match.
                configuration = null;
                if (!iterator.hasNext())
                {
                    break;
                }
                configuration = iterator.next();
            } while (WifiEnabler.compareSsId(configuration.SSID, ssId) != 0);
        } else
        {
            configuration = null;
        }
        if (configuration != null)
        {
            SolreZaLogger snapbridgelogger = LOGGER;
            snapbridgelogger.d("remove config SsId:%s", configuration.SSID);
            WifiManager wifimanager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A failed removal is logged, but the save step below still runs.
            if (!wifimanager.removeNetwork(configuration.networkId))
            {
                snapbridgelogger.e("removeNetwork error networkId:%d, ssId:%s", configuration.networkId, configuration.SSID);
            }
            boolean flag;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
            {
                flag = wifimanager.saveConfiguration();
            } else
            {
                flag = true;
            }
            if (!flag)
            {
                snapbridgelogger.e("saveConfiguration error ssId:%s", configuration.networkId, configuration.SSID);
            }
        }
    }

    public static WifiConfiguration createConfiguration(String ssId, String password)
    {
        WifiConfiguration wificonfiguration = new WifiConfiguration();
        // Sets one allowed bit in each of the authentication, protocol, key-management,
        // pairwise-cipher and group-cipher sets.
        wificonfiguration.allowedAuthAlgorithms.set(0);
        wificonfiguration.allowedProtocols.set(1);
        wificonfiguration.allowedKeyManagement.set(1);
        wificonfiguration.allowedPairwiseCiphers.set(2);
        wificonfiguration.allowedGroupCiphers.set(3);
        // SSID and key are wrapped in double quotes, as WifiConfiguration expects for text values;
        // for example, ssId Cam is stored as "Cam" with the quotes.
        wificonfiguration.SSID = (new StringBuilder("\"")).append(ssId).append("\"").toString();
        wificonfiguration.preSharedKey = (new StringBuilder("\"")).append(password).append("\"").toString();
        return wificonfiguration;
    }

    public static boolean reconnectNetwork(WifiManager wifimanager, int networkId)
    {
        boolean flag;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
        {
            flag = wifimanager.saveConfiguration();
        } else
        {
            flag = true;
        }
        // A failed save returns before disconnecting, so the current connection is left untouched.
        if (!flag)
        {
            LOGGER.e("saveConfiguration error.");
            return false;
        }
        if (!wifimanager.disconnect())
        {
            LOGGER.w("disconnect error. But continue processing.");
        }
        // Passing true asks the platform to enable this network and disable the others; the
        // method's result is this call's outcome.
        if (!wifimanager.enableNetwork(networkId, true))
        {
            LOGGER.e("enableNetwork error. networkId:%d", networkId);
            return false;
        } else
        {
            return true;
        }
    }
}
