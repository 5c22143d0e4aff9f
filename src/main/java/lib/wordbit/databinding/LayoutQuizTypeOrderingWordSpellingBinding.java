package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_quiz_type_ordering_word_spelling, an included layout held by its root alone. */
public final class LayoutQuizTypeOrderingWordSpellingBinding extends RootViewBinding<LinearLayout> {
  private LayoutQuizTypeOrderingWordSpellingBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutQuizTypeOrderingWordSpellingBinding bind(View rootView) {
    return new LayoutQuizTypeOrderingWordSpellingBinding((LinearLayout) rootView);
  }
}
