// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, served by
// Google's Maven repository only): the interface that every class in com.qualerex.chatplay.databinding
// implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
