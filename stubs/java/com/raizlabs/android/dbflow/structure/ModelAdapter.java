// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Table adapter of one model class; the generated subclasses fill in the table's details. */
public abstract class ModelAdapter<T> {
    public final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract T newInstance();

    public abstract void loadFromCursor(Cursor cursor, T model);

    /** All columns but the auto-increment one. */
    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public void updateAutoIncrement(T model, Number id) {
    }

    /** Updates the row the primary key names, or inserts it when there is none. */
    public boolean save(T model, DatabaseWrapper database) {
        // DBFlow first queries whether the row exists and then notifies model-change listeners;
        // this stub tries the update first, inserts only when no row changed, and tells no
        // listener.
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendTo(where, args);
        if (database.update(getTableName(), values, where.toString(), args.toArray(new String[0])) > 0) {
            return true;
        }
        values.clear();
        bindToInsertValues(values, model);
        long id = database.insert(getTableName(), values);
        if (id > -1) {
            updateAutoIncrement(model, id);
        }
        return id > -1;
    }

    public boolean delete(T model, DatabaseWrapper database) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendTo(where, args);
        return database.delete(getTableName(), where.toString(), args.toArray(new String[0])) > 0;
    }
}
