package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_quiz_type_ordering_sentence, an included layout held by its root alone. */
public final class LayoutQuizTypeOrderingSentenceBinding extends RootViewBinding<LinearLayout> {
  private LayoutQuizTypeOrderingSentenceBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutQuizTypeOrderingSentenceBinding bind(View rootView) {
    return new LayoutQuizTypeOrderingSentenceBinding((LinearLayout) rootView);
  }
}
