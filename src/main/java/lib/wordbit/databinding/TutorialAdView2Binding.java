package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import lib.page.core.databinding.RootViewBinding;

/** View binding for R.layout.tutorial_ad_view2, an included layout held by its root alone. */
public final class TutorialAdView2Binding extends RootViewBinding<FrameLayout> {
  private TutorialAdView2Binding(FrameLayout rootView) {
    super(rootView);
  }

  public static TutorialAdView2Binding bind(View rootView) {
    return new TutorialAdView2Binding((FrameLayout) rootView);
  }
}
