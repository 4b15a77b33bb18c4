package com.raizlabs.android.dbflow.config;

import android.net.Uri;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import converter.DateConverter;
import converter.IntConverter;
import solreza.backend.AutoTransferImageAdapter;
import solreza.backend.AutoUploadSettingAdapter;
import solreza.backend.CacheEntry;
import solreza.backend.CameraCategoryAdapter;
import solreza.backend.CameraCategoryManagementAdapter;
import solreza.backend.CameraCategoryTable;
import solreza.backend.CameraDbAdapter;
import solreza.backend.CameraEntity;
import solreza.backend.CameraManagementTable;
import solreza.backend.CanFwUpdateMigration;
import solreza.backend.CanRemoteControlMigration;
import solreza.backend.BtcSupportMigration;
import solreza.backend.DatabaseMigration;
import solreza.backend.DateRange;
import solreza.backend.DateRecord;
import solreza.backend.GeoPointEntity;
import solreza.backend.GpsLocationEntry;
import solreza.backend.HlgColumnMigration;
import solreza.backend.ImageRecord;
import solreza.backend.ImportedFileEntry;
import solreza.backend.LastSyncLocationAdapter;
import solreza.backend.LastSyncTimeAdapter;
import solreza.backend.LoggingSwitchAdapter;
import solreza.backend.LocationLoggingAdapter;
import solreza.backend.MasterManagementAdapter;
import solreza.backend.NisUploadImageAdapter;
import solreza.backend.PairingInductionImageAdapter;
import solreza.backend.PendingRegistration;
import solreza.backend.ProductInfoEntity;
import solreza.backend.ProductRegisterStateAdapter;
import solreza.backend.RegisteredCameraAdapter;
import solreza.backend.RegisteredCameraBuilder;
import solreza.backend.RegisteredCameraRecord;
import solreza.backend.SequencedEvent;
import solreza.backend.SmartDeviceImageAdapter;
import solreza.backend.SmartDeviceImageInfo;
import solreza.backend.StoredEntity;
import solreza.backend.SyncRecord;
import solreza.backend.ToggleState;
import solreza.backend.TimeZoneConverter;
import solreza.backend.UriStringConverter;
import solreza.backend.WifiPairingRegisteredCameraAdapter;
import solreza.backend.WifiStationLastSyncLocationAdapter;
import solreza.backend.WifiStationLastSyncLocationTable;
import solreza.backend.WifiStationLastSyncTimeTable;

