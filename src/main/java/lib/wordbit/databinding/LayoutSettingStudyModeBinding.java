package lib.wordbit.databinding;

import android.view.View;
import android.widget.RadioGroup;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.layout_setting_study_mode, an included layout held by its root alone. */
public final class LayoutSettingStudyModeBinding extends RootViewBinding<RadioGroup> {
  private LayoutSettingStudyModeBinding(RadioGroup rootView) {
    super(rootView);
  }

  public static LayoutSettingStudyModeBinding bind(View rootView) {
    return new LayoutSettingStudyModeBinding((RadioGroup) rootView);
  }
}
