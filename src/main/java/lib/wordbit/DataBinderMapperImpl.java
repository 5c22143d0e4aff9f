/*
 * Builds Android data-binding objects for the 30 layouts of this module. getDataBinder turns an
 * R.layout id into a local id from 1 to 30 through INTERNAL_LAYOUT_ID_LOOKUP and switches on it.
 * The root view's tag then picks the exact binding class, because three layouts also have a
 * qualified variant with its own class. InnerLayoutIdLookup goes the other way, from a tag to its
 * R.layout id, and InnerBrLookup turns binding-variable ids into names. All three tables are
 * static, filled once when their class is loaded, and only read afterwards.
 */
package lib.wordbit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.wordbit.databinding.ActivityDeliveryOthersBindingImpl;
import lib.wordbit.databinding.ActivityLearnStatisticsBindingEsImpl;
import lib.wordbit.databinding.ActivityLearnStatisticsBindingImpl;
import lib.wordbit.databinding.ActivityMatchingGameBindingImpl;
import lib.wordbit.databinding.ActivityPreviewMatchingGameBindingImpl;
import lib.wordbit.databinding.ActivityReviewBindingImpl;
import lib.wordbit.databinding.ActivityReviewBindingLdrtlImpl;
import lib.wordbit.databinding.ActivityReviewNotifySettingBindingImpl;
import lib.wordbit.databinding.BubbleTodayCountBindingImpl;
import lib.wordbit.databinding.DialogDeliverySettingBindingImpl;
import lib.wordbit.databinding.DialogLockscreenPermissionBindingImpl;
import lib.wordbit.databinding.DialogMatchGuideBindingImpl;
import lib.wordbit.databinding.DialogReviewGuideBindingImpl;
import lib.wordbit.databinding.DialogSelectListBindingImpl;
import lib.wordbit.databinding.DialogSelectReviewBindingImpl;
import lib.wordbit.databinding.DialogSelectReviewItemBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryFourWordBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryFunBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryIdiomBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryPatternBindingImpl;
import lib.wordbit.databinding.FragmentDeliverySoundBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryTalkBindingImpl;
import lib.wordbit.databinding.ItemDialogAnimalBindingImpl;
import lib.wordbit.databinding.ItemDialogAnimalBindingLdrtlImpl;
import lib.wordbit.databinding.ItemMatchingGameBindingImpl;
import lib.wordbit.databinding.ItemMatchingHintBindingImpl;
import lib.wordbit.databinding.ItemReviewSettingBindingImpl;
import lib.wordbit.databinding.ItemStatisticsProgressBindingImpl;
import lib.wordbit.databinding.LayoutDialogListItemBindingImpl;
import lib.wordbit.databinding.LayoutReviewItemBindingImpl;
import lib.wordbit.databinding.LayoutUnitDialogListItemBindingImpl;
import lib.wordbit.databinding.PopupReviewItemBindingImpl;
import lib.wordbit.databinding.PopupSlideMainBindingImpl;

