package app.cursor;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Cursor adapter that holds a layout resource id and a LayoutInflater.
 */
public abstract class ResourceCursorAdapter
  extends BaseCursorAdapter
{
  public int layout;
  public int resource;
  public LayoutInflater inflater;

  /**
   * The context must supply the layout_inflater service; both ids start as the given layout.
   */
  @Deprecated
  public ResourceCursorAdapter(Context context, int layout)
  {
    super(context);
    this.layout = layout;
    this.resource = layout;
    this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
}
