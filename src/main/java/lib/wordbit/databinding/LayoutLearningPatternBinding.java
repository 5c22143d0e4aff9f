package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_learning_pattern, an included layout held by its root alone. */
public final class LayoutLearningPatternBinding extends RootViewBinding<LinearLayout> {
  private LayoutLearningPatternBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutLearningPatternBinding bind(View rootView) {
    return new LayoutLearningPatternBinding((LinearLayout) rootView);
  }
}
