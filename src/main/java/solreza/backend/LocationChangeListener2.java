/*
 * Receives batches of location updates from Play Services and forwards only the newest location in
 * each batch to a LocationRepositoryListener, logging its coordinates first.
 */
package solreza.backend;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;

import java.util.List;

import com.google.android.gms.location.LocationCallback;

/**
 * <pre>
 * Geolocation のデータを取得して、コントロールに通知する為のリスナクラス。
 * </pre>
 */
public final class LocationChangeListener2 extends LocationCallback
{
    /** 位置情報変化用リスナ */
    public final LocationRepositoryListener locationListener;

    public LocationChangeListener2(final LocationRepositoryListener locationListener)
    {
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationResult(final LocationResult locationResult)
    {
        super.onLocationResult(locationResult);

        //通知(最終情報のみ通知)
        final List<Location> locations = locationResult.getLocations();
        // The last list entry is treated as the newest. An empty list yields null.
        final Location location =
            locations.size() == 0 ? null : locations.get(locations.size() - 1);

        LocationUpdateManager.LOGGER.t("Location Change:%f,%f", location.getLatitude(), location.getLongitude());
        // The listener is called once per batch, however many locations the batch holds.
        this.locationListener.onChange(location);
    }
}
