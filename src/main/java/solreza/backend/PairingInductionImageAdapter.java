/*
 * DBFlow model adapter that maps PairingInductionImage objects to the five columns of
 * pairing_induction_images: id, cameraCategoryId, image, number and isEnable. Two static helpers
 * fix the order of the four non-id columns once, bindColumnValues for statement parameters and
 * putColumnValues for ContentValues. The override methods prepend the id where their SQL needs it.
 * The other overrides supply DBFlow with the table name, DDL, insert SQL, primary-key condition
 * and cursor loading, and copy a generated id back through updateAutoIncrement.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class PairingInductionImageAdapter extends ModelAdapter {
    public PairingInductionImageAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * id以外のカラムを、offsetの次の位置から順にバインドする
     */
    public static void bindColumnValues(DatabaseStatement databaseStatement, PairingInductionImage pairingInductionImage, int i) {
        databaseStatement.bindLong(i + 1, pairingInductionImage.cameraCategoryId);
        String str = pairingInductionImage.image;
        // A null image is bound as SQL NULL rather than passed to bindString.
        if (str != null) {
            databaseStatement.bindString(i + 2, str);
        } else {
            databaseStatement.bindNull(i + 2);
        }
        databaseStatement.bindLong(i + 3, (long) pairingInductionImage.number);
        // The boolean is stored as 1 or 0 in the INTEGER column, the form loadFromCursor reads
        // back.
        databaseStatement.bindLong(i + 4, pairingInductionImage.enabled ? 1L : 0L);
    }

    /**
     * id以外のカラムをContentValuesに設定する
     */
    public static void putColumnValues(ContentValues contentValues, PairingInductionImage pairingInductionImage) {
        contentValues.put(PairingInductionImageColumns.cameraCategoryIdField.getCursorKey(), (Long) Long.valueOf(pairingInductionImage.cameraCategoryId));
        if (pairingInductionImage.image != null) {
            contentValues.put(PairingInductionImageColumns.imageField.getCursorKey(), pairingInductionImage.image);
        } else {
            contentValues.putNull(PairingInductionImageColumns.imageField.getCursorKey());
        }
        contentValues.put(PairingInductionImageColumns.numberField.getCursorKey(), (Integer) Integer.valueOf(pairingInductionImage.number));
        contentValues.put(PairingInductionImageColumns.isEnableField.getCursorKey(), (Integer) Integer.valueOf(pairingInductionImage.enabled ? 1 : 0));
    }

    public final void bindToInsertValues(ContentValues contentValues, Model model) {
        putColumnValues(contentValues, (PairingInductionImage) model);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, Model model) {
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        // The id takes position 1 and the other columns follow from position 2, matching the five
        // placeholders of getCompiledStatementQuery.
        databaseStatement.bindLong(1, pairingInductionImage.id);
        bindColumnValues(databaseStatement, pairingInductionImage, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Model model, int i) {
        // The offset comes from DBFlow, and the insert SQL omits id so that AUTOINCREMENT assigns
        // it.
        bindColumnValues(databaseStatement, (PairingInductionImage) model, i);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Model model) {
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        // Unlike bindToInsertValues, this variant includes the id.
        contentValues.put(PairingInductionImageColumns.idField.getCursorKey(), (Long) Long.valueOf(pairingInductionImage.id));
        putColumnValues(contentValues, pairingInductionImage);
    }

    @Override
    public final boolean exists(Model model, DatabaseWrapper databaseWrapper) {
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        // An id of zero or less counts as never saved and is answered without a query; otherwise a
        // COUNT over rows with that id decides.
        if (pairingInductionImage.id <= 0) {
            return false;
        }
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(PairingInductionImageColumns.idField.eq(pairingInductionImage.id));
        if (new Select(new IProperty[]{Method.count()}).from(PairingInductionImage.class).where(conditionGroup).count(databaseWrapper) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Class getModelClass() {
        return PairingInductionImage.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return new IProperty[]{PairingInductionImageColumns.idField, PairingInductionImageColumns.cameraCategoryIdField, PairingInductionImageColumns.imageField, PairingInductionImageColumns.numberField, PairingInductionImageColumns.isEnableField};
    }

    @Override
    public final Number getAutoIncrementingId(Model model) {
        return Long.valueOf(((PairingInductionImage) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders for the full row, id included, bound by bindToStatement.
        return "INSERT INTO `pairing_induction_images`(`id`,`cameraCategoryId`,`image`,`number`,`isEnable`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS `");
        sb.append("pairing_induction_images");
        sb.append("`(");
        sb.append("`id` INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("`cameraCategoryId` INTEGER,");
        sb.append("`image` TEXT,");
        sb.append("`number` INTEGER,");
        // Because of ON DELETE CASCADE and ON UPDATE CASCADE, deleting or re-keying a
        // CameraCategory row removes or re-points its images.
        sb.append("`isEnable` INTEGER, FOREIGN KEY(`cameraCategoryId`) REFERENCES ");
        sb.append(FlowManager.getTableName(CameraCategory.class));
        sb.append("(`id`) ON UPDATE CASCADE ON DELETE CASCADE");
        sb.append(");");
        return sb.toString();
    }

    @Override
    public final String getInsertStatementQuery() {
        // The id is left out so that AUTOINCREMENT supplies it; updateAutoIncrement then copies
        // the new value onto the model.
        return "INSERT INTO `pairing_induction_images`(`cameraCategoryId`,`image`,`number`,`isEnable`) VALUES (?,?,?,?)";
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Model model) {
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(PairingInductionImageColumns.idField.eq(pairingInductionImage.id));
        return conditionGroup;
    }

    @Override
    public final String getTableName() {
        return "`pairing_induction_images`";
    }

    @Override
    public final BaseProperty getProperty(String str) {
        LongProperty idProperty = PairingInductionImageColumns.idField;
        // quoteIfNeeded wraps a bare name in backticks, so both image and `image` reach the same
        // case; any other name throws.
        String columnName = QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`image`":
                return PairingInductionImageColumns.imageField;
            case "`cameraCategoryId`":
                return PairingInductionImageColumns.cameraCategoryIdField;
            case "`id`":
                return PairingInductionImageColumns.idField;
            case "`isEnable`":
                return PairingInductionImageColumns.isEnableField;
            case "`number`":
                return PairingInductionImageColumns.numberField;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Model model, Number number) {
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        // Stores the key generated on insert, so later updates and exists checks use the real row
        // id.
        pairingInductionImage.id = number.longValue();
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Model model) {
        boolean z;
        PairingInductionImage pairingInductionImage = (PairingInductionImage) model;
        // A column absent from the cursor (index -1) or holding NULL leaves the field at a
        // default: 0 for numbers, null for image, false for enabled. Partial projections therefore
        // load without errors.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            pairingInductionImage.id = cursor.getLong(columnIndex);
        } else {
            pairingInductionImage.id = 0;
        }
        int columnIndex2 = cursor.getColumnIndex("cameraCategoryId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            pairingInductionImage.cameraCategoryId = cursor.getLong(columnIndex2);
        } else {
            pairingInductionImage.cameraCategoryId = 0;
        }
        int columnIndex3 = cursor.getColumnIndex("image");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            pairingInductionImage.image = cursor.getString(columnIndex3);
        } else {
            pairingInductionImage.image = null;
        }
        int columnIndex4 = cursor.getColumnIndex("number");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            pairingInductionImage.number = cursor.getInt(columnIndex4);
        } else {
            pairingInductionImage.number = 0;
        }
        int columnIndex5 = cursor.getColumnIndex("isEnable");
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            pairingInductionImage.enabled = false;
            return;
        }
        // Only the value 1 counts as true; any other stored number, such as 2, loads as false.
        if (cursor.getInt(columnIndex5) == 1) {
            z = true;
        } else {
            z = false;
        }
        pairingInductionImage.enabled = z;
    }

    @Override
    public final Model newInstance() {
        // Gives DBFlow a blank model for loadFromCursor to fill.
        return new PairingInductionImage();
    }
}
