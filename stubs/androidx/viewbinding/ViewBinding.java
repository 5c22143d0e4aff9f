// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is not served here): the type
// every view-binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