/**
 * Answers only for layouts in its own table and returns null for any other layout id. The data
 * binding library then asks the mappers listed by collectDependencies, so a null here is the
 * normal result for another module's layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". Each value must stay unique and must
   * match exactly one put in the static block and one case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDELIVERYOTHERS = 1;

  private static final int LAYOUT_ACTIVITYLEARNSTATISTICS = 2;

  private static final int LAYOUT_ACTIVITYMATCHINGGAME = 3;

  private static final int LAYOUT_ACTIVITYPREVIEWMATCHINGGAME = 4;

  private static final int LAYOUT_ACTIVITYREVIEW = 5;

  private static final int LAYOUT_ACTIVITYREVIEWNOTIFYSETTING = 6;

  private static final int LAYOUT_BUBBLETODAYCOUNT = 7;

  private static final int LAYOUT_DIALOGDELIVERYSETTING = 8;

  private static final int LAYOUT_DIALOGLOCKSCREENPERMISSION = 9;

  private static final int LAYOUT_DIALOGMATCHGUIDE = 10;

  private static final int LAYOUT_DIALOGREVIEWGUIDE = 11;

  private static final int LAYOUT_DIALOGSELECTLIST = 12;

  private static final int LAYOUT_DIALOGSELECTREVIEW = 13;

  private static final int LAYOUT_DIALOGSELECTREVIEWITEM = 14;

  private static final int LAYOUT_FRAGMENTDELIVERYFOURWORD = 15;

  private static final int LAYOUT_FRAGMENTDELIVERYFUN = 16;

  private static final int LAYOUT_FRAGMENTDELIVERYIDIOM = 17;

  private static final int LAYOUT_FRAGMENTDELIVERYPATTERN = 18;

  private static final int LAYOUT_FRAGMENTDELIVERYSOUND = 19;

  private static final int LAYOUT_FRAGMENTDELIVERYTALK = 20;

  private static final int LAYOUT_ITEMDIALOGANIMAL = 21;

  private static final int LAYOUT_ITEMMATCHINGGAME = 22;

  private static final int LAYOUT_ITEMMATCHINGHINT = 23;

  private static final int LAYOUT_ITEMREVIEWSETTING = 24;

  private static final int LAYOUT_ITEMSTATISTICSPROGRESS = 25;

  private static final int LAYOUT_LAYOUTDIALOGLISTITEM = 26;

  private static final int LAYOUT_LAYOUTREVIEWITEM = 27;

  private static final int LAYOUT_LAYOUTUNITDIALOGLISTITEM = 28;

  private static final int LAYOUT_POPUPREVIEWITEM = 29;

  private static final int LAYOUT_POPUPSLIDEMAIN = 30;

  /**
   * Maps each R.layout id to its local id, and getDataBinder switches on the local id. The
   * capacity of 30 matches the 30 puts below, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Adding a layout needs four things to stay in step: a put here, a new constant above, a case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup. Without the put, getDataBinder
    // returns null for that layout even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_others, LAYOUT_ACTIVITYDELIVERYOTHERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learn_statistics, LAYOUT_ACTIVITYLEARNSTATISTICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matching_game, LAYOUT_ACTIVITYMATCHINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_matching_game, LAYOUT_ACTIVITYPREVIEWMATCHINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_notify_setting, LAYOUT_ACTIVITYREVIEWNOTIFYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bubble_today_count, LAYOUT_BUBBLETODAYCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delivery_setting, LAYOUT_DIALOGDELIVERYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lockscreen_permission, LAYOUT_DIALOGLOCKSCREENPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_guide, LAYOUT_DIALOGMATCHGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_guide, LAYOUT_DIALOGREVIEWGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_list, LAYOUT_DIALOGSELECTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_review, LAYOUT_DIALOGSELECTREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_review_item, LAYOUT_DIALOGSELECTREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_four_word, LAYOUT_FRAGMENTDELIVERYFOURWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_fun, LAYOUT_FRAGMENTDELIVERYFUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_idiom, LAYOUT_FRAGMENTDELIVERYIDIOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_pattern, LAYOUT_FRAGMENTDELIVERYPATTERN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_sound, LAYOUT_FRAGMENTDELIVERYSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_talk, LAYOUT_FRAGMENTDELIVERYTALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_animal, LAYOUT_ITEMDIALOGANIMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matching_game, LAYOUT_ITEMMATCHINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matching_hint, LAYOUT_ITEMMATCHINGHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_setting, LAYOUT_ITEMREVIEWSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_progress, LAYOUT_ITEMSTATISTICSPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_list_item, LAYOUT_LAYOUTDIALOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_item, LAYOUT_LAYOUTREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unit_dialog_list_item, LAYOUT_LAYOUTUNITDIALOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_review_item, LAYOUT_POPUPREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_slide_main, LAYOUT_POPUPSLIDEMAIN);
  }

  /**
   * Lists the mappers of the modules this one builds on: the data-binding base adapters and
   * lib.page.core. The data binding library consults these as well, so layouts and variable ids
   * defined there resolve even though this class has no entry for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 fits the two mappers added, and each call creates a new instance of both.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lib.page.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles a layout whose root is a single view. It returns null when the layout id is not in
   * this module's table, and a new binding object when the tag matches. It throws when a known
   * layout's view has no tag or a tag it does not expect.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 here. For example, R.layout.activity_review gives 5, which selects the
    // LAYOUT_ACTIVITYREVIEW case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts known to this module, so views from other modules'
      // layouts never reach the missing-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 30 cases either returns a binding or throws. Once a case label matches,
      // control never falls through to the next case or to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDELIVERYOTHERS: {
          // Layouts with a single resource folder accept exactly one tag string, and any other tag
          // on their root view is rejected below.
          if ("layout/activity_delivery_others_0".equals(tag)) {
            return new ActivityDeliveryOthersBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view that was inflated from an
          // unexpected layout shows what it actually carried.
          throw new IllegalArgumentException("The tag for activity_delivery_others is invalid. Received: " + tag);
        }
        // activity_learn_statistics accepts two tags. The "layout-es" tag builds
        // ActivityLearnStatisticsBindingEsImpl instead of the plain class, so each folder variant
        // gets its own binding class.
        case  LAYOUT_ACTIVITYLEARNSTATISTICS: {
          if ("layout/activity_learn_statistics_0".equals(tag)) {
            return new ActivityLearnStatisticsBindingImpl(component, view);
          }
          if ("layout-es/activity_learn_statistics_0".equals(tag)) {
            return new ActivityLearnStatisticsBindingEsImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learn_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHINGGAME: {
          if ("layout/activity_matching_game_0".equals(tag)) {
            return new ActivityMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWMATCHINGGAME: {
          if ("layout/activity_preview_matching_game_0".equals(tag)) {
            return new ActivityPreviewMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_matching_game is invalid. Received: " + tag);
        }
        // activity_review has a "layout-ldrtl" variant; ldrtl is Android's resource qualifier for
        // right-to-left layout direction. A root tagged "layout-ldrtl/activity_review_0" gets
        // ActivityReviewBindingLdrtlImpl, the plain "layout/activity_review_0" tag gets
        // ActivityReviewBindingImpl, and anything else throws.
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(component, view);
          }
          if ("layout-ldrtl/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWNOTIFYSETTING: {
          if ("layout/activity_review_notify_setting_0".equals(tag)) {
            return new ActivityReviewNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBBLETODAYCOUNT: {
          if ("layout/bubble_today_count_0".equals(tag)) {
            return new BubbleTodayCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bubble_today_count is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYSETTING: {
          if ("layout/dialog_delivery_setting_0".equals(tag)) {
            return new DialogDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCKSCREENPERMISSION: {
          if ("layout/dialog_lockscreen_permission_0".equals(tag)) {
            return new DialogLockscreenPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lockscreen_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHGUIDE: {
          if ("layout/dialog_match_guide_0".equals(tag)) {
            return new DialogMatchGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEWGUIDE: {
          if ("layout/dialog_review_guide_0".equals(tag)) {
            return new DialogReviewGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLIST: {
          if ("layout/dialog_select_list_0".equals(tag)) {
            return new DialogSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREVIEW: {
          if ("layout/dialog_select_review_0".equals(tag)) {
            return new DialogSelectReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREVIEWITEM: {
          if ("layout/dialog_select_review_item_0".equals(tag)) {
            return new DialogSelectReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYFOURWORD: {
          if ("layout/fragment_delivery_four_word_0".equals(tag)) {
            return new FragmentDeliveryFourWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_four_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYFUN: {
          if ("layout/fragment_delivery_fun_0".equals(tag)) {
            return new FragmentDeliveryFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYIDIOM: {
          if ("layout/fragment_delivery_idiom_0".equals(tag)) {
            return new FragmentDeliveryIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYPATTERN: {
          if ("layout/fragment_delivery_pattern_0".equals(tag)) {
            return new FragmentDeliveryPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYSOUND: {
          if ("layout/fragment_delivery_sound_0".equals(tag)) {
            return new FragmentDeliverySoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYTALK: {
          if ("layout/fragment_delivery_talk_0".equals(tag)) {
            return new FragmentDeliveryTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_talk is invalid. Received: " + tag);
        }
        // This is the same two-way choice as for activity_review. The plain tag gives
        // ItemDialogAnimalBindingImpl, the "layout-ldrtl" tag gives
        // ItemDialogAnimalBindingLdrtlImpl, and any other tag throws.
        case  LAYOUT_ITEMDIALOGANIMAL: {
          if ("layout/item_dialog_animal_0".equals(tag)) {
            return new ItemDialogAnimalBindingImpl(component, view);
          }
          if ("layout-ldrtl/item_dialog_animal_0".equals(tag)) {
            return new ItemDialogAnimalBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHINGGAME: {
          if ("layout/item_matching_game_0".equals(tag)) {
            return new ItemMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHINGHINT: {
          if ("layout/item_matching_hint_0".equals(tag)) {
            return new ItemMatchingHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matching_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWSETTING: {
          if ("layout/item_review_setting_0".equals(tag)) {
            return new ItemReviewSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATISTICSPROGRESS: {
          if ("layout/item_statistics_progress_0".equals(tag)) {
            return new ItemStatisticsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGLISTITEM: {
          if ("layout/layout_dialog_list_item_0".equals(tag)) {
            return new LayoutDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWITEM: {
          if ("layout/layout_review_item_0".equals(tag)) {
            return new LayoutReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITDIALOGLISTITEM: {
          if ("layout/layout_unit_dialog_list_item_0".equals(tag)) {
            return new LayoutUnitDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPREVIEWITEM: {
          if ("layout/popup_review_item_0".equals(tag)) {
            return new PopupReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSLIDEMAIN: {
          if ("layout/popup_slide_main_0".equals(tag)) {
            return new PopupSlideMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_slide_main is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // matched case returns or throws.
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder: it maps a root-view tag to the shared
   * R.layout id. Both "layout/activity_review_0" and "layout-ldrtl/activity_review_0" give
   * R.layout.activity_review, so callers cannot tell the variants apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 before the map is read, and 0 is also the result for a tag that is not
    // in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, because unboxing a missing entry would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup, with no range check of its
   * own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0, 1 or 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles a layout whose root is several views. Only the tag of views[0] is checked; the other
   * views are not read here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, an id from another module gives 0, and the method returns
    // null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case for any layout. A mapped layout whose first view has a tag
      // therefore reaches return null, and such a layout without a tag throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the binding-variable names for ids 0 to 2; convertBrIdToString reads this table.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 3 matches the three puts below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "holderItem");
      sKeys.put(2, "staticdata");
    }
  }

  /**
   * Maps tags to layouts for getLayoutId. Its 33 entries are the 30 plain "layout/" tags plus
   * three qualified variants: "layout-es" for activity_learn_statistics and "layout-ldrtl" for
   * activity_review and item_dialog_animal.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each tag string here must equal the string compared in the matching case of getDataBinder.
      // Otherwise getLayoutId accepts a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_delivery_others_0", R.layout.activity_delivery_others);
      sKeys.put("layout/activity_learn_statistics_0", R.layout.activity_learn_statistics);
      sKeys.put("layout-es/activity_learn_statistics_0", R.layout.activity_learn_statistics);
      sKeys.put("layout/activity_matching_game_0", R.layout.activity_matching_game);
      sKeys.put("layout/activity_preview_matching_game_0", R.layout.activity_preview_matching_game);
      sKeys.put("layout/activity_review_0", R.layout.activity_review);
      sKeys.put("layout-ldrtl/activity_review_0", R.layout.activity_review);
      sKeys.put("layout/activity_review_notify_setting_0", R.layout.activity_review_notify_setting);
      sKeys.put("layout/bubble_today_count_0", R.layout.bubble_today_count);
      sKeys.put("layout/dialog_delivery_setting_0", R.layout.dialog_delivery_setting);
      sKeys.put("layout/dialog_lockscreen_permission_0", R.layout.dialog_lockscreen_permission);
      sKeys.put("layout/dialog_match_guide_0", R.layout.dialog_match_guide);
      sKeys.put("layout/dialog_review_guide_0", R.layout.dialog_review_guide);
      sKeys.put("layout/dialog_select_list_0", R.layout.dialog_select_list);
      sKeys.put("layout/dialog_select_review_0", R.layout.dialog_select_review);
      sKeys.put("layout/dialog_select_review_item_0", R.layout.dialog_select_review_item);
      sKeys.put("layout/fragment_delivery_four_word_0", R.layout.fragment_delivery_four_word);
      sKeys.put("layout/fragment_delivery_fun_0", R.layout.fragment_delivery_fun);
      sKeys.put("layout/fragment_delivery_idiom_0", R.layout.fragment_delivery_idiom);
      sKeys.put("layout/fragment_delivery_pattern_0", R.layout.fragment_delivery_pattern);
      sKeys.put("layout/fragment_delivery_sound_0", R.layout.fragment_delivery_sound);
      sKeys.put("layout/fragment_delivery_talk_0", R.layout.fragment_delivery_talk);
      sKeys.put("layout/item_dialog_animal_0", R.layout.item_dialog_animal);
      sKeys.put("layout-ldrtl/item_dialog_animal_0", R.layout.item_dialog_animal);
      sKeys.put("layout/item_matching_game_0", R.layout.item_matching_game);
      sKeys.put("layout/item_matching_hint_0", R.layout.item_matching_hint);
      sKeys.put("layout/item_review_setting_0", R.layout.item_review_setting);
      sKeys.put("layout/item_statistics_progress_0", R.layout.item_statistics_progress);
      sKeys.put("layout/layout_dialog_list_item_0", R.layout.layout_dialog_list_item);
      sKeys.put("layout/layout_review_item_0", R.layout.layout_review_item);
      sKeys.put("layout/layout_unit_dialog_list_item_0", R.layout.layout_unit_dialog_list_item);
      sKeys.put("layout/popup_review_item_0", R.layout.popup_review_item);
      sKeys.put("layout/popup_slide_main_0", R.layout.popup_slide_main);
    }
  }
}
