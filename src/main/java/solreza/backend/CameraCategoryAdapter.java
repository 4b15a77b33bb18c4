/*
 * Maps CameraCategoryTable models to and from the camera_categories table for the ModelAdapter
 * base, supplying the table DDL, the column list, insert SQL, statement and ContentValues binding,
 * cursor loading and the id-based primary-key condition. Writes go through bindValues or
 * putValues, which cover the nine non-id columns in one fixed order. id is added first only in the
 * compiled-statement and bindToContentValues paths. Reads go through loadFromCursor, which falls
 * back to zero, false or null for absent or NULL columns. The id field is the auto-increment key
 * that exists and getPrimaryConditionClause rely on.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import dbconverter.DateConverter;
import dbmodel.Model;
import dbmodel.ModelAdapter;
import dbnames.NameUtils;
import dbproperty.ColumnDefinition;
import dbproperty.ColumnProperty;
import dbproperty.LongProperty;
import dbquery.SqlFrom;
import dbquery.SqlMethod;
import dbquery.SqlSelect;
import dbquery.WhereClause;
import dbstatement.BaseDatabaseStatement;
import dbstatement.DatabaseStatement;
import dbstatement.DatabaseWrapper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

/**
 * {@link ModelAdapter} for {@link CameraCategoryTable}.
 */
public final class CameraCategoryAdapter extends ModelAdapter {

  /** Converter for {@link Date} to use to store in the DB. */
  public final DateConverter dateConverter;

