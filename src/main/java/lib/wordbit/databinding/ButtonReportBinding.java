package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.button_report, an included layout held by its root alone. */
public final class ButtonReportBinding extends RootViewBinding<LinearLayout> {
  private ButtonReportBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static ButtonReportBinding bind(View rootView) {
    return new ButtonReportBinding((LinearLayout) rootView);
  }
}
