/*
 * Static descriptors for three PendingRegistration fields: two long properties, id and
 * registeredCameraId, and one value property, isRegistered.
 */
package solreza.backend;

public abstract class RegisteredCameraProperties {

    public static final PropertyTypes.LongProperty idProperty = new PropertyTypes.LongProperty(PendingRegistration.class, "id");
    public static final PropertyTypes.LongProperty registeredCameraIdProperty = new PropertyTypes.LongProperty(PendingRegistration.class, "registeredCameraId");
    public static final PropertyTypes.ValueProperty isRegisteredProperty = new PropertyTypes.ValueProperty<>(PendingRegistration.class, "isRegistered");
}