  /**
   * Takes the Date converter registered in the generated holder; loadFromCursor passes it to
   * CursorDates.readDate, while the write paths call DateConverter.getDatabaseValue statically.
   */
  public CameraCategoryAdapter(GeneratedDatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class getModelClass() {
    return CameraCategoryTable.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name can be dropped verbatim into SQL; the insert and creation
    // queries below spell the same quoted name.
    return "`camera_categories`";
  }

  @Override
  public final Number getAutoIncrementingId(Model instance) {
    // Returns the long id boxed as a Number; updateAutoIncrement writes the generated key back
    // into the same field.
    return ((CameraCategoryTable) instance).id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ColumnDefinition[] getAllColumnProperties() {
    // Order matches the column order of getCreationQuery and getCompiledStatementQuery, with id
    // first.
    return new ColumnDefinition[]{
        CameraCategoryProperties.idProperty,
        CameraCategoryProperties.cameraCategoryManagementIdProperty,
        CameraCategoryProperties.categoryIdProperty,
        CameraCategoryProperties.nameProperty,
        CameraCategoryProperties.versionProperty,
        CameraCategoryProperties.camerasTextProperty,
        CameraCategoryProperties.imageProperty,
        CameraCategoryProperties.orderProperty,
        CameraCategoryProperties.isEnableProperty,
        CameraCategoryProperties.updatedAtProperty};
  }

  @Override
  public final ColumnProperty getProperty(String columnName) {
    LongProperty idProperty = CameraCategoryProperties.idProperty;
    // Every case label is a backtick-quoted name, so a lookup matches only if normalize yields
    // that quoted form; String switch matching is case-sensitive.
    columnName = NameUtils.normalize(columnName);
    switch (columnName) {
      case "`id`": {
        return CameraCategoryProperties.idProperty;
      }
      case "`cameraCategoryManagementId`": {
        return CameraCategoryProperties.cameraCategoryManagementIdProperty;
      }
      case "`categoryId`": {
        return CameraCategoryProperties.categoryIdProperty;
      }
      case "`name`": {
        return CameraCategoryProperties.nameProperty;
      }
      case "`version`": {
        return CameraCategoryProperties.versionProperty;
      }
      case "`camerasText`": {
        return CameraCategoryProperties.camerasTextProperty;
      }
      case "`image`": {
        return CameraCategoryProperties.imageProperty;
      }
      case "`order`": {
        return CameraCategoryProperties.orderProperty;
      }
      case "`isEnable`": {
        return CameraCategoryProperties.isEnableProperty;
      }
      case "`updatedAt`": {
        return CameraCategoryProperties.updatedAtProperty;
      }
      default: {
        // Any name outside these ten columns, including a column of another table, ends here
        // instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Narrows any Number to long, so a key reported as Integer or Long lands in the same field.
   */
  @Override
  public final void updateAutoIncrement(Model instance, Number id) {
    ((CameraCategoryTable) instance).id = id.longValue();
  }

  @Override
  public final String getCreationQuery() {
    // Rows are unique on the pair cameraCategoryManagementId and categoryId, and inserting a
    // duplicate pair fails the statement; deleting or re-keying the referenced ImageRecord row
    // cascades here. name, camerasText and updatedAt are NOT NULL, so those model fields must be
    // set before any insert.
    return "CREATE TABLE IF NOT EXISTS `camera_categories`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`cameraCategoryManagementId` INTEGER,`categoryId` INTEGER,`name` TEXT NOT NULL,`version` INTEGER,`camerasText` TEXT NOT NULL,`image` TEXT,`order` INTEGER,`isEnable` INTEGER,`updatedAt` INTEGER NOT NULL, UNIQUE(`cameraCategoryManagementId`,`categoryId`) ON CONFLICT FAIL, FOREIGN KEY(`cameraCategoryManagementId`) REFERENCES "
        + FlowManager.getTableName(ImageRecord.class) + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Binds the nine non-id columns at positions start+1 through start+9, in the column order of
   * getInsertStatementQuery. With start 0 they fill placeholders 1..9 of that query;
   * bindToStatement binds id at 1 and passes start 1, so the same values fill 2..10 of
   * getCompiledStatementQuery. Adding a column means shifting every later index here and in both
   * queries.
   */
  public final void bindValues(DatabaseStatement databaseStatement,
      CameraCategoryTable model, int start) {
    BaseDatabaseStatement statement = (BaseDatabaseStatement) databaseStatement;
    statement.bindLong(1 + start, model.cameraCategoryManagementId);
    statement.bindLong(2 + start, model.categoryId);
    String tempName = model.name;
    if (tempName != null) {
      statement.bindString(3 + start, tempName);
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.version);
    String tempCamerasText = model.camerasText;
    if (tempCamerasText != null) {
      statement.bindString(5 + start, tempCamerasText);
    } else {
      statement.bindNull(5 + start);
    }
    String tempImage = model.image;
    if (tempImage != null) {
      statement.bindString(6 + start, tempImage);
    } else {
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.order);
    // Booleans are stored as 1 or 0; loadFromCursor reads back only 1 as true.
    statement.bindLong(8 + start, model.isEnable ? 1L : 0L);
    Date temp = model.updatedAt;
    // Stays null when updatedAt is null, so the column is bound as SQL NULL below instead of a
    // converted value.
    Long tempupdatedAt = null;
    if (temp != null) {
      tempupdatedAt = DateConverter.getDatabaseValue(temp);
    }
    if (tempupdatedAt != null) {
      statement.bindLong(9 + start, tempupdatedAt);
    } else {
      statement.bindNull(9 + start);
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Model instance, int start) {
    bindValues(statement, (CameraCategoryTable) instance, start);
  }

  public final void bindToInsertValues(ContentValues values,
      Model instance) {
    putValues(values, (CameraCategoryTable) instance);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      Model instance) {
    CameraCategoryTable model = (CameraCategoryTable) instance;
    // Unlike bindToInsertValues, this path also puts id, so the ContentValues carry the primary
    // key along with the nine data columns.
    values.put(CameraCategoryProperties.idProperty.getQualifiedName(), model.id);
    putValues(values, model);
  }

  public final void putValues(ContentValues values,
      CameraCategoryTable model) {
    values.put(CameraCategoryProperties.cameraCategoryManagementIdProperty.getQualifiedName(), model.cameraCategoryManagementId);
    values.put(CameraCategoryProperties.categoryIdProperty.getQualifiedName(), model.categoryId);
    String tempName = model.name;
    if (tempName != null) {
      values.put(CameraCategoryProperties.nameProperty.getQualifiedName(), tempName);
    } else {
      values.putNull(CameraCategoryProperties.nameProperty.getQualifiedName());
    }
    values.put(CameraCategoryProperties.versionProperty.getQualifiedName(), model.version);
    String tempCamerasText = model.camerasText;
    if (tempCamerasText != null) {
      values.put(CameraCategoryProperties.camerasTextProperty.getQualifiedName(), tempCamerasText);
    } else {
      values.putNull(CameraCategoryProperties.camerasTextProperty.getQualifiedName());
    }
    String tempImage = model.image;
    if (tempImage != null) {
      values.put(CameraCategoryProperties.imageProperty.getQualifiedName(), tempImage);
    } else {
      values.putNull(CameraCategoryProperties.imageProperty.getQualifiedName());
    }
    values.put(CameraCategoryProperties.orderProperty.getQualifiedName(), model.order);
    // Same 1/0 encoding as bindValues, so both write paths store identical values.
    values.put(CameraCategoryProperties.isEnableProperty.getQualifiedName(), model.isEnable ? 1 : 0);
    Date temp = model.updatedAt;
    Long tempupdatedAt = null;
    if (temp != null) {
      tempupdatedAt = DateConverter.getDatabaseValue(temp);
    }
    if (tempupdatedAt != null) {
      values.put(CameraCategoryProperties.updatedAtProperty.getQualifiedName(), tempupdatedAt);
    } else {
      values.putNull(CameraCategoryProperties.updatedAtProperty.getQualifiedName());
    }
  }

  public final void bindToStatement(DatabaseStatement databaseStatement,
      Model instance) {
    CameraCategoryTable model = (CameraCategoryTable) instance;
    BaseDatabaseStatement statement = (BaseDatabaseStatement) databaseStatement;
    // Position 1 takes id, the first column of getCompiledStatementQuery; bindValues fills the
    // rest.
    statement.bindLong(1, model.id);
    bindValues(statement, model, 1);
  }

  @Override
  public final boolean exists(Model instance,
      DatabaseWrapper wrapper) {
    CameraCategoryTable model = (CameraCategoryTable) instance;
    // An id of 0 or below returns false without touching the database; otherwise the row exists
    // when a COUNT filtered by getPrimaryConditionClause is above zero.
    return model.id > 0 && new SqlFrom<>(new SqlSelect(new ColumnDefinition[]{SqlMethod.count()}), CameraCategoryTable.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it through AUTOINCREMENT.
    return "INSERT INTO `camera_categories`(`cameraCategoryManagementId`,`categoryId`,`name`,`version`,`camerasText`,`image`,`order`,`isEnable`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id as the first placeholder, so all ten values are bound by bindToStatement.
    return "INSERT INTO `camera_categories`(`id`,`cameraCategoryManagementId`,`categoryId`,`name`,`version`,`camerasText`,`image`,`order`,`isEnable`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Model newInstance() {
    return new CameraCategoryTable();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Model instance) {
    CameraCategoryTable model = (CameraCategoryTable) instance;
    // getColumnIndex returns -1 for a column absent from the cursor, so partial projections still
    // load: each missing or NULL column falls back to 0, false or null as below.
    int index_Id = cursor.getColumnIndex("id");
    if(index_Id != -1 && !cursor.isNull(index_Id)) {
      model.id = cursor.getLong(index_Id);
    } else {
      model.id = 0;
    }
    int index_CameraCategoryManagementId = cursor.getColumnIndex("cameraCategoryManagementId");
    if(index_CameraCategoryManagementId != -1 && !cursor.isNull(index_CameraCategoryManagementId)) {
      model.cameraCategoryManagementId = cursor.getLong(index_CameraCategoryManagementId);
    } else {
      model.cameraCategoryManagementId = 0;
    }
    int index_CategoryId = cursor.getColumnIndex("categoryId");
    if(index_CategoryId != -1 && !cursor.isNull(index_CategoryId)) {
      model.categoryId = cursor.getLong(index_CategoryId);
    } else {
      model.categoryId = 0;
    }
    int index_Name = cursor.getColumnIndex("name");
    if(index_Name != -1 && !cursor.isNull(index_Name)) {
      model.name = cursor.getString(index_Name);
    } else {
      model.name = null;
    }
    int index_Version = cursor.getColumnIndex("version");
    if(index_Version != -1 && !cursor.isNull(index_Version)) {
      model.version = cursor.getLong(index_Version);
    } else {
      model.version = 0;
    }
    int index_CamerasText = cursor.getColumnIndex("camerasText");
    if(index_CamerasText != -1 && !cursor.isNull(index_CamerasText)) {
      model.camerasText = cursor.getString(index_CamerasText);
    } else {
      model.camerasText = null;
    }
    int index_Image = cursor.getColumnIndex("image");
    if(index_Image != -1 && !cursor.isNull(index_Image)) {
      model.image = cursor.getString(index_Image);
    } else {
      model.image = null;
    }
    int index_Order = cursor.getColumnIndex("order");
    if(index_Order != -1 && !cursor.isNull(index_Order)) {
      model.order = cursor.getInt(index_Order);
    } else {
      model.order = 0;
    }
    int index_IsEnable = cursor.getColumnIndex("isEnable");
    if(index_IsEnable != -1 && !cursor.isNull(index_IsEnable)) {
      // Any stored value other than 1, such as 2, reads back as false.
      model.isEnable = cursor.getInt(index_IsEnable) == 1;
    } else {
      model.isEnable = false;
    }
    int index_UpdatedAt = cursor.getColumnIndex("updatedAt");
    if(index_UpdatedAt != -1 && !cursor.isNull(index_UpdatedAt)) {
      // Non-null timestamps are decoded through CursorDates with the converter taken in the
      // constructor.
      model.updatedAt = CursorDates.readDate(cursor, index_UpdatedAt, dateConverter);
    } else {
      model.updatedAt = null;
    }
  }

  @Override
  public final WhereClause getPrimaryConditionClause(
      Model instance) {
    CameraCategoryTable model = (CameraCategoryTable) instance;
    WhereClause clause = new WhereClause();
    // Identity is id alone, not the unique pair of management id and category id.
    clause.addCondition(CameraCategoryProperties.idProperty.eq(model.id));
    return clause;
  }
}
