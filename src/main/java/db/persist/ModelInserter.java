/*
 * Writes batches of models through a shared ModelWriter: insertAll inserts every row, while
 * saveAll updates rows that exist and inserts the rest. Both compile one insert statement per
 * batch, reuse it for each row, and close it in finally even when a row throws. Both methods are
 * synchronized on the inserter.
 */
package db.persist;

import app.query.model.DatabaseAdapter;
import app.query.model.Saveable;
import app.query.model.TableAdapter;

import dbwrapper.AndroidStatement;
import dbwrapper.CompiledStatement;
import dbwrapper.DatabaseConnection;

import android.content.ContentValues;

import java.util.Collection;
import java.util.Iterator;

public final class ModelInserter<TModel extends Saveable, TTable extends Saveable, TAdapter extends DatabaseAdapter & TableAdapter> {
  public final ModelWriter<TModel, TTable, TAdapter> writer;

  public ModelInserter(ModelWriter<TModel, TTable, TAdapter> modelWriter) {
    this.writer = modelWriter;
  }

  public final synchronized void insertAll(Collection<TTable> collection, DatabaseConnection wrapper) {
    // Returning before compiling avoids opening a statement for an empty batch.
    if (collection.isEmpty()) {
      return;
    }
    CompiledStatement insertStatement = this.writer.modelAdapter.getInsertStatement(wrapper);
    try {
      Iterator<TTable> it = collection.iterator();
      while (it.hasNext()) {
        this.writer.insert(insertStatement, it.next());
      }
    } finally {
      ((AndroidStatement) insertStatement).close();
    }
  }

  public final synchronized void saveAll(Collection<TTable> collection, DatabaseConnection wrapper) {
    if (collection.isEmpty()) {
      return;
    }
    CompiledStatement insertStatement = this.writer.modelAdapter.getInsertStatement(wrapper);
    // This one ContentValues object is handed to every row's update, which binds that row's values
    // into it.
    ContentValues contentValues = new ContentValues();
    try {
      Iterator<TTable> it = collection.iterator();
      while (it.hasNext()) {
        this.writer.save(it.next(), wrapper, insertStatement, contentValues);
      }
    } finally {
      ((AndroidStatement) insertStatement).close();
    }
  }
}
