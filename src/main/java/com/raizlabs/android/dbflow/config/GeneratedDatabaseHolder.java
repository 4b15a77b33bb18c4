/*
 * Fills DBFlow's registry for one SQLite database while the holder is constructed: converters for
 * non-primitive field types, the database each model class belongs to, migrations keyed by schema
 * version, and for each model class its table name and adapter. The constructor runs top to bottom
 * with no branches, and one ordering holds throughout: all type converters are put before any
 * adapter is built, and thirteen adapters receive the holder itself. One AppDatabase_Database
 * object collects the migrations and model registrations, so later lookups through this holder
 * reach that same instance.
 */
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
     * AppDatabase_Database. Every table class must appear in all three places: the
     * database-for-table map, the models list and the modelAdapters/modelTableNames maps. Leaving
     * a class out of any of them makes DBFlow unable to resolve that table.
     */
    public GeneratedDatabaseHolder() {
        // region Begin Type Converters

        typeConverters.put(Uri.class, new UriStringConverter());

        // Boolean, java.sql.Date and Calendar all use IntConverter, told apart only by the integer
        // passed in; the map key is the field type, so a second put for the same class would
        // replace the first converter.
        typeConverters.put(Boolean.class, new IntConverter(0));

        typeConverters.put(TimeZone.class, new TimeZoneConverter());

        // Date here is java.sql.Date because of the import; java.util.Date is registered next with
        // DateConverter, so fields of the two types are converted differently.
        typeConverters.put(Date.class, new IntConverter(2));

        typeConverters.put(java.util.Date.class, new DateConverter());

        typeConverters.put(Calendar.class, new IntConverter(1));

        // endregion

        AppDatabase_Database databaseForTable = new AppDatabase_Database();

        // Every model maps to the same AppDatabase_Database instance, so all of these tables live
        // in one database.
        putDatabaseForTable(ToggleState.class, databaseForTable);
        // Each put keys on the model class; the 19 classes here appear in the same order as the
        // model blocks below, so comparing the two lists side by side shows a missing or extra
        // entry.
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
        // The list is put into migrationMap before its migration is added; the map holds that same
        // list object, so the later add is visible through the map.
        databaseForTable.migrationMap.put(2, migrations_2);

        // Versions 2 to 6 each get a list with exactly one migration, and there is no list for
        // version 1. A second migration for an existing version belongs in that version's list,
        // since another put under the same key would replace it.
        migrations_2.add(new CanRemoteControlMigration());

        ArrayList migrations_3 = new ArrayList<>();
        databaseForTable.migrationMap.put(3, migrations_3);

        migrations_3.add(new CanFwUpdateMigration());

        ArrayList migrations_4 = new ArrayList<>();
        databaseForTable.migrationMap.put(4, migrations_4);

        // Despite its general name, DatabaseMigration is registered only in the version 4 list.
        migrations_4.add(new DatabaseMigration());

        ArrayList migrations_5 = new ArrayList<>();
        databaseForTable.migrationMap.put(5, migrations_5);

        migrations_5.add(new BtcSupportMigration());

        ArrayList migrations_6 = new ArrayList<>();
        // Version 6 is the highest key, so it is the newest schema these migrations reach.
        databaseForTable.migrationMap.put(6, migrations_6);

        // A schema change for a new version needs a new key above 6 here, together with the
        // matching version bump on AppDatabase_Database.
        migrations_6.add(new HlgColumnMigration());

        // endregion

        // region models by table name

        databaseForTable.models.add(ToggleState.class);
        // modelTableNames maps a table name to its model class. Class names here differ from the table
        // names, so when tracing SQL, go by this map rather than by the class name.
        databaseForTable.modelTableNames.put("nis_auto_upload_setting", ToggleState.class);
        // Six adapters, this one included, are built with only the database; the other thirteen
        // also receive the holder.
        databaseForTable.modelAdapters.put(ToggleState.class, new AutoUploadSettingAdapter(databaseForTable));

        databaseForTable.models.add(CameraCategoryTable.class);
        databaseForTable.modelTableNames.put("camera_categories", CameraCategoryTable.class);
        // Adapters given this are built after every typeConverters put above, so the holder they
        // receive already has its converter map filled.
        databaseForTable.modelAdapters.put(CameraCategoryTable.class, new CameraCategoryAdapter(this, databaseForTable));

        databaseForTable.models.add(SequencedEvent.class);
        databaseForTable.modelTableNames.put("nis_upload_images", SequencedEvent.class);
        databaseForTable.modelAdapters.put(SequencedEvent.class, new NisUploadImageAdapter(databaseForTable));

        databaseForTable.models.add(SyncRecord.class);
        // The key keeps its capital T; table names are exact string keys, so a lookup under
        // last_sync_times would not find SyncRecord.
        databaseForTable.modelTableNames.put("last_sync_Times", SyncRecord.class);
        databaseForTable.modelAdapters.put(SyncRecord.class, new LastSyncTimeAdapter(this, databaseForTable));

        databaseForTable.models.add(ImportedFileEntry.class);
        databaseForTable.modelTableNames.put("wifi_station_last_sync_times", ImportedFileEntry.class);
        // Here a class whose name ends in Table is the adapter, with ImportedFileEntry as the
        // model; for wifi_station_last_sync_locations below, the Table-named class is the model
        // instead.
        databaseForTable.modelAdapters.put(ImportedFileEntry.class, new WifiStationLastSyncTimeTable(this, databaseForTable));

        databaseForTable.models.add(CameraEntity.class);
        databaseForTable.modelTableNames.put("camera", CameraEntity.class);
        databaseForTable.modelAdapters.put(CameraEntity.class, new CameraDbAdapter(this, databaseForTable));

        databaseForTable.models.add(ImageRecord.class);
        databaseForTable.modelTableNames.put("camera_category_management", ImageRecord.class);
        // ImageRecord maps to camera_category_management, a table separate from the
        // camera_categories table of CameraCategoryTable.
        databaseForTable.modelAdapters.put(ImageRecord.class, new CameraCategoryManagementAdapter(databaseForTable));

        databaseForTable.models.add(DateRange.class);
        databaseForTable.modelTableNames.put("logging_switch", DateRange.class);
        databaseForTable.modelAdapters.put(DateRange.class, new LoggingSwitchAdapter(this, databaseForTable));

        databaseForTable.models.add(ProductInfoEntity.class);
        databaseForTable.modelTableNames.put("pairing_induction_images", ProductInfoEntity.class);
        databaseForTable.modelAdapters.put(ProductInfoEntity.class, new PairingInductionImageAdapter(databaseForTable));

        databaseForTable.models.add(WifiStationLastSyncLocationTable.class);
        databaseForTable.modelTableNames.put("wifi_station_last_sync_locations", WifiStationLastSyncLocationTable.class);
        databaseForTable.modelAdapters.put(WifiStationLastSyncLocationTable.class, new WifiStationLastSyncLocationAdapter(this, databaseForTable));

        databaseForTable.models.add(DateRecord.class);
        // autoTransfer_images mixes camel case and underscores and must stay exactly as written to
        // remain the lookup key for DateRecord.
        databaseForTable.modelTableNames.put("autoTransfer_images", DateRecord.class);
        databaseForTable.modelAdapters.put(DateRecord.class, new AutoTransferImageAdapter(this, databaseForTable));

        databaseForTable.models.add(CacheEntry.class);
        databaseForTable.modelTableNames.put("master_management", CacheEntry.class);
        databaseForTable.modelAdapters.put(CacheEntry.class, new MasterManagementAdapter(this, databaseForTable));

        databaseForTable.models.add(SmartDeviceImageInfo.class);
        databaseForTable.modelTableNames.put("smart_device_images", SmartDeviceImageInfo.class);
        databaseForTable.modelAdapters.put(SmartDeviceImageInfo.class, new SmartDeviceImageAdapter(this, databaseForTable));

        databaseForTable.models.add(RegisteredCameraBuilder.class);
        databaseForTable.modelTableNames.put("registered_cameras", RegisteredCameraBuilder.class);
        // RegisteredCameraBuilder is the model class here, the key both for the registered_cameras
        // name and for RegisteredCameraAdapter.
        databaseForTable.modelAdapters.put(RegisteredCameraBuilder.class, new RegisteredCameraAdapter(this, databaseForTable));

        databaseForTable.models.add(GeoPointEntity.class);
        databaseForTable.modelTableNames.put("last_sync_locations", GeoPointEntity.class);
        databaseForTable.modelAdapters.put(GeoPointEntity.class, new LastSyncLocationAdapter(this, databaseForTable));

        databaseForTable.models.add(GpsLocationEntry.class);
        databaseForTable.modelTableNames.put("location_logging", GpsLocationEntry.class);
        databaseForTable.modelAdapters.put(GpsLocationEntry.class, new LocationLoggingAdapter(this, databaseForTable));

        databaseForTable.models.add(PendingRegistration.class);
        databaseForTable.modelTableNames.put("product_register_states", PendingRegistration.class);
        databaseForTable.modelAdapters.put(PendingRegistration.class, new ProductRegisterStateAdapter(databaseForTable));

        databaseForTable.models.add(RegisteredCameraRecord.class);
        databaseForTable.modelTableNames.put("camera_management", RegisteredCameraRecord.class);
        // CameraManagementTable is the adapter and RegisteredCameraRecord the model, distinct from
        // RegisteredCameraBuilder and its registered_cameras table.
        databaseForTable.modelAdapters.put(RegisteredCameraRecord.class, new CameraManagementTable(databaseForTable));

        databaseForTable.models.add(StoredEntity.class);
        databaseForTable.modelTableNames.put("wifi_pairing_registered_cameras", StoredEntity.class);
        // All 19 table names in this section are distinct; putting a second class under an
        // existing name would replace the earlier class in modelTableNames.
        databaseForTable.modelAdapters.put(StoredEntity.class, new WifiPairingRegisteredCameraAdapter(this, databaseForTable));

        // endregion
    }
}
