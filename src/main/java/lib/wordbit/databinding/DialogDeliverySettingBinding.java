/*
 * Abstract data binding that exposes the views of dialog_delivery_setting as public final fields,
 * each assigned once in the constructor and never changed afterwards. Instances come from inflate,
 * where DataBindingUtil builds the concrete subclass registered for the layout id. Constructor
 * parameters follow the field names in string order, not the declaration order here:
 * btnReviewcount10 comes before 100, then 20, 3 and 5, and layoutTitle follows labelReviewCount,
 * so a new view must be slotted in by name.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * The views of R.layout.dialog_delivery_setting, in the order DialogDeliverySettingBindingImpl
 * passes them from mapBindings.
 */
public abstract class DialogDeliverySettingBinding extends ViewDataBinding {
  /**
   * One done button and five review-count buttons, each a direct view of the dialog layout.
   */
  public final Button btnDone, btnReviewcount10, btnReviewcount100, btnReviewcount20,
      btnReviewcount3, btnReviewcount5;
  public final LinearLayout container, containerDone, dynamicContainer, layoutTitle;
  public final TextView headerDaily, headerMatchingGame, headerReview, labelReviewCount, textTitle;
  /**
   * Nine nested bindings of included item_review_setting layouts, kept as fields so each include
   * can be reached as one unit.
   */
  public final ItemReviewSettingBinding itemInterval, itemMatchingGame, itemMonth,
      itemPreviewMatchingGame, itemReport, itemStudy, itemToday, itemWeek, itemYesterday;
  public final ScrollView scrollView;

  protected DialogDeliverySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, Button btnReviewcount10, Button btnReviewcount100, Button btnReviewcount20,
      Button btnReviewcount3, Button btnReviewcount5, LinearLayout container,
      LinearLayout containerDone, LinearLayout dynamicContainer, TextView headerDaily,
      TextView headerMatchingGame, TextView headerReview, ItemReviewSettingBinding itemInterval,
      ItemReviewSettingBinding itemMatchingGame, ItemReviewSettingBinding itemMonth,
      ItemReviewSettingBinding itemPreviewMatchingGame, ItemReviewSettingBinding itemReport,
      ItemReviewSettingBinding itemStudy, ItemReviewSettingBinding itemToday,
      ItemReviewSettingBinding itemWeek, ItemReviewSettingBinding itemYesterday,
      TextView labelReviewCount, LinearLayout layoutTitle, ScrollView scrollView, TextView textTitle) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; it is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnReviewcount10 = btnReviewcount10;
    this.btnReviewcount100 = btnReviewcount100;
    this.btnReviewcount20 = btnReviewcount20;
    this.btnReviewcount3 = btnReviewcount3;
    this.btnReviewcount5 = btnReviewcount5;
    this.container = container;
    this.containerDone = containerDone;
    this.dynamicContainer = dynamicContainer;
    this.headerDaily = headerDaily;
    this.headerMatchingGame = headerMatchingGame;
    this.headerReview = headerReview;
    this.itemInterval = itemInterval;
    this.itemMatchingGame = itemMatchingGame;
    this.itemMonth = itemMonth;
    this.itemPreviewMatchingGame = itemPreviewMatchingGame;
    this.itemReport = itemReport;
    this.itemStudy = itemStudy;
    this.itemToday = itemToday;
    this.itemWeek = itemWeek;
    this.itemYesterday = itemYesterday;
    this.labelReviewCount = labelReviewCount;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate infers the return type from this method; root may be null, and
    // attachToRoot adds the inflated view to root only when a root is given.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_delivery_setting, root, attachToRoot);
  }
}
