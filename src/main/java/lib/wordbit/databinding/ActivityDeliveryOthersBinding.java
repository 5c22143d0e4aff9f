/*
 * Declares every bound view of activity_delivery_others as a public final field, grouped by type,
 * with a protected constructor that only stores them. It extends ViewDataBinding directly rather
 * than NoVariableBinding, so the subclass supplies the binding pass. Two fields hold bindings of
 * included layouts rather than views: adView, typed as the core banner container's view binding,
 * and layoutBubbleToday.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.airbnb.lottie.LottieAnimationView;
import lib.page.core.databinding.ContainerBannerBinding;
import lib.page.core.ui.slidetounlock.SlideLayout;

/**
 * The views of R.layout.activity_delivery_others, in the order ActivityDeliveryOthersBindingImpl
 * passes them from mapBindings.
 */
public abstract class ActivityDeliveryOthersBinding extends ViewDataBinding {
  /**
   * May be null, so code using the banner must check it first; the bubble include below carries no
   * such mark.
   */
  @Nullable
  public final ContainerBannerBinding adView;
  /**
   * lottieBg is declared an ImageView, not a LottieAnimationView, so animation calls do not apply
   * to it.
   */
  public final ImageView bgDelivery, iconDifficultyEasy, iconDifficultyHard, iconDifficultyNormal,
      iconPrayDelivery, imgBtnDone, imgBtnNext, imgDelivery, lottieBg;
  /**
   * These are ImageButtons; bgSliderThumb is a button, while sliderThumb below is a FrameLayout.
   */
  public final ImageButton bgSliderThumb, btnNext, btnPrev, imgTalkType;
  public final LinearLayout btnDone, containerUnit, containerUnit2, messageLayout;
  /**
   * btnSetting is a ConstraintLayout, so its click listener goes on the whole container.
   */
  public final ConstraintLayout btnSetting, layoutCategoryTitle, layoutLottieTalk;
  /**
   * Three FrameLayouts: the talk-type button, the slider container and the slider thumb.
   */
  public final FrameLayout btnTalkType, containerSlider, sliderThumb;
  public final FragmentContainerView containerFragment;
  public final BubbleTodayCountBinding layoutBubbleToday;
  public final RelativeLayout layoutButtonDifficulty;
  /**
   * The slide track class from the core module, shared with the review binding.
   */
  public final SlideLayout layoutSlider;
  /**
   * Typed as a plain View, so only base View calls are available on it.
   */
  public final View lineDelivery;
  public final LottieAnimationView lottieScroll, lottieTalk, lottieView;
  public final TextView textSliderThumb, txtBtnDone, txtCategoryTitle, txtDeliveryTime,
      txtUnitCount, txtUnitIndex, txtUnitTitle;

  /**
   * Parameters run in alphabetical order of field name, not layout order. Many share a type (nine
   * ImageViews, seven TextViews), so a caller that swaps two of them still compiles and binds the
   * wrong view.
   */
  protected ActivityDeliveryOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, ImageView bgDelivery, ImageButton bgSliderThumb,
      LinearLayout btnDone, ImageButton btnNext, ImageButton btnPrev, ConstraintLayout btnSetting,
      FrameLayout btnTalkType, FragmentContainerView containerFragment, FrameLayout containerSlider,
      LinearLayout containerUnit, LinearLayout containerUnit2, ImageView iconDifficultyEasy,
      ImageView iconDifficultyHard, ImageView iconDifficultyNormal, ImageView iconPrayDelivery,
      ImageView imgBtnDone, ImageView imgBtnNext, ImageView imgDelivery, ImageButton imgTalkType,
      BubbleTodayCountBinding layoutBubbleToday, RelativeLayout layoutButtonDifficulty,
      ConstraintLayout layoutCategoryTitle, ConstraintLayout layoutLottieTalk,
      SlideLayout layoutSlider, View lineDelivery, ImageView lottieBg,
      LottieAnimationView lottieScroll, LottieAnimationView lottieTalk,
      LottieAnimationView lottieView, LinearLayout messageLayout, FrameLayout sliderThumb,
      TextView textSliderThumb, TextView txtBtnDone, TextView txtCategoryTitle,
      TextView txtDeliveryTime, TextView txtUnitCount, TextView txtUnitIndex, TextView txtUnitTitle) {
    // The count of observed fields passes through untouched; the stores that follow set each field
    // once, as final requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bgDelivery = bgDelivery;
    this.bgSliderThumb = bgSliderThumb;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnTalkType = btnTalkType;
    this.containerFragment = containerFragment;
    this.containerSlider = containerSlider;
    this.containerUnit = containerUnit;
    this.containerUnit2 = containerUnit2;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnDone = imgBtnDone;
    this.imgBtnNext = imgBtnNext;
    this.imgDelivery = imgDelivery;
    this.imgTalkType = imgTalkType;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.layoutCategoryTitle = layoutCategoryTitle;
    this.layoutLottieTalk = layoutLottieTalk;
    this.layoutSlider = layoutSlider;
    this.lineDelivery = lineDelivery;
    this.lottieBg = lottieBg;
    this.lottieScroll = lottieScroll;
    this.lottieTalk = lottieTalk;
    this.lottieView = lottieView;
    this.messageLayout = messageLayout;
    this.sliderThumb = sliderThumb;
    this.textSliderThumb = textSliderThumb;
    this.txtBtnDone = txtBtnDone;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtUnitCount = txtUnitCount;
    this.txtUnitIndex = txtUnitIndex;
    this.txtUnitTitle = txtUnitTitle;
  }
}
