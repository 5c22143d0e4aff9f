package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.item_setting_shortcut, an included layout held by its root alone. */
public final class ItemSettingShortcutBinding extends RootViewBinding<LinearLayout> {
  private ItemSettingShortcutBinding(LinearLayout rootView) {
    super(rootView);
  }

  public static ItemSettingShortcutBinding bind(View rootView) {
    return new ItemSettingShortcutBinding((LinearLayout) rootView);
  }
}
