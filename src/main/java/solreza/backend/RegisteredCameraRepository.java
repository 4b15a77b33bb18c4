/*
 * Keeps a set of connection listeners to broadcast update, will-disconnect and disconnect events,
 * and offers static DBFlow queries over registered cameras keyed by camera name. The notify
 * methods hold the set's lock while calling every listener, so a listener that blocks delays the
 * rest and any other thread locking the set. The static writers work on data unwrapped from a
 * TransactionData and throw BackendException when no row matches the name; the static readers
 * return null instead.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

import java.util.Date;
import java.util.HashSet;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RegisteredCameraRepository {
    /**
     * Raw set that the notify methods cast to ConnectionListener while iterating; an element of
     * any other type throws ClassCastException during a notify.
     */
    public final HashSet listeners = new HashSet<>();

    public final void notifyUpdated() {
        synchronized (this.listeners) {
            for (ConnectionListener listener : (HashSet<ConnectionListener>) this.listeners) {
                listener.notifyUpdate();
            }
        }
    }

    public final void notifyDisconnected() {
        synchronized (this.listeners) {
            for (ConnectionListener listener : (HashSet<ConnectionListener>) this.listeners) {
                listener.onDisconnected();
            }
        }
    }

    public final void notifyWillDisconnect() {
        synchronized (this.listeners) {
            for (ConnectionListener listener : (HashSet<ConnectionListener>) this.listeners) {
                listener.onWillDisconnect();
            }
        }
    }

    public static void updateConnectionDate(String cameraName, Date date, TransactionData transactionData) {
        TypedTransactionData cast = TypedTransactionData.cast(transactionData);
        // querySingle returns null when no row has this camera name, which leads to the exception
        // below.
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) new From<>(new Select(new IProperty[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.eq(cameraName)).querySingle();
        if (registeredCameraBuilder != null) {
            registeredCameraBuilder.updatedDate = date;
            // Only updatedDate changes; the row is saved through the data unwrapped from the
            // caller's TransactionData.
            registeredCameraBuilder.save(cast.data);
            return;
        }
        throw new BackendException("Registered camera was not found [cameraName=" + cameraName + "]");
    }

    public static void deleteRegisteredCamera(String cameraName, TransactionData transactionData) {
        TypedTransactionData cast = TypedTransactionData.cast(transactionData);
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) new From<>(new Select(new IProperty[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.eq(cameraName)).querySingle();
        if (registeredCameraBuilder != null) {
            // Deletes the matched row through the same unwrapped transaction data.
            registeredCameraBuilder.delete(cast.data);
            return;
        }
        throw new BackendException("Registered camera was not found [cameraName=" + cameraName + "]");
    }

    /**
     * Read-only lookup that takes no transaction; a name with no row gives null rather than an
     * exception.
     */
    public static RegisteredCamera getRegisteredCamera(String cameraName) {
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) new From<>(new Select(new IProperty[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.eq(cameraName)).querySingle();
        if (registeredCameraBuilder != null) {
            return registeredCameraBuilder.toRegisteredCamera();
        }
        return null;
    }

    /**
     * Selects a camera whose communication state column is true; querySingle yields one row when
     * several match and null when none does.
     */
    public static RegisteredCamera getSelectedCamera() {
        From fromQuery = new From<>(new Select(new IProperty[0]), RegisteredCameraBuilder.class);
        Property column = CameraColumns.communicationStateColumn;
        Condition condition = new Condition(column);
        // eq sets the compared value on this condition object, so the object passed to where below
        // already tests for TRUE.
        condition.eq(Boolean.TRUE);
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) fromQuery.where(condition).querySingle();
        if (registeredCameraBuilder != null) {
            return registeredCameraBuilder.toRegisteredCamera();
        }
        return null;
    }
}
