/*
 * Declares every bound view of activity_review as a public final field, grouped by type, with a
 * protected constructor that stores them. It extends ViewDataBinding directly, so the subclass
 * runs the binding pass. ActivityReviewBindingLdrtlImpl extends ActivityReviewBindingImpl, so the
 * right-to-left layout fills these same fields. adView and layoutBubbleToday are bindings of
 * included layouts, not views.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import lib.page.core.databinding.ContainerBannerBinding;
import lib.page.core.ui.slidetounlock.SlideLayout;
import lib.wordbit.utils.LottieAnimationContainer;

/**
 * The views of R.layout.activity_review, in the order ActivityReviewBindingImpl
 * passes them from mapBindings.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {
  /**
   * A nullable include: code touching the banner must check it, unlike layoutBubbleToday.
   */
  @Nullable
  public final ContainerBannerBinding adView;
  public final ImageButton bgSliderThumb, btnResponseSound;
  public final LinearLayout btnDone, btnMoreInterval, btnOthers, btnSwitch, containerContinue,
      containerReviewCount, messageLayout;
  /**
   * These are twenty TextViews; btnHint is typed TextView despite its prefix, while btnSetting
   * below is an ImageView.
   */
  public final TextView btnHint, emptyFavorite, emptyTitle, emptyUncertain, emptyUnknown,
      emptyWrong, labelCongrats, textComplete, textSliderThumb, titleDelivery, txtBtnDone, txtDate,
      txtDeliveryTime, txtMoreInterval, txtOthers, txtReviewCount, txtScreenReviewCount,
      txtSessionCount, txtSwitch, txtType;
  /**
   * Seven ImageViews; btnSetting is an image here, whereas the delivery binding types its
   * btnSetting as a ConstraintLayout.
   */
  public final ImageView btnSetting, iconPrayDelivery, imgBtnDone, imgDelivery, imgMoreInterval,
      imgOthers, imgSwitch;
  public final ConstraintLayout containerBottom, containerComplete, containerEmpty,
      containerMiddle, containerNext, containerProgress, containerRoot, layoutSetting;
  /**
   * Plain Views: only base View calls such as visibility and background apply.
   */
  public final View containerDim, hideView;
  /**
   * sliderThumb is a FrameLayout, while bgSliderThumb above is an ImageButton.
   */
  public final FrameLayout containerSlider, sliderThumb;
  public final BubbleTodayCountBinding layoutBubbleToday;
  /**
   * The same SlideLayout track type as in the delivery binding.
   */
  public final SlideLayout layoutSlider;
  /**
   * ContentLoadingProgressBar's show and hide apply a minimum delay and a minimum display time,
   * unlike loopProgressbar below, which is a plain ProgressBar.
   */
  public final ContentLoadingProgressBar loadingProgressBar;
  public final ProgressBar loopProgressbar;
  /**
   * lottieCatch is a LottieAnimationContainer from the app's utils package, not a
   * LottieAnimationView like lottieCongrat01 and lottieCongrat02.
   */
  public final LottieAnimationContainer lottieCatch;
  public final LottieAnimationView lottieCongrat01, lottieCongrat02;
  /**
   * The only list view in the layout; this binding sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerView;

  /**
   * Parameters come in alphabetical order of field name. With twenty TextViews and eight
   * ConstraintLayouts, a swapped argument compiles and silently binds the wrong view, so this
   * order must stay in step with the implementation's casts.
   */
  protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, ImageButton bgSliderThumb, LinearLayout btnDone,
      TextView btnHint, LinearLayout btnMoreInterval, LinearLayout btnOthers,
      ImageButton btnResponseSound, ImageView btnSetting, LinearLayout btnSwitch,
      ConstraintLayout containerBottom, ConstraintLayout containerComplete,
      LinearLayout containerContinue, View containerDim, ConstraintLayout containerEmpty,
      ConstraintLayout containerMiddle, ConstraintLayout containerNext,
      ConstraintLayout containerProgress, LinearLayout containerReviewCount,
      ConstraintLayout containerRoot, FrameLayout containerSlider, TextView emptyFavorite,
      TextView emptyTitle, TextView emptyUncertain, TextView emptyUnknown, TextView emptyWrong,
      View hideView, ImageView iconPrayDelivery, ImageView imgBtnDone, ImageView imgDelivery,
      ImageView imgMoreInterval, ImageView imgOthers, ImageView imgSwitch, TextView labelCongrats,
      BubbleTodayCountBinding layoutBubbleToday, ConstraintLayout layoutSetting,
      SlideLayout layoutSlider, ContentLoadingProgressBar loadingProgressBar,
      ProgressBar loopProgressbar, LottieAnimationContainer lottieCatch,
      LottieAnimationView lottieCongrat01, LottieAnimationView lottieCongrat02,
      LinearLayout messageLayout, RecyclerView recyclerView, FrameLayout sliderThumb,
      TextView textComplete, TextView textSliderThumb, TextView titleDelivery, TextView txtBtnDone,
      TextView txtDate, TextView txtDeliveryTime, TextView txtMoreInterval, TextView txtOthers,
      TextView txtReviewCount, TextView txtScreenReviewCount, TextView txtSessionCount,
      TextView txtSwitch, TextView txtType) {
    // The stores below set each final field exactly once; the view references come from the
    // subclass unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bgSliderThumb = bgSliderThumb;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMoreInterval = btnMoreInterval;
    this.btnOthers = btnOthers;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.containerBottom = containerBottom;
    this.containerComplete = containerComplete;
    this.containerContinue = containerContinue;
    this.containerDim = containerDim;
    this.containerEmpty = containerEmpty;
    this.containerMiddle = containerMiddle;
    this.containerNext = containerNext;
    this.containerProgress = containerProgress;
    this.containerReviewCount = containerReviewCount;
    this.containerRoot = containerRoot;
    this.containerSlider = containerSlider;
    this.emptyFavorite = emptyFavorite;
    this.emptyTitle = emptyTitle;
    this.emptyUncertain = emptyUncertain;
    this.emptyUnknown = emptyUnknown;
    this.emptyWrong = emptyWrong;
    this.hideView = hideView;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnDone = imgBtnDone;
    this.imgDelivery = imgDelivery;
    this.imgMoreInterval = imgMoreInterval;
    this.imgOthers = imgOthers;
    this.imgSwitch = imgSwitch;
    this.labelCongrats = labelCongrats;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutSetting = layoutSetting;
    this.layoutSlider = layoutSlider;
    this.loadingProgressBar = loadingProgressBar;
    this.loopProgressbar = loopProgressbar;
    this.lottieCatch = lottieCatch;
    this.lottieCongrat01 = lottieCongrat01;
    this.lottieCongrat02 = lottieCongrat02;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.sliderThumb = sliderThumb;
    this.textComplete = textComplete;
    this.textSliderThumb = textSliderThumb;
    this.titleDelivery = titleDelivery;
    this.txtBtnDone = txtBtnDone;
    this.txtDate = txtDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtMoreInterval = txtMoreInterval;
    this.txtOthers = txtOthers;
    this.txtReviewCount = txtReviewCount;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSessionCount = txtSessionCount;
    this.txtSwitch = txtSwitch;
    this.txtType = txtType;
  }
}
