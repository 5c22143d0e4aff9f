// Stand-in for the data-binding runtime's ViewDataBinding (databinding-runtime is not served here):
// finds the bound views of a tagged layout (mapBindings), links the root to its binding and runs
// executeBindings on the main thread once a rebind is requested; included bindings hand their
// requests up to the binding that contains them.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
  private static final String BINDING_TAG_PREFIX = "binding_";

  private final View mRoot;
  private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  private boolean mPendingRebind;

  private final Runnable mRebindRunnable = () -> {
    synchronized (this) {
      mPendingRebind = false;
    }
    executePendingBindings();
  };

  /** A rebind asked for while the owner was stopped runs when it starts. */
  private final LifecycleEventObserver mOnStartListener = (source, event) -> {
    if (event == Lifecycle.Event.ON_START) {
      executePendingBindings();
    }
  };

  /** This app has no binding adapters and observes no fields, so only root is kept. */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  @NonNull
  public View getRoot() {
    return mRoot;
  }

  /** Links the root view to this binding, so DataBindingUtil.bind returns it again. */
  protected void setRootTag(View view) {
    view.setTag(lib.wordbit.R.id.dataBinding, this);
  }

  /** An included binding hands its rebind requests and pending work to this one. */
  protected void setContainedBinding(ViewDataBinding included) {
    included.mContainingBinding = this;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
    if (lifecycleOwner != null) {
      lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
    }
  }

  /** Schedules executePendingBindings on the main thread, once, unless the owner is not started. */
  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    if (mLifecycleOwner != null
        && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    mUiThreadHandler.post(mRebindRunnable);
  }

  /** Runs the pending bindings now; an included binding runs its container's. */
  public void executePendingBindings() {
    if (mContainingBinding == null) {
      executeBindingsInternal();
    } else {
      mContainingBinding.executePendingBindings();
    }
  }

  private void executeBindingsInternal() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executeBindingsInternal();
  }

  /**
   * One slot per binding: the root (tag "layout/<name>_0") and "binding_N"-tagged views go to the
   * slot their tag names, views with an id in viewsWithIds to its slot, and a direct child of a
   * slotted view that includes a data-binding layout is bound as that layout into the include's
   * slot. Slots that match nothing stay null.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    int index = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
      index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
    }
    if (index >= 0) {
      bindings[index] = view;
    } else if (view.getId() > 0 && viewsWithIds != null) {
      int idIndex = viewsWithIds.get(view.getId(), -1);
      if (idIndex >= 0 && bindings[idIndex] == null) {
        bindings[idIndex] = view;
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      int slot = includedNames == null ? -1 : findIncludeSlot(child, includedNames, includes.indexes[index], bindings);
      if (slot >= 0) {
        int layoutId = includes.layoutIds[index][slot];
        bindings[includes.indexes[index][slot]] = DataBindingUtil.bind(bindingComponent, child, layoutId);
      } else {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  /** The first unfilled include whose layout the child's tag "layout/<name>_0" names, or -1. */
  private static int findIncludeSlot(View child, String[] names, int[] indexes, Object[] bindings) {
    Object childTag = child.getTag();
    if (!(childTag instanceof String) || !((String) childTag).startsWith("layout")) {
      return -1;
    }
    String tag = (String) childTag;
    String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name) && bindings[indexes[i]] == null) {
        return i;
      }
    }
    return -1;
  }

  /** The data-binding layouts each slotted view includes as direct children. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
