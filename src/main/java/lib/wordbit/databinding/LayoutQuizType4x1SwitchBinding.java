/*
 * ViewBinding holding only its ConstraintLayout root; no child views are found, and getRoot hands
 * back the stored root.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for R.layout.layout_quiz_type_4x1_switch, an included layout held by its root alone. */
public final class LayoutQuizType4x1SwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutQuizType4x1SwitchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException when the given view is not a ConstraintLayout; no other check or
   * lookup happens here.
   */
  public static LayoutQuizType4x1SwitchBinding bind(View rootView) {
    return new LayoutQuizType4x1SwitchBinding((ConstraintLayout) rootView);
  }
}