/**
 * This is generated code.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    /**
     * Registers type converters, table models, migrations and adapters for the single database
     * g_2. Every table class must appear in all three places: the database-for-table map, the b
     * list and the c/d maps. Leaving a class out of any of them makes DBFlow unable to resolve
     * that table.
     */
    public GeneratedDatabaseHolder() {
        // region Begin Type Converters

        typeConverters.put(Uri.class, new UriStringConverter());

        // Boolean, java.sql.Date and Calendar share the IntConverter type, but each gets its own
        // mode argument (0, 2 and 1). Keep each mode matched to its class, or stored values will
        // be read back with the wrong type.
        typeConverters.put(Boolean.class, new IntConverter(0));

        typeConverters.put(TimeZone.class, new TimeZoneConverter());

        typeConverters.put(Date.class, new IntConverter(2));

        // java.util.Date uses its own converter, separate from the java.sql.Date entry above,
        // because the two classes are distinct map keys.
        typeConverters.put(java.util.Date.class, new DateConverter());

        typeConverters.put(Calendar.class, new IntConverter(1));

        // endregion

        g_2 databaseForTable = new g_2();

        // Every model maps to the same g_2 instance, so all of these tables live in one database.
        putDatabaseForTable(ToggleState.class, databaseForTable);
        putDatabaseForTable(CameraCategoryTable.class, databaseForTable);
        putDatabaseForTable(SequencedEvent.class, databaseForTable);
        putDatabaseForTable(SyncRecord.class, databaseForTable);
        putDatabaseForTable(ImportedFileEntry.class, databaseForTable);
        putDatabaseForTable(CameraEntity.class, databaseForTable);
        putDatabaseForTable(ImageRecord.class, databaseForTable);
        putDatabaseForTable(DateRange.class, databaseForTable);
        putDatabaseForTable(ProductInfoEntity.class, databaseForTable);
        putDatabaseForTable(WifiStationLastSyncLocationTable.class, databaseForTable);
        putDatabaseForTable(DateRecord.class, databaseForTable);
        putDatabaseForTable(CacheEntry.class, databaseForTable);
        putDatabaseForTable(SmartDeviceImageInfo.class, databaseForTable);
        putDatabaseForTable(RegisteredCameraBuilder.class, databaseForTable);
        putDatabaseForTable(GeoPointEntity.class, databaseForTable);
        putDatabaseForTable(GpsLocationEntry.class, databaseForTable);
        putDatabaseForTable(PendingRegistration.class, databaseForTable);
        putDatabaseForTable(RegisteredCameraRecord.class, databaseForTable);
        putDatabaseForTable(StoredEntity.class, databaseForTable);

        // region Begin Migration Map Population (database version, migration list)

        ArrayList migrations_2 = new ArrayList<>();
        // Each key is the database version that its migration list targets. Versions 2 to 6 each
        // hold one migration, and there is no entry for 1.
        databaseForTable.a.put(2, migrations_2);

        // Upgrading from 1 to 6 runs the keyed lists in ascending version order, so every step
        // must still work on the schema left by the step before it.
        migrations_2.add(new CanRemoteControlMigration());

        ArrayList migrations_3 = new ArrayList<>();
        databaseForTable.a.put(3, migrations_3);

        migrations_3.add(new CanFwUpdateMigration());

        ArrayList migrations_4 = new ArrayList<>();
        databaseForTable.a.put(4, migrations_4);

        migrations_4.add(new DatabaseMigration());

        ArrayList migrations_5 = new ArrayList<>();
        databaseForTable.a.put(5, migrations_5);

        migrations_5.add(new BtcSupportMigration());

        ArrayList migrations_6 = new ArrayList<>();
        databaseForTable.a.put(6, migrations_6);

        // A schema change for a new version needs a new key above 6 here, together with the
        // matching version bump on g_2.
        migrations_6.add(new HlgColumnMigration());

        // endregion

        // region models by table name

        databaseForTable.b.add(ToggleState.class);
        // Key d maps a table name to its model class. Class names here differ from the table
        // names, so when tracing SQL, go by this map rather than by the class name.
        databaseForTable.d.put("nis_auto_upload_setting", ToggleState.class);
        databaseForTable.c.put(ToggleState.class, new AutoUploadSettingAdapter(databaseForTable));

        databaseForTable.b.add(CameraCategoryTable.class);
        databaseForTable.d.put("camera_categories", CameraCategoryTable.class);
        databaseForTable.c.put(CameraCategoryTable.class, new CameraCategoryAdapter(this, databaseForTable));

        databaseForTable.b.add(SequencedEvent.class);
        databaseForTable.d.put("nis_upload_images", SequencedEvent.class);
        databaseForTable.c.put(SequencedEvent.class, new NisUploadImageAdapter(databaseForTable));

        databaseForTable.b.add(SyncRecord.class);
        // Table names are case-sensitive strings ("last_sync_Times" has a capital T). The key must
        // match the table name exactly.
        databaseForTable.d.put("last_sync_Times", SyncRecord.class);
        databaseForTable.c.put(SyncRecord.class, new LastSyncTimeAdapter(this, databaseForTable));

        databaseForTable.b.add(ImportedFileEntry.class);
        // ImportedFileEntry is stored in "wifi_station_last_sync_times" and its adapter class is
        // named WifiStationLastSyncTimeTable, so rely on this mapping rather than on either name.
        databaseForTable.d.put("wifi_station_last_sync_times", ImportedFileEntry.class);
        databaseForTable.c.put(ImportedFileEntry.class, new WifiStationLastSyncTimeTable(this, databaseForTable));

        databaseForTable.b.add(CameraEntity.class);
        databaseForTable.d.put("camera", CameraEntity.class);
        databaseForTable.c.put(CameraEntity.class, new CameraDbAdapter(this, databaseForTable));

        databaseForTable.b.add(ImageRecord.class);
        databaseForTable.d.put("camera_category_management", ImageRecord.class);
        databaseForTable.c.put(ImageRecord.class, new CameraCategoryManagementAdapter(databaseForTable));

        databaseForTable.b.add(DateRange.class);
        databaseForTable.d.put("logging_switch", DateRange.class);
        databaseForTable.c.put(DateRange.class, new LoggingSwitchAdapter(this, databaseForTable));

        databaseForTable.b.add(ProductInfoEntity.class);
        databaseForTable.d.put("pairing_induction_images", ProductInfoEntity.class);
        databaseForTable.c.put(ProductInfoEntity.class, new PairingInductionImageAdapter(databaseForTable));

        databaseForTable.b.add(WifiStationLastSyncLocationTable.class);
        databaseForTable.d.put("wifi_station_last_sync_locations", WifiStationLastSyncLocationTable.class);
        databaseForTable.c.put(WifiStationLastSyncLocationTable.class, new WifiStationLastSyncLocationAdapter(this, databaseForTable));

        databaseForTable.b.add(DateRecord.class);
        databaseForTable.d.put("autoTransfer_images", DateRecord.class);
        databaseForTable.c.put(DateRecord.class, new AutoTransferImageAdapter(this, databaseForTable));

        databaseForTable.b.add(CacheEntry.class);
        databaseForTable.d.put("master_management", CacheEntry.class);
        databaseForTable.c.put(CacheEntry.class, new MasterManagementAdapter(this, databaseForTable));

        databaseForTable.b.add(SmartDeviceImageInfo.class);
        databaseForTable.d.put("smart_device_images", SmartDeviceImageInfo.class);
        databaseForTable.c.put(SmartDeviceImageInfo.class, new SmartDeviceImageAdapter(this, databaseForTable));

        databaseForTable.b.add(RegisteredCameraBuilder.class);
        databaseForTable.d.put("registered_cameras", RegisteredCameraBuilder.class);
        databaseForTable.c.put(RegisteredCameraBuilder.class, new RegisteredCameraAdapter(this, databaseForTable));

        databaseForTable.b.add(GeoPointEntity.class);
        databaseForTable.d.put("last_sync_locations", GeoPointEntity.class);
        databaseForTable.c.put(GeoPointEntity.class, new LastSyncLocationAdapter(this, databaseForTable));

        databaseForTable.b.add(GpsLocationEntry.class);
        databaseForTable.d.put("location_logging", GpsLocationEntry.class);
        databaseForTable.c.put(GpsLocationEntry.class, new LocationLoggingAdapter(this, databaseForTable));

        databaseForTable.b.add(PendingRegistration.class);
        databaseForTable.d.put("product_register_states", PendingRegistration.class);
        databaseForTable.c.put(PendingRegistration.class, new ProductRegisterStateAdapter(databaseForTable));

        databaseForTable.b.add(RegisteredCameraRecord.class);
        databaseForTable.d.put("camera_management", RegisteredCameraRecord.class);
        // The adapter here is CameraManagementTable, while the table is "camera_management" for
        // RegisteredCameraRecord, so the adapter and model names do not line up.
        databaseForTable.c.put(RegisteredCameraRecord.class, new CameraManagementTable(databaseForTable));

        databaseForTable.b.add(StoredEntity.class);
        databaseForTable.d.put("wifi_pairing_registered_cameras", StoredEntity.class);
        databaseForTable.c.put(StoredEntity.class, new WifiPairingRegisteredCameraAdapter(this, databaseForTable));

        // endregion
    }
}
