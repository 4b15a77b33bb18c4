/*
 * Looks up stored Wi-Fi station cameras in the local database and passes connection events to
 * registered listeners. Each static query returns the first matching row converted into a
 * WiFiStationRegisteredCamera, or null when no row matches.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;

import java.util.HashSet;
import java.util.Iterator;

public final class WiFiStationRegistry {

    /**
     * Locked during notification; code that adds or removes listeners should synchronize on this
     * set too.
     */
    public final HashSet listeners = new HashSet();

    /**
     * Matches on the name column; if several rows share a name, only the row first() returns is
     * used.
     */
    public static WiFiStationRegisteredCamera findCamera(String str) {
        StoredEntity storedEntity = (StoredEntity) new SqlQuery.QueryBuilder<>(new SqlQuery.Selection(new SqlColumns.ColumnDefinition[0]), StoredEntity.class).where(CameraDeviceColumns.name.equalTo(str)).first();
        if (storedEntity == null) {
            return null;
        }
        return new WiFiStationRegisteredCamera(storedEntity.id, storedEntity.name, storedEntity.ssid, storedEntity.password, storedEntity.address, storedEntity.modelNumber, storedEntity.serialNumber, storedEntity.registeredDate, storedEntity.active);
    }

    public final void notifyDisconnected() {
        // Listeners are called while the lock is held, so a listener that blocks delays every
        // listener after it.
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((ConnectionStateListener2) it.next()).onDisconnected();
            }
        }
    }

    public final void notifyUpdated() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((ConnectionStateListener2) it.next()).notifyUpdate();
            }
        }
    }

    public static WiFiStationRegisteredCamera findActiveCamera() {
        // Filters on the active column being TRUE; with more than one active row, only the first
        // result is returned.
        SqlQuery.QueryFilter queryFilter = new SqlQuery.QueryFilter(CameraDeviceColumns.active.condition());
        queryFilter.setValue(Boolean.TRUE);
        StoredEntity storedEntity = (StoredEntity) new SqlQuery.QueryBuilder<>(new SqlQuery.Selection(new SqlColumns.ColumnDefinition[0]), StoredEntity.class).where(queryFilter).first();
        if (storedEntity == null) {
            return null;
        }
        return new WiFiStationRegisteredCamera(storedEntity.id, storedEntity.name, storedEntity.ssid, storedEntity.password, storedEntity.address, storedEntity.modelNumber, storedEntity.serialNumber, storedEntity.registeredDate, storedEntity.active);
    }
}
