/*
 * Keeps one stored location row per registered camera. A query by registered camera id finds the
 * existing row, and if none exists a new one is built from the camera id, the current time and the
 * fix's coordinates. Otherwise the row's time and coordinates are updated in place, and the result
 * is logged and saved through the caller's transaction.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.Calendar;
import java.util.Date;

/**
 * Saves the last synchronized location of a camera to the database.
 */
public final class LocationSyncSaver implements ExtensionMarker {
    // the class's logger.
    public static final BackendLogger logger = new BackendLogger(LocationSyncSaver.class);

    public final void saveLocation(RegisteredCamera camera, Location location, TransactionData transaction) {
        SetupGeoPoint geoPoint;
        // now stamps only a newly created row; the update branch reads the clock again instead of
        // reusing it.
        Date now = Calendar.getInstance().getTime();
        long cameraId = camera.getId();

        SqlProperty.Column[] columns = new SqlProperty.Column[0];
        SqlQuery.SelectClause select = new SqlQuery.SelectClause(columns);
        geoPoint = (SetupGeoPoint) (new SqlQuery.QueryBuilder<>(select, SetupGeoPoint.class)).where(
            SynchronizedLocationColumns.registeredCameraIdColumn.isEqualTo(cameraId)
        ).selectSingle();

        // A null result means no row exists yet for this camera, so a fresh point is built rather
        // than updated.
        if (geoPoint == null) {
            geoPoint = new SetupGeoPoint(camera.getId(), now, location.getLatitude(), location.getLongitude());
        } else {
            geoPoint.recordedAt = Calendar.getInstance().getTime();
            geoPoint.latitude = location.getLatitude();
            geoPoint.longitude = location.getLongitude();
        }

        logger.t("LastSyncLocationSaved:%d[%d]", geoPoint.id, geoPoint.recordedAt.getTime());
        // The write goes through the data unwrapped from the caller's transaction by
        // TransactionDataAdapter.
        geoPoint.save(TransactionDataAdapter.castTransactionData(transaction).data);
    }
}
