package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the view-binding classes of included layouts that nothing reads through the binding:
 * the binding holds the root view alone.
 */
public abstract class RootViewBinding<T extends View> implements ViewBinding {
  @NonNull
  private final T rootView;

  protected RootViewBinding(@NonNull T rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public T getRoot() {
    return rootView;
  }
}
