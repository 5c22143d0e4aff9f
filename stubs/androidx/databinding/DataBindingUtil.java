// Stand-in for the data-binding runtime's DataBindingUtil (databinding-runtime is not served here):
// asks the app's DataBinderMapperImpl, which merges every module's mapper, for a layout's binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  /** Inflates layoutId; with attachToParent the binding is made for the view it added to parent. */
  @Nullable
  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (parent != null && attachToParent) {
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return bind(null, view, layoutId);
  }

  /** The root's binding, made once from its tag "layout/<name>_0"; other roots throw. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(@NonNull View root) {
    Object binding = root.getTag(lib.wordbit.R.id.dataBinding);
    if (binding instanceof ViewDataBinding) {
      return (T) binding;
    }
    Object tagObj = root.getTag();
    int layoutId = tagObj instanceof String ? sMapper.getLayoutId((String) tagObj) : 0;
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
    }
    return bind(null, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    return (T) sMapper.getDataBinder(component, root, layoutId);
  }
}
