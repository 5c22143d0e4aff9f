package lib.page.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

/** View binding for R.layout.container_banner, an included layout held by its root alone. */
public final class ContainerBannerBinding extends RootViewBinding<RelativeLayout> {
  private ContainerBannerBinding(RelativeLayout rootView) {
    super(rootView);
  }

  public static ContainerBannerBinding bind(View rootView) {
    return new ContainerBannerBinding((RelativeLayout) rootView);
  }
}
