/*
 * Every bind method and close switch on kind, and any kind other than 0 takes the SQLiteProgram
 * path, so target must suit the mode or the cast throws. The constructor shown sets kind 1 with
 * the program as target. In list mode an argument lands at zero-based position i - 1 and close
 * does nothing, leaving the list for its holder to read.
 */
package app.dispatch;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import sqlitedb.StatementProgram;

// Kind 0 collects arguments into a List, kind 1 binds them to an SQLiteProgram.
public class StatementBinder implements StatementProgram {
    public final int kind;
    /**
     * Either the List or the SQLiteProgram, cast again on every use and never checked at
     * construction.
     */
    public Object target;

    public StatementBinder(SQLiteProgram sQLiteProgram) {
        this.kind = 1;
        this.target = sQLiteProgram;
    }

    @Override
    public final void bindString(int i, String str) {
        switch (this.kind) {
            case 0:
                putArgument(i, str);
                return;
            default:
                ((SQLiteProgram) this.target).bindString(i, str);
                return;
        }
    }

    // Stores the value at the 1-based index, growing the list with nulls as needed.
    public final void putArgument(int i, Object value) {
        // On an empty list, index 3 adds nulls at positions 0, 1 and 2 and then sets position 2;
        // an index of 0 gives -1, and set throws IndexOutOfBoundsException.
        int index = i - 1;
        if (index >= ((List) this.target).size()) {
            for (int size = ((List) this.target).size(); size <= index; size++) {
                ((List) this.target).add(null);
            }
        }
        ((List) this.target).set(index, value);
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((SQLiteProgram) this.target).close();
                return;
        }
    }

    @Override
    public final void bindLong(int i, long j) {
        switch (this.kind) {
            case 0:
                // In list mode the long is autoboxed and stored as a Long; doubles are stored as
                // Double in the same way.
                putArgument(i, j);
                return;
            default:
                ((SQLiteProgram) this.target).bindLong(i, j);
                return;
        }
    }

    @Override
    public final void bindBlob(int i, byte[] bArr) {
        switch (this.kind) {
            case 0:
                putArgument(i, bArr);
                return;
            default:
                ((SQLiteProgram) this.target).bindBlob(i, bArr);
                return;
        }
    }

    @Override
    public final void bindDouble(int i, double d) {
        switch (this.kind) {
            case 0:
                putArgument(i, d);
                return;
            default:
                ((SQLiteProgram) this.target).bindDouble(i, d);
                return;
        }
    }

    @Override
    public final void bindNull(int i) {
        switch (this.kind) {
            case 0:
                putArgument(i, null);
                return;
            default:
                ((SQLiteProgram) this.target).bindNull(i);
                return;
        }
    }
}
