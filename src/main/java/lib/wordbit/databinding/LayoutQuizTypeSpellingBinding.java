package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_quiz_type_spelling, an included layout held by its root alone. */
public final class LayoutQuizTypeSpellingBinding extends RootViewBinding<LinearLayout> {
  private LayoutQuizTypeSpellingBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutQuizTypeSpellingBinding bind(View rootView) {
    return new LayoutQuizTypeSpellingBinding((LinearLayout) rootView);
  }
}
