package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.item_setting_radio, an included layout held by its root alone. */
public final class ItemSettingRadioBinding extends RootViewBinding<LinearLayout> {
  private ItemSettingRadioBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static ItemSettingRadioBinding bind(View rootView) {
    return new ItemSettingRadioBinding((LinearLayout) rootView);
  }
}
