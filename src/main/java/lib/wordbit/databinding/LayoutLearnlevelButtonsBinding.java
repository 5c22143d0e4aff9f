package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_learnlevel_buttons, an included layout held by its root alone. */
public final class LayoutLearnlevelButtonsBinding extends RootViewBinding<LinearLayout> {
  private LayoutLearnlevelButtonsBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static LayoutLearnlevelButtonsBinding bind(View rootView) {
    return new LayoutLearnlevelButtonsBinding((LinearLayout) rootView);
  }
}
