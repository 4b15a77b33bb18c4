/*
 * DBFlow model adapter that maps PendingRegistration objects to rows of the
 * product_register_states table, whose columns are id, registeredCameraId and isRegistered. The
 * bind methods write a model into ContentValues or statements, loadFromCursor reads a row back,
 * and exists and getPrimaryConditionClause build conditions on id. id is an auto-increment key:
 * the insert paths leave it out, and updateAutoIncrement writes the generated value back into the
 * model. isRegistered is stored as 1 or 0.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class ProductRegisterStateAdapter extends G3.h_2 {
    public ProductRegisterStateAdapter(com.raizlabs.android.dbflow.config.AppDatabase_Database database) {
        super(database);
    }

    /**
     * Writes all three columns, including id, under the column names from
     * RegisteredCameraProperties.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, G3.g_2 model) {
        PendingRegistration pendingRegistration = (PendingRegistration) model;
        contentValues.put(RegisteredCameraProperties.id.a(), Long.valueOf(pendingRegistration.id));
        contentValues.put(RegisteredCameraProperties.registeredCameraId.a(), Long.valueOf(pendingRegistration.registeredCameraId));
        contentValues.put(RegisteredCameraProperties.isRegistered.a(), Integer.valueOf(pendingRegistration.isRegistered ? 1 : 0));
    }

    /**
     * i is the offset of this table's first slot: registeredCameraId goes to i+1 and isRegistered,
     * as 1L or 0L, goes to i+2. This matches the two placeholders of getInsertStatementQuery; id
     * is left out so the database assigns it.
     */
    @Override
    public final void bindToInsertStatement(I3.e_2 statement, G3.g_2 model, int i) {
        PendingRegistration pendingRegistration = (PendingRegistration) model;
        long registeredCameraId = pendingRegistration.registeredCameraId;
        I3.b_2 androidStatement = (I3.b_2) statement;
        androidStatement.b(i + 1, registeredCameraId);
        androidStatement.b(i + 2, pendingRegistration.isRegistered ? 1L : 0L);
    }

    /**
     * Same as bindToContentValues but without id, for inserts where the key is generated.
     */
    public final void bindToInsertValues(ContentValues contentValues, G3.g_2 model) {
        PendingRegistration pendingRegistration = (PendingRegistration) model;
        contentValues.put(RegisteredCameraProperties.registeredCameraId.a(), Long.valueOf(pendingRegistration.registeredCameraId));
        contentValues.put(RegisteredCameraProperties.isRegistered.a(), Integer.valueOf(pendingRegistration.isRegistered ? 1 : 0));
    }

    /**
     * Binds id, registeredCameraId and isRegistered to positions 1 to 3, the three placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(I3.e_2 statement, G3.g_2 model) {
        PendingRegistration pendingRegistration = (PendingRegistration) model;
        long id = pendingRegistration.id;
        I3.b_2 androidStatement = (I3.b_2) statement;
        androidStatement.b(1, id);
        androidStatement.b(2, pendingRegistration.registeredCameraId);
        androidStatement.b(3, pendingRegistration.isRegistered ? 1L : 0L);
    }

    /**
     * Returns false at once for an id of 0 or less, such as an unsaved model, without querying.
     * Otherwise it runs a query for rows with that id through wrapper and returns true when the
     * result is above zero.
     */
    @Override
    public final boolean exists(G3.g_2 model, I3.f_2 wrapper) {
        IdentifiedModel identifiedModel = (PendingRegistration) model;
        if (identifiedModel.id > 0L) {
            C3.c_2[] countColumns = {B3.i_2.g()};
            B3.m_2 select = new B3.m_2(countColumns);
            B3.g_2 from = new B3.g_2<>(select, PendingRegistration.class);
            B3.e_2 condition = new B3.e_2();
            condition.F(RegisteredCameraProperties.id.c(identifiedModel.id));
            if (from.f(condition).d(wrapper) > 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final C3.c_2[] getAllColumnProperties() {
        return new C3.c_2[]{RegisteredCameraProperties.id, RegisteredCameraProperties.registeredCameraId, RegisteredCameraProperties.isRegistered};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(G3.g_2 model) {
        return ((PendingRegistration) model).id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `product_register_states`(`id`,`registeredCameraId`,`isRegistered`) VALUES (?,?,?)";
    }

    /**
     * The registeredCameraId foreign key points at the table FlowManager reports for
     * RegisteredCameraBuilder; updates and deletes there cascade to these rows.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `product_register_states`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`registeredCameraId` INTEGER,`isRegistered` INTEGER NOT NULL, FOREIGN KEY(`registeredCameraId`) REFERENCES " + FlowManager.d(RegisteredCameraBuilder.class) + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `product_register_states`(`registeredCameraId`,`isRegistered`) VALUES (?,?)";
    }

    @Override
    public final Class getModelClass() {
        return PendingRegistration.class;
    }

    @Override
    public final B3.e_2 getPrimaryConditionClause(G3.g_2 model) {
        IdentifiedModel identifiedModel = (PendingRegistration) model;
        B3.e_2 condition = new B3.e_2();
        condition.F(RegisteredCameraProperties.id.c(identifiedModel.id));
        return condition;
    }

    /**
     * Passes the name through A3.c_2.f and compares the result with the backquoted column names;
     * any other result throws IllegalArgumentException.
     */
    @Override
    public final C3.a_2 getProperty(String str) {
        C3.e_2 idProperty = RegisteredCameraProperties.id;
        String columnName = A3.c_2.f(str);
        C3.a_2 property;
        switch (columnName) {
            case "`registeredCameraId`":
                property = RegisteredCameraProperties.registeredCameraId;
                break;
            case "`isRegistered`":
                property = RegisteredCameraProperties.isRegistered;
                break;
            case "`id`":
                property = RegisteredCameraProperties.id;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return property;
    }

    @Override
    public final String getTableName() {
        return "`product_register_states`";
    }

    @Override
    public final G3.g_2 newInstance() {
        return new PendingRegistration();
    }

    /**
     * Stores the key generated on insert back into the model, so later updates and exists checks
     * use the real id.
     */
    @Override
    public final void updateAutoIncrement(G3.g_2 model, Number number) {
        ((PendingRegistration) model).id = number.longValue();
    }

    /**
     * Each column is read only if it is present and not null; otherwise id and registeredCameraId
     * fall back to 0 and isRegistered to false. isRegistered is true only for exactly 1, so a
     * stored 2 reads as false.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, G3.g_2 model) {
        PendingRegistration pendingRegistration = (PendingRegistration) model;
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            pendingRegistration.id = cursor.getLong(columnIndex);
        } else {
            pendingRegistration.id = 0L;
        }
        int columnIndex2 = cursor.getColumnIndex("registeredCameraId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            pendingRegistration.registeredCameraId = cursor.getLong(columnIndex2);
        } else {
            pendingRegistration.registeredCameraId = 0L;
        }
        int columnIndex3 = cursor.getColumnIndex("isRegistered");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            pendingRegistration.isRegistered = cursor.getInt(columnIndex3) == 1;
        } else {
            pendingRegistration.isRegistered = false;
        }
    }
}
