package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.item_setting, an included layout held by its root alone. */
public final class ItemSettingBinding extends RootViewBinding<LinearLayout> {
  private ItemSettingBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static ItemSettingBinding bind(View rootView) {
    return new ItemSettingBinding((LinearLayout) rootView);
  }
}
