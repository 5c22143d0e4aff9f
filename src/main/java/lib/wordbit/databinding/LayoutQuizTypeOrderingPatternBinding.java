package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_quiz_type_ordering_pattern, an included layout held by its root alone. */
public final class LayoutQuizTypeOrderingPatternBinding extends RootViewBinding<LinearLayout> {
  private LayoutQuizTypeOrderingPatternBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutQuizTypeOrderingPatternBinding bind(View rootView) {
    return new LayoutQuizTypeOrderingPatternBinding((LinearLayout) rootView);
  }
}
