/*
 * Runs a suggestion lookup in Filter.performFiltering and hands the resulting cursor to the owning
 * adapter. performFiltering calls h with w_3 and the constraint text, but only while v and its
 * window are visible. It wraps any cursor with its row count in FilterResults. publishResults then
 * passes a new, non-null cursor to c. The owner is cast to both SuggestionsAdapter and
 * BaseCursorAdapter, so it must be both or a ClassCastException follows.
 */
package app.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

/**
 * Filter that runs the suggestion query of a SuggestionsAdapter and hands the resulting cursor back to it.
 */
public final class CursorFilter extends Filter {


	public interface CursorFilterOwner
	{
	}

	/**
	 * Must be both a SuggestionsAdapter and a BaseCursorAdapter, because the overrides cast it to
	 * each.
	 */
	public CursorFilter.CursorFilterOwner adapter;

	public CursorFilter(CursorFilter.CursorFilterOwner adapter) {
		this.adapter = adapter;
	}

	@Override
	public final CharSequence convertResultToString(Object resultValue) {

		Cursor cursor = (Cursor) resultValue;
		return ((SuggestionsAdapter) adapter).d(cursor);
	}

	@Override
	public final FilterResults performFiltering(CharSequence constraint) {

		SuggestionsAdapter suggestions = (SuggestionsAdapter) adapter;
		// A null constraint is queried as the empty string rather than skipped.
		String query = constraint == null ? "" : constraint.toString();
		Cursor cursor;
		// only query while the search view is shown
		if (suggestions.v.getVisibility() == View.VISIBLE && suggestions.v.getWindowVisibility() == View.VISIBLE) {
			try {
				cursor = suggestions.h(suggestions.w_3, query);
				if (cursor != null) {
					// Counting rows inside the try means a RuntimeException raised while the
					// cursor is counted is caught and logged here.
					cursor.getCount();
				}
			} catch (RuntimeException e) {
				Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
				cursor = null;
			}
		} else {
			cursor = null;
		}
		// A missing cursor, whether hidden, failed or null, publishes zero rows with null values.
		FilterResults results = new FilterResults();

		if (cursor != null) {
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}
		return results;
	}

	@Override
	public final void publishResults(CharSequence constraint, FilterResults results) {

		Object owner = adapter;
		Cursor oldCursor = ((BaseCursorAdapter)owner).cursor;
		// A null result, or the cursor the adapter already holds, is not passed on, so c only ever
		// receives a different non-null cursor.
		if (results.values != null && results.values != oldCursor) {
			((SuggestionsAdapter) owner).c((Cursor) results.values);
		}
	}
}
