package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import statements.WritableStatement;

public final class SqliteInsertStatement extends SqliteProgramWrapper implements WritableStatement {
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
    // Returns the number of rows affected.
    return this.statement.executeUpdateDelete();
  }
}
