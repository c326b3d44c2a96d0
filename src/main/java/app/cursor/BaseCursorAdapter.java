package app.cursor;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * The cursor adapter that ResourceCursorAdapter extends: androidx's CursorAdapter, made before a
 * cursor is given.
 */
public abstract class BaseCursorAdapter extends CursorAdapter {

    public BaseCursorAdapter(Context context) {
        super(context, null, false);
    }
}
