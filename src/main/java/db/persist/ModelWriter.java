/*
 * Persists single models for one table through two adapters: modelAdapter supplies the model
 * class, table name and update conflict action, and tableAdapter binds values, builds primary-key
 * conditions and adjusts auto-increment ids. save chooses between update and insert, and each
 * successful write notifies listeners through DbUtils.notifyModelChanged. All writing methods are
 * synchronized on the writer.
 */
package db.persist;

import app.database.DbUtils;
import app.query.model.DatabaseAdapter;
import app.query.model.QueryResult;
import app.query.model.Saveable;
import app.query.model.TableAdapter;

import dbwrapper.AndroidDatabase;
import dbwrapper.AndroidStatement;
import dbwrapper.CompiledStatement;
import dbwrapper.DatabaseConnection;

import sql.DeleteQuery;
import sql.FromClause;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class ModelWriter<TModel extends Saveable, TTable extends Saveable, TAdapter extends DatabaseAdapter & TableAdapter> {
  public TableAdapter<TModel> modelAdapter;
  public TableAdapter tableAdapter;

  public final synchronized boolean delete(TTable model, DatabaseConnection wrapper) {
    boolean deleted = true;
    Class<TModel> modelClass = this.modelAdapter.getModelClass();
    DeleteQuery deleteQuery = new DeleteQuery();
    // Zero deleted rows means the primary-key condition matched nothing, and no DELETE notice is
    // sent.
    if (new FromClause<>(deleteQuery, modelClass).where(this.tableAdapter.getPrimaryConditionClause(model)).executeUpdateDelete(wrapper) == 0L) {
      deleted = false;
    }
    if (deleted) {
      DbUtils.notifyModelChanged(model, this.tableAdapter, this.modelAdapter, QueryResult.Action.DELETE);
    }
    // Runs whether or not a row was deleted, passing 0 as the auto-increment value.
    this.tableAdapter.updateAutoIncrement(model, 0);
    return deleted;
  }

  public final synchronized boolean save(TTable ttable, DatabaseConnection wrapper, CompiledStatement insertStatement, ContentValues contentValues) {
    // A row that exists but whose update changes 0 rows falls through to insert. A successful save
    // sends an UPDATE or INSERT notice from the inner call and then a SAVE notice, so listeners
    // see two events.
    boolean saved = this.tableAdapter.exists(ttable, wrapper);
    if (saved) {
      saved = update(ttable, wrapper, contentValues);
    }
    if (!saved) {
      saved = insert(insertStatement, ttable) > -1;
    }
    if (saved) {
      DbUtils.notifyModelChanged(ttable, this.tableAdapter, this.modelAdapter, QueryResult.Action.SAVE);
    }
    return saved;
  }

  public final synchronized boolean update(TTable tTable, DatabaseConnection wrapper, ContentValues contentValues) {
    boolean updated;
    this.tableAdapter.bindToContentValues(contentValues, tTable);
    String tableName = this.modelAdapter.getTableName();
    // The update passes null where-arguments, so this clause must carry its values inline.
    String whereClause = this.tableAdapter.getPrimaryConditionClause(tTable).getQuery();
    // For example, ordinal 3 becomes 3, and ordinal 0 or anything above 5 becomes 0, which is
    // CONFLICT_NONE; ordinals 1 to 5 map to themselves.
    int ordinal = this.modelAdapter.getUpdateOnConflictAction().ordinal();
    // Maps the conflict action to SQLiteDatabase's conflict algorithm constants
    int rows = ((AndroidDatabase) wrapper).database.updateWithOnConflict(tableName, contentValues, whereClause, null, ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? 0 : 5 : 4 : 3 : 2 : 1);
    if (rows != 0) {
      updated = true;
    } else {
      updated = false;
    }
    if (updated) {
      DbUtils.notifyModelChanged(tTable, this.tableAdapter, this.modelAdapter, QueryResult.Action.UPDATE);
    }
    return updated;
  }

  public final synchronized long insert(CompiledStatement insertStatement, Saveable saveable) {
    this.tableAdapter.bindToInsertStatement(insertStatement, saveable);
    // executeInsert returns the new row id, or -1 when the insert fails; on -1 no id is stored and
    // no notice is sent.
    long executeInsert = ((AndroidStatement) insertStatement).statement.executeInsert();
    if (executeInsert > -1) {
      this.tableAdapter.updateAutoIncrement(saveable, executeInsert);
      DbUtils.notifyModelChanged(saveable, this.tableAdapter, this.modelAdapter, QueryResult.Action.INSERT);
    }
    return executeInsert;
  }

  public final DatabaseConnection getDatabaseWrapper() {
    return FlowManager.b(this.modelAdapter.getModelClass()).b();
  }
}
