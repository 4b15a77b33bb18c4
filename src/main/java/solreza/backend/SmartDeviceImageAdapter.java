/*
 * Maps SmartDeviceImageInfo objects to and from rows of the smart_device_images table as a DBFlow
 * model adapter. Writing follows two paths in the same column order: bindValuesAt fills positional
 * statement parameters, and putValues fills ContentValues keyed by column name. loadFromCursor
 * reverses both paths, reading transferredAt into dateCreated, tookAt into dateModified,
 * uploadedAt into dateTaken and isHLG into sequenceNumber. The auto-increment id is left out of
 * the insert statement and insert values. It is included in the compiled statement,
 * bindToContentValues, exists and the primary-key condition, and updateAutoIncrement writes the
 * generated id back to the model. Dates are stored as Long values from x3.b_2.a and read back
 * through CursorDates with the held converter.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

public final class SmartDeviceImageAdapter extends G3.h_2 {
    /**
     * Taken from the database holder for Date and passed to CursorDates.readDate when rows are
     * loaded; writes use the static x3.b_2.a instead.
     */
    public final x3.b_2 dateConverter;
    public final UriStringConverter uriConverter;

    public SmartDeviceImageAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, com.raizlabs.android.dbflow.config.AppDatabase_Database config) {
        super(config);
        // The holder's converters are looked up once here and kept for the adapter's lifetime.
        this.dateConverter = (x3.b_2) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
        this.uriConverter = (UriStringConverter) generatedDatabaseHolder.getTypeConverterForClass(Uri.class);
    }

    /**
     * Binds seven values at positions i+1 to i+7: imageType, imageSize, uri, transferredAt,
     * tookAt, uploadedAt and isHLG. A null field is bound as SQL NULL through c, enums are stored
     * by name(), and dates are stored as Long. With i = 0 they fill positions 1 to 7; with i = 1
     * they fill 2 to 8, after an id at 1.
     */
    public final void bindValuesAt(I3.e_2 databaseStatement, SmartDeviceImageInfo smartDeviceImageInfo, int i) {
        I3.b_2 statement = (I3.b_2) databaseStatement;
        Long takenValue = null;
        String typeName = smartDeviceImageInfo.imageType != null ? smartDeviceImageInfo.imageType.name() : null;
        if (typeName != null) {
            statement.d(i + 1, typeName);
        } else {
            statement.c(i + 1);
        }
        String sizeName = smartDeviceImageInfo.imageSize != null ? smartDeviceImageInfo.imageSize.name() : null;
        if (sizeName != null) {
            statement.d(i + 2, sizeName);
        } else {
            statement.c(i + 2);
        }
        String uriValue = smartDeviceImageInfo.uri != null ? UriStringConverter.getDBValue(smartDeviceImageInfo.uri) : null;
        if (uriValue != null) {
            statement.d(i + 3, uriValue);
        } else {
            statement.c(i + 3);
        }
        Long createdValue = smartDeviceImageInfo.dateCreated != null ? x3.b_2.a(smartDeviceImageInfo.dateCreated) : null;
        if (createdValue != null) {
            statement.b(i + 4, createdValue.longValue());
        } else {
            statement.c(i + 4);
        }
        Long modifiedValue = smartDeviceImageInfo.dateModified != null ? x3.b_2.a(smartDeviceImageInfo.dateModified) : null;
        if (modifiedValue != null) {
            statement.b(i + 5, modifiedValue.longValue());
        } else {
            statement.c(i + 5);
        }
        if (smartDeviceImageInfo.dateTaken != null) {
            // dateTaken is converted in two steps, but the result matches the other dates: Long
            // when set, NULL otherwise.
            takenValue = x3.b_2.a(smartDeviceImageInfo.dateTaken);
        }
        if (takenValue != null) {
            statement.b(i + 6, takenValue.longValue());
        } else {
            statement.c(i + 6);
        }
        // sequenceNumber is a primitive int, so the isHLG slot is always bound as a number and
        // never as NULL.
        statement.b(i + 7, (long) smartDeviceImageInfo.sequenceNumber);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, G3.g_2 model) {
        // Includes id, unlike bindToInsertValues; the remaining columns come from putValues.
        SmartDeviceImageInfo smartDeviceImageInfo = (SmartDeviceImageInfo) model;
        contentValues.put(ImageRecordColumns.idColumn.a(), Long.valueOf(smartDeviceImageInfo.id));
        putValues(contentValues, smartDeviceImageInfo);
    }

    @Override
    public final void bindToInsertStatement(I3.e_2 databaseStatement, G3.g_2 model, int i) {
        // The offset is passed through as given; with offset 0 the seven bound positions line up
        // with the seven placeholders of getInsertStatementQuery.
        bindValuesAt(databaseStatement, (SmartDeviceImageInfo) model, i);
    }

    /**
     * Leaves id out, so on insert SQLite assigns it from the AUTOINCREMENT column.
     */
    public final void bindToInsertValues(ContentValues contentValues, G3.g_2 model) {
        putValues(contentValues, (SmartDeviceImageInfo) model);
    }

    public final void bindToStatement(I3.e_2 databaseStatement, G3.g_2 model) {
        SmartDeviceImageInfo smartDeviceImageInfo = (SmartDeviceImageInfo) model;
        I3.b_2 statement = (I3.b_2) databaseStatement;
        // id takes position 1 and the other values shift to 2 through 8, matching the eight
        // placeholders of getCompiledStatementQuery.
        statement.b(1, smartDeviceImageInfo.id);
        bindValuesAt(statement, smartDeviceImageInfo, 1);
    }

    @Override
    public final boolean exists(G3.g_2 model, I3.f_2 wrapper) {
        SmartDeviceImageInfo smartDeviceImageInfo = (SmartDeviceImageInfo) model;
        // An id of 0 or below is treated as never saved, and the method returns false without
        // querying.
        if (smartDeviceImageInfo.id > 0) {
            B3.g_2 query = new B3.g_2<>(new B3.m_2(new C3.c_2[]{B3.i_2.g()}), SmartDeviceImageInfo.class);
            B3.e_2 condition = new B3.e_2();
            condition.F(ImageRecordColumns.idColumn.c(smartDeviceImageInfo.id));
            // Queries for rows with this id through the given wrapper, and treats a result above
            // zero as an existing row.
            return query.f(condition).d(wrapper) > 0;
        }
        return false;
    }

    @Override
    public final C3.c_2[] getAllColumnProperties() {
        // The order matches the column order in getCreationQuery and the compiled insert
        // statement.
        return new C3.c_2[]{ImageRecordColumns.idColumn, ImageRecordColumns.imageTypeColumn, ImageRecordColumns.imageSizeColumn, ImageRecordColumns.uriColumn, ImageRecordColumns.transferredAtColumn, ImageRecordColumns.tookAtColumn, ImageRecordColumns.uploadedAtColumn, ImageRecordColumns.isHlgColumn};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(G3.g_2 model) {
        return Long.valueOf(((SmartDeviceImageInfo) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists id first with eight placeholders, for use with bindToStatement.
        return "INSERT INTO `smart_device_images`(`id`,`imageType`,`imageSize`,`uri`,`transferredAt`,`tookAt`,`uploadedAt`,`isHLG`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `smart_device_images`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`imageType` null NOT NULL,`imageSize` null NOT NULL,`uri` TEXT NOT NULL,`transferredAt` INTEGER NOT NULL,`tookAt` INTEGER,`uploadedAt` INTEGER,`isHLG` INTEGER NOT NULL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id and has seven placeholders, for use with bindToInsertStatement at offset 0.
        return "INSERT INTO `smart_device_images`(`imageType`,`imageSize`,`uri`,`transferredAt`,`tookAt`,`uploadedAt`,`isHLG`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return SmartDeviceImageInfo.class;
    }

    @Override
    public final B3.e_2 getPrimaryConditionClause(G3.g_2 model) {
        SmartDeviceImageInfo smartDeviceImageInfo = (SmartDeviceImageInfo) model;
        B3.e_2 condition = new B3.e_2();
        condition.F(ImageRecordColumns.idColumn.c(smartDeviceImageInfo.id));
        return condition;
    }

    @Override
    public final C3.a_2 getProperty(String str) {
        C3.e_2 idColumn = ImageRecordColumns.idColumn;
        C3.a_2 property;
        // The name goes through A3.c_2.f, and the result is compared with the backtick-quoted
        // column names; a name that matches none of them throws IllegalArgumentException.
        String columnName = A3.c_2.f(str);
        switch (columnName) {
            case "`isHLG`":
                property = ImageRecordColumns.isHlgColumn;
                break;
            case "`tookAt`":
                property = ImageRecordColumns.tookAtColumn;
                break;
            case "`id`":
                property = ImageRecordColumns.idColumn;
                break;
            case "`uri`":
                property = ImageRecordColumns.uriColumn;
                break;
            case "`uploadedAt`":
                property = ImageRecordColumns.uploadedAtColumn;
                break;
            case "`transferredAt`":
                property = ImageRecordColumns.transferredAtColumn;
                break;
            case "`imageSize`":
                property = ImageRecordColumns.imageSizeColumn;
                break;
            case "`imageType`":
                property = ImageRecordColumns.imageTypeColumn;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return property;
    }

    @Override
    public final String getTableName() {
        return "`smart_device_images`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, G3.g_2 model) {
        SmartDeviceImageInfo smartDeviceImageInfo = (SmartDeviceImageInfo) model;
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            smartDeviceImageInfo.id = 0;
        } else {
            smartDeviceImageInfo.id = cursor.getLong(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("imageType");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            smartDeviceImageInfo.imageType = null;
        } else {
            // Enum valueOf throws IllegalArgumentException if the stored name is not a constant of
            // SmartDeviceImageType; the same holds for SmartDeviceImageSize below.
            smartDeviceImageInfo.imageType = SmartDeviceImageType.valueOf(cursor.getString(columnIndex2));
        }
        int columnIndex3 = cursor.getColumnIndex("imageSize");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            smartDeviceImageInfo.imageSize = null;
        } else {
            smartDeviceImageInfo.imageSize = SmartDeviceImageSize.valueOf(cursor.getString(columnIndex3));
        }
        int columnIndex4 = cursor.getColumnIndex("uri");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            smartDeviceImageInfo.uri = null;
        } else {
            // The uri text is turned back into a Uri with Uri.parse.
            smartDeviceImageInfo.uri = Uri.parse(cursor.getString(columnIndex4));
        }
        int columnIndex5 = cursor.getColumnIndex("transferredAt");
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            smartDeviceImageInfo.dateCreated = null;
        } else {
            smartDeviceImageInfo.dateCreated = CursorDates.readDate(cursor, columnIndex5, this.dateConverter);
        }
        int columnIndex6 = cursor.getColumnIndex("tookAt");
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            smartDeviceImageInfo.dateModified = null;
        } else {
            smartDeviceImageInfo.dateModified = CursorDates.readDate(cursor, columnIndex6, this.dateConverter);
        }
        int columnIndex7 = cursor.getColumnIndex("uploadedAt");
        if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
            smartDeviceImageInfo.dateTaken = null;
        } else {
            smartDeviceImageInfo.dateTaken = CursorDates.readDate(cursor, columnIndex7, this.dateConverter);
        }
        int columnIndex8 = cursor.getColumnIndex("isHLG");
        if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
            // A missing or NULL isHLG value loads as sequenceNumber 0.
            smartDeviceImageInfo.sequenceNumber = 0;
        } else {
            smartDeviceImageInfo.sequenceNumber = cursor.getInt(columnIndex8);
        }
    }

    @Override
    public final G3.g_2 newInstance() {
        // Returns a new model with default field values, so id starts at 0 and exists reports
        // false until an id is assigned.
        return new SmartDeviceImageInfo();
    }

    @Override
    public final void updateAutoIncrement(G3.g_2 model, Number number) {
        ((SmartDeviceImageInfo) model).id = number.longValue();
    }

    /**
     * Uses the same column order and null handling as bindValuesAt, but keys each value by the
     * column name from a() and leaves id out.
     */
    public final void putValues(ContentValues contentValues, SmartDeviceImageInfo smartDeviceImageInfo) {
        Long takenValue = null;
        String typeName = smartDeviceImageInfo.imageType != null ? smartDeviceImageInfo.imageType.name() : null;
        if (typeName != null) {
            contentValues.put(ImageRecordColumns.imageTypeColumn.a(), typeName);
        } else {
            contentValues.putNull(ImageRecordColumns.imageTypeColumn.a());
        }
        String sizeName = smartDeviceImageInfo.imageSize != null ? smartDeviceImageInfo.imageSize.name() : null;
        if (sizeName != null) {
            contentValues.put(ImageRecordColumns.imageSizeColumn.a(), sizeName);
        } else {
            contentValues.putNull(ImageRecordColumns.imageSizeColumn.a());
        }
        String uriValue = smartDeviceImageInfo.uri != null ? UriStringConverter.getDBValue(smartDeviceImageInfo.uri) : null;
        if (uriValue != null) {
            contentValues.put(ImageRecordColumns.uriColumn.a(), uriValue);
        } else {
            contentValues.putNull(ImageRecordColumns.uriColumn.a());
        }
        Long createdValue = smartDeviceImageInfo.dateCreated != null ? x3.b_2.a(smartDeviceImageInfo.dateCreated) : null;
        if (createdValue != null) {
            contentValues.put(ImageRecordColumns.transferredAtColumn.a(), createdValue);
        } else {
            contentValues.putNull(ImageRecordColumns.transferredAtColumn.a());
        }
        Long modifiedValue = smartDeviceImageInfo.dateModified != null ? x3.b_2.a(smartDeviceImageInfo.dateModified) : null;
        if (modifiedValue != null) {
            contentValues.put(ImageRecordColumns.tookAtColumn.a(), modifiedValue);
        } else {
            contentValues.putNull(ImageRecordColumns.tookAtColumn.a());
        }
        if (smartDeviceImageInfo.dateTaken != null) {
            takenValue = x3.b_2.a(smartDeviceImageInfo.dateTaken);
        }
        if (takenValue != null) {
            contentValues.put(ImageRecordColumns.uploadedAtColumn.a(), takenValue);
        } else {
            contentValues.putNull(ImageRecordColumns.uploadedAtColumn.a());
        }
        // Always put as an Integer and never as null, because sequenceNumber is a primitive int.
        contentValues.put(ImageRecordColumns.isHlgColumn.a(), Integer.valueOf(smartDeviceImageInfo.sequenceNumber));
    }
}
