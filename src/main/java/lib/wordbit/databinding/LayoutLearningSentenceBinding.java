package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_learning_sentence, an included layout held by its root alone. */
public final class LayoutLearningSentenceBinding extends RootViewBinding<LinearLayout> {
  private LayoutLearningSentenceBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutLearningSentenceBinding bind(View rootView) {
    return new LayoutLearningSentenceBinding((LinearLayout) rootView);
  }
}
