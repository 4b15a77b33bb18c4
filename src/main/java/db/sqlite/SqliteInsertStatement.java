/*
 * Wraps an SQLiteStatement: the superclass binds arguments on it, and this class runs it,
 * returning the new row id or -1 from executeInsert and the affected row count from
 * executeUpdateDelete.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import statements.WritableStatement;

public final class SqliteInsertStatement extends FrameworkSQLiteProgram implements WritableStatement {
  public final SQLiteStatement statement;

  public SqliteInsertStatement(SQLiteStatement sQLiteStatement) {
    super(sQLiteStatement);
    this.statement = sQLiteStatement;
  }

  @Override
  public final long executeInsert() {
    return this.statement.executeInsert();
  }

  @Override
  public final int executeUpdateDelete() {
    return this.statement.executeUpdateDelete();
  }
}
