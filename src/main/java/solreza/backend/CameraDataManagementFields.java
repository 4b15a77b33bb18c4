/*
 * Declares one static constant per CameraEntity property, each built from CameraEntity.class and
 * the property's name string, using one of three C3 nested types depending on the property. The
 * constants are created once at class initialization and shared by all users; the class is
 * abstract and has no instance members.
 */
package solreza.backend;

public abstract class CameraDataManagementFields {
    public static final C3.e_2 idField = new C3.e_2(CameraEntity.class, "id");
    public static final C3.e_2 cameraDataManagementIdField = new C3.e_2(CameraEntity.class, "cameraDataManagementId");
    public static final C3.e_2 cameraIdField = new C3.e_2(CameraEntity.class, "cameraId");
    public static final C3.f_2 modelNumberField = new C3.f_2<>(CameraEntity.class, "modelNumber");
    public static final C3.e_2 versionField = new C3.e_2(CameraEntity.class, "version");
    public static final C3.f_2 nameImageField = new C3.f_2<>(CameraEntity.class, "nameImage");
    public static final C3.f_2 bodyImageField = new C3.f_2<>(CameraEntity.class, "bodyImage");
    public static final C3.d_2 orderField = new C3.d_2(CameraEntity.class, "order");
    public static final C3.f_2 isEnableField = new C3.f_2<>(CameraEntity.class, "isEnable");
    public static final C3.f_2 updatedAtField = new C3.f_2<>(CameraEntity.class, "updatedAt");
}
