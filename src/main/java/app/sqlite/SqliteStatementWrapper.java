/*
 * Wraps a compiled SQLiteStatement so the StatementBinder base class handles argument binding and
 * this class runs inserts, updates and deletes on the same statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.dispatch.StatementBinder;

import sqlitedb.SqlStatement;

public final
class SqliteStatementWrapper
  extends StatementBinder
  implements SqlStatement
{
  public final SQLiteStatement statement;


  public SqliteStatementWrapper(final SQLiteStatement delegate)
  {
    super(delegate);
    this.statement = delegate;
    return;
  }


  @Override
  public final long executeInsert()
  {
    return (this.statement.executeInsert());
  }

  @Override
  public final int executeUpdateDelete()
  {
    return (this.statement.executeUpdateDelete());
  }

}
