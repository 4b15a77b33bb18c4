/*
 * DBFlow table adapter that maps CacheEntry objects to the master_management table. It writes
 * fields into ContentValues or bound SQL statements, reads them back from a Cursor, and supplies
 * the table's SQL. Two bindValues overloads write the four non-id columns in a fixed order:
 * cameraCategoryManagementId, language, isEnable, activatedAt. Callers that need the id add it
 * first, so id always comes before those four. Dates are stored as longs through the database
 * holder's Date converter, and an id of 0 or less counts as a row not yet saved.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

public final class MasterManagementAdapter extends ModelApi.TableAdapter {
    /**
     * Looked up once in the constructor. It is only dereferenced when an entry has a non-null
     * date, so a null converter raises NullPointerException only at that point.
     */
    public final ConverterApi.DateValueConverter dateConverter;

    public MasterManagementAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.dateConverter = (ConverterApi.DateValueConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Writes the four non-id columns. A null language or date becomes an explicit NULL value
     * rather than a missing key, and isEnable is stored as 1 or 0.
     */
    public final void bindValues(ContentValues contentValues, CacheEntry cacheEntry) {
        contentValues.put(MasterManagementProperties.cameraCategoryManagementIdProperty.getColumnKey(), Long.valueOf(cacheEntry.cameraCategoryManagementId));
        if (cacheEntry.language != null) {
            contentValues.put(MasterManagementProperties.languageProperty.getColumnKey(), cacheEntry.language);
        } else {
            contentValues.putNull(MasterManagementProperties.languageProperty.getColumnKey());
        }
        contentValues.put(MasterManagementProperties.isEnableProperty.getColumnKey(), Integer.valueOf(cacheEntry.isEnable ? 1 : 0));
        // For example, a null activatedAt leaves l null, and the column is written as NULL.
        Date date = cacheEntry.activatedAt;
        Long l = null;
        if (date != null) {
            this.dateConverter.getClass();
            l = ConverterApi.DateValueConverter.toLong(date);
        }
        if (l != null) {
            contentValues.put(MasterManagementProperties.activatedAtProperty.getColumnKey(), l);
        } else {
            contentValues.putNull(MasterManagementProperties.activatedAtProperty.getColumnKey());
        }
    }

    /**
     * Binds the four non-id columns at positions n+1 to n+4, so the offset n lets callers put
     * other parameters first. With n = 1 they land at positions 2 to 5, after the id.
     */
    public final void bindValues(StatementApi.BoundStatement databaseStatement, CacheEntry cacheEntry, int n) {
        StatementApi.StatementBinder statementBinder = (StatementApi.StatementBinder)databaseStatement;
        statementBinder.bindLong(n + 1, cacheEntry.cameraCategoryManagementId);
        if (cacheEntry.language != null) {
            statementBinder.bindString(n + 2, cacheEntry.language);
        } else {
            statementBinder.bindNull(n + 2);
        }
        statementBinder.bindLong(n + 3, cacheEntry.isEnable ? 1L : 0L);
        Date date = cacheEntry.activatedAt;
        Long l = null;
        if (date != null) {
            this.dateConverter.getClass();
            l = ConverterApi.DateValueConverter.toLong(date);
        }
        if (l != null) {
            statementBinder.bindLong(n + 4, l);
        } else {
            statementBinder.bindNull(n + 4);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelApi.QueryModel queryModel) {
        CacheEntry cacheEntry = (CacheEntry)queryModel;
        // Unlike bindToInsertValues, this includes id, so the values carry the row's primary key.
        contentValues.put(MasterManagementProperties.idProperty.getColumnKey(), Long.valueOf(cacheEntry.id));
        this.bindValues(contentValues, cacheEntry);
    }

    @Override
    public final void bindToInsertStatement(StatementApi.BoundStatement databaseStatement, ModelApi.QueryModel queryModel, int n) {
        // Passes n through unchanged. With n = 0 the columns fill placeholders 1 to 4 of
        // getInsertStatementQuery, which leaves out id.
        this.bindValues(databaseStatement, (CacheEntry)queryModel, n);
    }

    public final void bindToInsertValues(ContentValues contentValues, ModelApi.QueryModel queryModel) {
        this.bindValues(contentValues, (CacheEntry)queryModel);
    }

    public final void bindToStatement(StatementApi.BoundStatement databaseStatement, ModelApi.QueryModel queryModel) {
        CacheEntry cacheEntry = (CacheEntry)queryModel;
        StatementApi.StatementBinder statementBinder = (StatementApi.StatementBinder)databaseStatement;
        // The id takes placeholder 1, and offset 1 shifts the other four to 2 to 5, matching the
        // five placeholders of getCompiledStatementQuery.
        statementBinder.bindLong(1, cacheEntry.id);
        this.bindValues(statementBinder, cacheEntry, 1);
    }

    @Override
    public final boolean exists(ModelApi.QueryModel queryModel, StatementApi.DatabaseHandle databaseHandle) {
        // An id of 0 or less returns false without touching the database. For example, id 7 runs a
        // count query filtered on id 7 and returns true only when the count is above 0.
        boolean bl = ((CacheEntry)queryModel).id > 0L;
        if (bl) {
            PropertyApi.ColumnDefinition[] arrcolumnDefinition = new PropertyApi.ColumnDefinition[]{QueryApi.Count.count()};
            QueryApi.QueryBuilderOptions queryBuilderOptions = new QueryApi.QueryBuilderOptions(arrcolumnDefinition);
            QueryApi.SelectFrom selectFrom = new QueryApi.SelectFrom<>(queryBuilderOptions, CacheEntry.class);
            QueryApi.WhereClause whereClause = new QueryApi.WhereClause();
            whereClause.add(MasterManagementProperties.idProperty.eq(((CacheEntry)queryModel).id));
            bl = selectFrom.query(whereClause).count(databaseHandle) > 0L;
        }
        return bl;
    }

    @Override
    public final PropertyApi.ColumnDefinition[] getAllColumnProperties() {
        PropertyApi.ColumnDefinition[] arrcolumnDefinition = new PropertyApi.ColumnDefinition[]{MasterManagementProperties.idProperty, MasterManagementProperties.cameraCategoryManagementIdProperty, MasterManagementProperties.languageProperty, MasterManagementProperties.isEnableProperty, MasterManagementProperties.activatedAtProperty};
        return arrcolumnDefinition;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(ModelApi.QueryModel queryModel) {
        return ((CacheEntry)queryModel).id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders including id; bindToStatement fills them by binding id first.
        return "INSERT INTO `master_management`(`id`,`cameraCategoryManagementId`,`language`,`isEnable`,`activatedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The table allows one row per cameraCategoryManagementId, so a duplicate insert fails. It
        // also ties that column to the ImageRecord table's id, so updating or deleting the
        // referenced id cascades here. language is declared NOT NULL, so an entry whose null
        // language bindValues writes as NULL violates that constraint on insert.
        StringBuilder stringBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS `master_management`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`cameraCategoryManagementId` INTEGER,`language` TEXT NOT NULL,`isEnable` INTEGER,`activatedAt` INTEGER, UNIQUE(`cameraCategoryManagementId`) ON CONFLICT FAIL, FOREIGN KEY(`cameraCategoryManagementId`) REFERENCES ");
        stringBuilder.append(FlowManager.getTableName(ImageRecord.class));
        stringBuilder.append("(`id`) ON UPDATE CASCADE ON DELETE CASCADE);");
        return stringBuilder.toString();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns it; updateAutoIncrement then writes the generated value
        // back into the entry.
        return "INSERT INTO `master_management`(`cameraCategoryManagementId`,`language`,`isEnable`,`activatedAt`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return CacheEntry.class;
    }

    @Override
    public final QueryApi.WhereClause getPrimaryConditionClause(ModelApi.QueryModel queryModel) {
        QueryApi.WhereClause whereClause = new QueryApi.WhereClause();
        whereClause.add(MasterManagementProperties.idProperty.eq(((CacheEntry)queryModel).id));
        return whereClause;
    }

    @Override
    public final PropertyApi.ColumnProperty getProperty(String string) {
        PropertyApi.LongColumn idColumn = MasterManagementProperties.idProperty;
        // The name is normalized, then matched against the backtick-quoted forms below. getClass()
        // throws NullPointerException if normalize returns null.
        string = SqlApi.NameUtils.normalize(string);
        string.getClass();
        switch (string) {
            case "`isEnable`": {
                return MasterManagementProperties.isEnableProperty;
            }
            case "`activatedAt`": {
                return MasterManagementProperties.activatedAtProperty;
            }
            case "`id`": {
                return MasterManagementProperties.idProperty;
            }
            case "`cameraCategoryManagementId`": {
                return MasterManagementProperties.cameraCategoryManagementIdProperty;
            }
            case "`language`": {
                return MasterManagementProperties.languageProperty;
            }
        }
        // Reached for any name that is not one of the five columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`master_management`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelApi.QueryModel queryModel) {
        CacheEntry cacheEntry = (CacheEntry)queryModel;
        // Each column is looked up by name. A missing column (index -1) or a SQL NULL falls back
        // to 0, false or null, so partial projections still load.
        int n = cursor.getColumnIndex("id");
        if (n != -1 && !cursor.isNull(n)) {
            cacheEntry.id = cursor.getLong(n);
        } else {
            cacheEntry.id = 0L;
        }
        n = cursor.getColumnIndex("cameraCategoryManagementId");
        if (n != -1 && !cursor.isNull(n)) {
            cacheEntry.cameraCategoryManagementId = cursor.getLong(n);
        } else {
            cacheEntry.cameraCategoryManagementId = 0L;
        }
        n = cursor.getColumnIndex("language");
        if (n != -1 && !cursor.isNull(n)) {
            cacheEntry.language = cursor.getString(n);
        } else {
            cacheEntry.language = null;
        }
        n = cursor.getColumnIndex("isEnable");
        if (n != -1 && !cursor.isNull(n)) {
            // Only a stored 1 reads as true; for example, 2 or -1 read as false.
            cacheEntry.isEnable = cursor.getInt(n) == 1;
        } else {
            cacheEntry.isEnable = false;
        }
        n = cursor.getColumnIndex("activatedAt");
        if (n != -1 && !cursor.isNull(n)) {
            // CursorDates.readDate receives the same converter that is used when binding.
            cacheEntry.activatedAt = CursorDates.readDate(cursor, n, this.dateConverter);
        } else {
            cacheEntry.activatedAt = null;
        }
    }

    @Override
    public final ModelApi.QueryModel newInstance() {
        return new CacheEntry();
    }

    /**
     * Copies the generated id into the entry, so later exists calls run the count query instead of
     * returning false.
     */
    @Override
    public final void updateAutoIncrement(ModelApi.QueryModel queryModel, Number number) {
        ((CacheEntry)queryModel).id = number.longValue();
    }
}
