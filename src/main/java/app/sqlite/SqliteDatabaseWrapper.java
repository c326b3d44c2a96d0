/*
 * Adapts Android's SQLiteDatabase to the SqlDatabase interface, passing most calls straight
 * through. Queries run through rawQueryWithFactory with an empty argument array, and the cursor
 * factory then binds the SqlQuery's own arguments onto the platform SQLiteQuery through
 * StatementBinder before building the SQLiteCursor. Compiled statements are wrapped in
 * SqliteStatementWrapper. Transactions follow the platform order of begin, mark successful, then
 * end.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.os.CancellationSignal;
import android.util.Pair;

import app.dispatch.StatementBinder;

import java.io.IOException;
import java.util.List;

import sqlitedb.SimpleSqlQuery;
import sqlitedb.SqlDatabase;
import sqlitedb.SqlQuery;
import sqlitedb.SqlStatement;

public final
class SqliteDatabaseWrapper
  implements SqlDatabase
{
  /**
   * One shared empty argument array, so the platform binds nothing itself and all binding happens
   * in the cursor factories.
   */
  public static final String[] NO_ARGS = new String[0];
  public final SQLiteDatabase	database;

  /**
   * Used for queries that carry a CancellationSignal; its binding step matches QueryCursorFactory.
   */
  public static
  final
  class SignalCursorFactory
    implements SQLiteDatabase.CursorFactory
  {
    public final SqlQuery query;


    @Override
    public final Cursor newCursor(
      final SQLiteDatabase     db,
      final SQLiteCursorDriver masterQuery,
      final String             editTable,
      final SQLiteQuery        query)
    {
      // Binding here happens after the platform creates the query but before the cursor reads any
      // rows, so the SqlQuery's arguments are in place when it first executes.
      this.query.bindTo(
        new StatementBinder(query));

      return (new SQLiteCursor(
        masterQuery,
        editTable,
        query));
    }

    public SignalCursorFactory(
      final SqlQuery compiledQuery)
    {
      this.query = compiledQuery;
    }
  }

  public static
  final
  class QueryCursorFactory
    implements SQLiteDatabase.CursorFactory
  {
    public final SqlQuery query;


    @Override
    public final Cursor newCursor(
      final SQLiteDatabase     db,
      final SQLiteCursorDriver masterQuery,
      final String             editTable,
      final SQLiteQuery        query)
    {
      this.query.bindTo(
        new StatementBinder(query));

      return (new SQLiteCursor(
        masterQuery,
        editTable,
        query));
    }

    public QueryCursorFactory(
      final SqlQuery compiledQuery)
    {
      this.query = compiledQuery;
    }
  }

  public SqliteDatabaseWrapper(
    final SQLiteDatabase db)
  {
    this.database = db;
  }


  @Override
  public final boolean isWriteAheadLoggingEnabled()
  {
    return (this.database.isWriteAheadLoggingEnabled());
  }

  @Override
  public final
  Cursor
  query(final SqlQuery compiledQuery)
  {
    return (this.database.rawQueryWithFactory(
      new QueryCursorFactory(
        compiledQuery),
      compiledQuery.getSql(),
      SqliteDatabaseWrapper.NO_ARGS,
      null));
  }

  @Override
  public final
  Cursor
  rawQuery(final String query)
  {
    // Wraps the SQL text in a SimpleSqlQuery with null arguments and runs it through query, so it
    // takes the same factory binding path.
    return (this.query(new SimpleSqlQuery(
      query,
      null)));
  }

  @Override
  public final
  Cursor
  queryWithSignal(
    final SqlQuery           query,
    final CancellationSignal cancelSignal)
  {
    final Cursor		cursor;

    // The signal lets the caller cancel the query while it runs; the platform then throws
    // OperationCanceledException.
    cursor = this.database.rawQueryWithFactory(
      new SignalCursorFactory(query),
      query.getSql(),
      SqliteDatabaseWrapper.NO_ARGS,
      null,
      cancelSignal);

    return (cursor);
  }

  @Override
  public final
  SqlStatement
  compileStatement(final String query)
  {
    final SQLiteStatement	builtin;
    final SqlStatement		compiled;

    builtin = this.database.compileStatement(query);

    compiled = new SqliteStatementWrapper(builtin);

    return (compiled);
  }

  @Override
  public final void close() throws IOException
  {
    this.database.close();
    return;
  }

  @Override
  public final void beginTransaction()
  {
    this.database.beginTransaction();
    return;
  }

  @Override
  public final String getPath()
  {
    return (this.database.getPath());
  }

  @Override
  public final
  List<Pair<String,String>>
  getAttachedDbs()
  {
    // Each pair holds an attached database's name and file path, as reported by the platform.
    return (this.database.getAttachedDbs());
  }

  @Override
  public final void execSQL(final String sql)
    throws SQLException
  {
    this.database.execSQL(sql);
    return;
  }

  @Override
  public final boolean isOpen()
  {
    return (this.database.isOpen());
  }

  /**
   * Must be called before endTransaction for the work to commit; endTransaction without it rolls
   * the transaction back.
   */
  @Override
  public final void setTransactionSuccessful()
  {
    this.database.setTransactionSuccessful();
    return;
  }

  @Override
  public final boolean inTransaction()
  {
    return (this.database.inTransaction());
  }

  /**
   * Starts the transaction in IMMEDIATE mode, which lets readers continue when write-ahead logging
   * is on.
   */
  @Override
  public final void beginTransactionNonExclusive()
  {
    this.database.beginTransactionNonExclusive();
    return;
  }

  @Override
  public final void endTransaction()
  {
    this.database.endTransaction();
    return;
  }

}
