package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_learning_word_image, an included layout held by its root alone. */
public final class LayoutLearningWordImageBinding extends RootViewBinding<LinearLayout> {
  private LayoutLearningWordImageBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutLearningWordImageBinding bind(View rootView) {
    return new LayoutLearningWordImageBinding((LinearLayout) rootView);
  }
}
