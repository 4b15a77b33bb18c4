/*
 * Mutable holder of registered camera fields. It is filled either field by field after the
 * no-argument constructor or all at once by the full constructor, then turned into a
 * RegisteredCamera by toRegisteredCamera.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

import java.util.Date;

public final class RegisteredCameraBuilder extends ObjectIdRequest {
    public Boolean bluetoothEnabled;
    public Boolean btcEnabled;
    public Boolean connectable;
    public Date createdDate;
    public Boolean flagged;
    public Boolean registered;
    public Date updatedDate;
    public String address;
    public String model;
    public String name;
    public String passphrase;
    public String serialNumber;
    public String ssid;
    public boolean active;

    /**
     * Leaves every object field null and active false; objectId keeps whatever the ObjectIdRequest
     * default constructor sets.
     */
    public RegisteredCameraBuilder() {
    }

    /**
     * Passes the inherited objectId first, then the fields in the RegisteredCamera constructor's
     * order. Reordering either side swaps same-typed values such as name and model without any
     * compile error.
     */
    public final RegisteredCamera toRegisteredCamera() {
        return new RegisteredCamera(
                this.objectId, this.name, this.model,
                this.serialNumber, this.createdDate, this.updatedDate, this.active,
                this.bluetoothEnabled, this.btcEnabled, this.address, this.ssid,
                this.passphrase, this.connectable, this.registered, this.flagged
        );
    }

    public RegisteredCameraBuilder(
            String name, String model, String serialNumber,
            Date createdDate, Date updatedDate, Boolean bluetoothEnabled,
            Boolean btcEnabled, String address, String ssid, String passphrase,
            Boolean connectable, Boolean registered
    ) {
        // New records start with objectId -1, active true and flagged false, whatever the caller
        // passes.
        super(-1L);
        Boolean flagged = false;
        this.name = name;
        this.model = model;
        this.serialNumber = serialNumber;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.active = true;
        this.bluetoothEnabled = bluetoothEnabled;
        this.btcEnabled = btcEnabled;
        this.address = address;
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.connectable = connectable;
        this.registered = registered;
        this.flagged = flagged;
    }
}
