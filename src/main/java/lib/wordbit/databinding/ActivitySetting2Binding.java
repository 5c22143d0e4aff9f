/*
 * Holds typed references to the views of the activity_setting2 layout so callers need not look
 * each one up by id. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind finds every required id under the root, wraps some found views in their own
 * binding classes, and passes all results to the private constructor. If any id is absent, bind
 * stops at the first missing one and throws a NullPointerException naming it, so a returned
 * instance has every field set. The root must be a RelativeLayout, because bind casts it to that
 * type.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

/**
 * Implements the AndroidX ViewBinding contract, whose only required method is getRoot. All other
 * fields are public and final, so callers read views directly, e.g. binding.buttonClose, with no
 * further lookups.
 */
public final class ActivitySetting2Binding implements ViewBinding {
  /**
   * This is the top-level view given to bind. It is kept private and exposed only through getRoot,
   * so it is the single view to add to a window or parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the view found under ad_layout. Its own fields reach the
   * views inside that view, rather than exposing the container view itself.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final Button btnLockscreen;

  @NonNull
  public final LinearLayout btnLockscreenContainer;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView headerAppInfo;

  @NonNull
  public final TextView headerDelivery;

  @NonNull
  public final TextView headerGeneral;

  @NonNull
  public final TextView headerNoti;

  @NonNull
  public final TextView headerOthers;

  @NonNull
  public final TextView headerPronunciation;

  @NonNull
  public final TextView headerSelectMode;

  @NonNull
  public final TextView headerSupport;

  /**
   * Each field typed ItemSettingBinding wraps one row view found under its own id. The same
   * binding class is reused for every such row, so a row's inner views are reached through that
   * field, e.g. itemTheme's own fields, rather than by separate ids here.
   */
  @NonNull
  public final ItemSettingBinding itemAppInfo;

  @NonNull
  public final ItemSettingBinding itemAutoTts;

  @NonNull
  public final ItemSettingBinding itemButtonSwap;

  @NonNull
  public final ItemSettingBinding itemCautionBattery;

  @NonNull
  public final ItemSettingBinding itemChoiceVoice;

  @NonNull
  public final ItemSettingBinding itemContentClick;

  @NonNull
  public final ItemSettingBinding itemDeleteHistory;

  @NonNull
  public final ItemSettingBinding itemFavorite;

  @NonNull
  public final ItemSettingBinding itemFeedback;

  @NonNull
  public final ItemSettingBinding itemFontPhrase;

  @NonNull
  public final ItemSettingBinding itemFontVocb;

  @NonNull
  public final ItemSettingBinding itemGoPlaystore;

  @NonNull
  public final ItemSettingBinding itemGoogleBackup;

  @NonNull
  public final ItemSettingBinding itemGoogleSync;

  @NonNull
  public final ItemSettingBinding itemInstallTts;

  @NonNull
  public final ItemSettingBinding itemLearnedStatistics;

  @NonNull
  public final ItemSettingBinding itemNotiColor;

  @NonNull
  public final ItemSettingBinding itemOffApp;

  @NonNull
  public final ItemSettingBinding itemOffForAlarm;

  @NonNull
  public final ItemSettingBinding itemOkButtonNext;

  @NonNull
  public final ItemSettingBinding itemOtherLanguages;

  @NonNull
  public final ItemSettingBinding itemPincodeSetting;

  @NonNull
  public final ItemSettingBinding itemReviewNotiSetting;

  @NonNull
  public final ItemSettingBinding itemReviewReceiveSetting;

  @NonNull
  public final ItemSettingBinding itemReviewSetting;

  /**
   * Unlike the neighbouring rows, this one is typed LayoutSettingStudyModeBinding, so its inner
   * views differ from those of the ItemSettingBinding fields.
   */
  @NonNull
  public final LayoutSettingStudyModeBinding itemSelectMode;

  @NonNull
  public final ItemSettingBinding itemShare;

  /**
   * This row uses its own binding type, ItemSettingShortcutBinding, rather than the shared row
   * binding.
   */
  @NonNull
  public final ItemSettingShortcutBinding itemShortcut;

  @NonNull
  public final ItemSettingBinding itemShowMeaning;

  @NonNull
  public final ItemSettingBinding itemSortWords;

  @NonNull
  public final ItemSettingBinding itemStressMarkNSyllable;

  @NonNull
  public final ItemSettingBinding itemTheme;

  @NonNull
  public final ItemSettingBinding itemTtsSetting;

  /**
   * Both this row and itemTtsWeb use ItemSettingRadioBinding instead of ItemSettingBinding.
   */
  @NonNull
  public final ItemSettingRadioBinding itemTtsSystem;

  @NonNull
  public final ItemSettingRadioBinding itemTtsWeb;

  @NonNull
  public final ItemSettingBinding itemTutorial;

  @NonNull
  public final ItemSettingBinding itemUseMarks;

  @NonNull
  public final ItemSettingBinding itemWrongAnswers;

  @NonNull
  public final TextView openAdStatus;

  @NonNull
  public final FrameLayout popupDim;

  /**
   * Holds a nested binding over the view found under popup_slide_main, so that view's children are
   * reached through this field.
   */
  @NonNull
  public final PopupSlideMainBinding popupSlideMain;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final ScrollView scroll;

  private ActivitySetting2Binding(@NonNull RelativeLayout rootView,
      @NonNull ContainerBannerBinding adLayout, @NonNull LinearLayout bg,
      @NonNull Button btnLockscreen, @NonNull LinearLayout btnLockscreenContainer,
      @NonNull Button buttonClose, @NonNull TextView headerAppInfo, @NonNull TextView headerDelivery,
      @NonNull TextView headerGeneral, @NonNull TextView headerNoti, @NonNull TextView headerOthers,
      @NonNull TextView headerPronunciation, @NonNull TextView headerSelectMode,
      @NonNull TextView headerSupport, @NonNull ItemSettingBinding itemAppInfo,
      @NonNull ItemSettingBinding itemAutoTts, @NonNull ItemSettingBinding itemButtonSwap,
      @NonNull ItemSettingBinding itemCautionBattery, @NonNull ItemSettingBinding itemChoiceVoice,
      @NonNull ItemSettingBinding itemContentClick, @NonNull ItemSettingBinding itemDeleteHistory,
      @NonNull ItemSettingBinding itemFavorite, @NonNull ItemSettingBinding itemFeedback,
      @NonNull ItemSettingBinding itemFontPhrase, @NonNull ItemSettingBinding itemFontVocb,
      @NonNull ItemSettingBinding itemGoPlaystore, @NonNull ItemSettingBinding itemGoogleBackup,
      @NonNull ItemSettingBinding itemGoogleSync, @NonNull ItemSettingBinding itemInstallTts,
      @NonNull ItemSettingBinding itemLearnedStatistics, @NonNull ItemSettingBinding itemNotiColor,
      @NonNull ItemSettingBinding itemOffApp, @NonNull ItemSettingBinding itemOffForAlarm,
      @NonNull ItemSettingBinding itemOkButtonNext, @NonNull ItemSettingBinding itemOtherLanguages,
      @NonNull ItemSettingBinding itemPincodeSetting,
      @NonNull ItemSettingBinding itemReviewNotiSetting,
      @NonNull ItemSettingBinding itemReviewReceiveSetting,
      @NonNull ItemSettingBinding itemReviewSetting,
      @NonNull LayoutSettingStudyModeBinding itemSelectMode, @NonNull ItemSettingBinding itemShare,
      @NonNull ItemSettingShortcutBinding itemShortcut,
      @NonNull ItemSettingBinding itemShowMeaning, @NonNull ItemSettingBinding itemSortWords,
      @NonNull ItemSettingBinding itemStressMarkNSyllable, @NonNull ItemSettingBinding itemTheme,
      @NonNull ItemSettingBinding itemTtsSetting, @NonNull ItemSettingRadioBinding itemTtsSystem,
      @NonNull ItemSettingRadioBinding itemTtsWeb, @NonNull ItemSettingBinding itemTutorial,
      @NonNull ItemSettingBinding itemUseMarks, @NonNull ItemSettingBinding itemWrongAnswers,
      @NonNull TextView openAdStatus, @NonNull FrameLayout popupDim,
      @NonNull PopupSlideMainBinding popupSlideMain, @NonNull LinearLayout reviewLayout,
      @NonNull ScrollView scroll) {
    // These are plain assignments in declaration order with no checks. No view is touched, so
    // construction cannot fail once bind has gathered the arguments.
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bg = bg;
    this.btnLockscreen = btnLockscreen;
    this.btnLockscreenContainer = btnLockscreenContainer;
    this.buttonClose = buttonClose;
    this.headerAppInfo = headerAppInfo;
    this.headerDelivery = headerDelivery;
    this.headerGeneral = headerGeneral;
    this.headerNoti = headerNoti;
    this.headerOthers = headerOthers;
    this.headerPronunciation = headerPronunciation;
    this.headerSelectMode = headerSelectMode;
    this.headerSupport = headerSupport;
    this.itemAppInfo = itemAppInfo;
    this.itemAutoTts = itemAutoTts;
    this.itemButtonSwap = itemButtonSwap;
    this.itemCautionBattery = itemCautionBattery;
    this.itemChoiceVoice = itemChoiceVoice;
    this.itemContentClick = itemContentClick;
    this.itemDeleteHistory = itemDeleteHistory;
    this.itemFavorite = itemFavorite;
    this.itemFeedback = itemFeedback;
    this.itemFontPhrase = itemFontPhrase;
    this.itemFontVocb = itemFontVocb;
    this.itemGoPlaystore = itemGoPlaystore;
    this.itemGoogleBackup = itemGoogleBackup;
    this.itemGoogleSync = itemGoogleSync;
    this.itemInstallTts = itemInstallTts;
    this.itemLearnedStatistics = itemLearnedStatistics;
    this.itemNotiColor = itemNotiColor;
    this.itemOffApp = itemOffApp;
    this.itemOffForAlarm = itemOffForAlarm;
    this.itemOkButtonNext = itemOkButtonNext;
    this.itemOtherLanguages = itemOtherLanguages;
    this.itemPincodeSetting = itemPincodeSetting;
    this.itemReviewNotiSetting = itemReviewNotiSetting;
    this.itemReviewReceiveSetting = itemReviewReceiveSetting;
    this.itemReviewSetting = itemReviewSetting;
    this.itemSelectMode = itemSelectMode;
    this.itemShare = itemShare;
    this.itemShortcut = itemShortcut;
    this.itemShowMeaning = itemShowMeaning;
    this.itemSortWords = itemSortWords;
    this.itemStressMarkNSyllable = itemStressMarkNSyllable;
    this.itemTheme = itemTheme;
    this.itemTtsSetting = itemTtsSetting;
    this.itemTtsSystem = itemTtsSystem;
    this.itemTtsWeb = itemTtsWeb;
    this.itemTutorial = itemTutorial;
    this.itemUseMarks = itemUseMarks;
    this.itemWrongAnswers = itemWrongAnswers;
    this.openAdStatus = openAdStatus;
    this.popupDim = popupDim;
    this.popupSlideMain = popupSlideMain;
    this.reviewLayout = reviewLayout;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout. Narrowing the return
    // type is allowed because ViewBinding declares getRoot as returning View.
    return rootView;
  }

  @NonNull
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching. The inflated root therefore has no parent to
    // supply layout params and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when attaching is requested. When
    // LayoutInflater attaches, it returns the parent rather than the inflated root. Inflating
    // detached keeps root as the layout's own top view, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_setting2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. With a null parent this throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is already attached. If a required id is missing, the exception is
    // thrown while root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetting2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each findViewById, so when a
    // lookup fails and the block is left, it still names the failing view for the error message.
    int id;
    // This labeled block is the single exit for every missing view. Each null check breaks out to
    // the error path below, while the success path returns from inside the block, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.ad_layout;
      // findViewById searches rootView and its descendants and returns the first match, or null
      // when none has the id. Views that get a nested binding are fetched as plain View and
      // wrapped afterwards.
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind for the views under adLayout. Any exception
      // from that call propagates from here, and the remaining lookups are skipped.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      id = R.id.bg;
      // The generic findViewById result is assigned to a typed local. A view that has this id but
      // a different class therefore fails here with ClassCastException, not with the missing-id
      // error.
      LinearLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_lockscreen;
      Button btnLockscreen = rootView.findViewById(id);
      if (btnLockscreen == null) {
        break missingId;
      }

      id = R.id.btn_lockscreen_container;
      LinearLayout btnLockscreenContainer = rootView.findViewById(id);
      if (btnLockscreenContainer == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.header_app_info;
      TextView headerAppInfo = rootView.findViewById(id);
      if (headerAppInfo == null) {
        break missingId;
      }

      id = R.id.header_delivery;
      TextView headerDelivery = rootView.findViewById(id);
      if (headerDelivery == null) {
        break missingId;
      }

      id = R.id.header_general;
      TextView headerGeneral = rootView.findViewById(id);
      if (headerGeneral == null) {
        break missingId;
      }

      id = R.id.header_noti;
      TextView headerNoti = rootView.findViewById(id);
      if (headerNoti == null) {
        break missingId;
      }

      id = R.id.header_others;
      TextView headerOthers = rootView.findViewById(id);
      if (headerOthers == null) {
        break missingId;
      }

      id = R.id.header_pronunciation;
      TextView headerPronunciation = rootView.findViewById(id);
      if (headerPronunciation == null) {
        break missingId;
      }

      id = R.id.header_select_mode;
      TextView headerSelectMode = rootView.findViewById(id);
      if (headerSelectMode == null) {
        break missingId;
      }

      id = R.id.header_support;
      TextView headerSupport = rootView.findViewById(id);
      if (headerSupport == null) {
        break missingId;
      }

      // From here on, most entries are rows that are found and then wrapped. The order of lookups
      // only decides which missing id is reported first: if both item_app_info and item_theme are
      // absent, the message names item_app_info.
      id = R.id.item_app_info;
      View itemAppInfo = rootView.findViewById(id);
      if (itemAppInfo == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemAppInfo = ItemSettingBinding.bind(itemAppInfo);

      id = R.id.item_auto_tts;
      View itemAutoTts = rootView.findViewById(id);
      if (itemAutoTts == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemAutoTts = ItemSettingBinding.bind(itemAutoTts);

      id = R.id.item_button_swap;
      View itemButtonSwap = rootView.findViewById(id);
      if (itemButtonSwap == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemButtonSwap = ItemSettingBinding.bind(itemButtonSwap);

      id = R.id.item_caution_battery;
      View itemCautionBattery = rootView.findViewById(id);
      if (itemCautionBattery == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemCautionBattery = ItemSettingBinding.bind(itemCautionBattery);

      id = R.id.item_choice_voice;
      View itemChoiceVoice = rootView.findViewById(id);
      if (itemChoiceVoice == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemChoiceVoice = ItemSettingBinding.bind(itemChoiceVoice);

      id = R.id.item_content_click;
      View itemContentClick = rootView.findViewById(id);
      if (itemContentClick == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemContentClick = ItemSettingBinding.bind(itemContentClick);

      id = R.id.item_delete_history;
      View itemDeleteHistory = rootView.findViewById(id);
      if (itemDeleteHistory == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemDeleteHistory = ItemSettingBinding.bind(itemDeleteHistory);

      id = R.id.item_favorite;
      View itemFavorite = rootView.findViewById(id);
      if (itemFavorite == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemFavorite = ItemSettingBinding.bind(itemFavorite);

      id = R.id.item_feedback;
      View itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemFeedback = ItemSettingBinding.bind(itemFeedback);

      id = R.id.item_font_phrase;
      View itemFontPhrase = rootView.findViewById(id);
      if (itemFontPhrase == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemFontPhrase = ItemSettingBinding.bind(itemFontPhrase);

      id = R.id.item_font_vocb;
      View itemFontVocb = rootView.findViewById(id);
      if (itemFontVocb == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemFontVocb = ItemSettingBinding.bind(itemFontVocb);

      id = R.id.item_go_playstore;
      View itemGoPlaystore = rootView.findViewById(id);
      if (itemGoPlaystore == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemGoPlaystore = ItemSettingBinding.bind(itemGoPlaystore);

      id = R.id.item_google_backup;
      View itemGoogleBackup = rootView.findViewById(id);
      if (itemGoogleBackup == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemGoogleBackup = ItemSettingBinding.bind(itemGoogleBackup);

      id = R.id.item_google_sync;
      View itemGoogleSync = rootView.findViewById(id);
      if (itemGoogleSync == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemGoogleSync = ItemSettingBinding.bind(itemGoogleSync);

      id = R.id.item_install_tts;
      View itemInstallTts = rootView.findViewById(id);
      if (itemInstallTts == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemInstallTts = ItemSettingBinding.bind(itemInstallTts);

      id = R.id.item_learned_statistics;
      View itemLearnedStatistics = rootView.findViewById(id);
      if (itemLearnedStatistics == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemLearnedStatistics = ItemSettingBinding.bind(itemLearnedStatistics);

      id = R.id.item_noti_color;
      View itemNotiColor = rootView.findViewById(id);
      if (itemNotiColor == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemNotiColor = ItemSettingBinding.bind(itemNotiColor);

      id = R.id.item_off_app;
      View itemOffApp = rootView.findViewById(id);
      if (itemOffApp == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemOffApp = ItemSettingBinding.bind(itemOffApp);

      id = R.id.item_off_for_alarm;
      View itemOffForAlarm = rootView.findViewById(id);
      if (itemOffForAlarm == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemOffForAlarm = ItemSettingBinding.bind(itemOffForAlarm);

      id = R.id.item_ok_button_next;
      View itemOkButtonNext = rootView.findViewById(id);
      if (itemOkButtonNext == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemOkButtonNext = ItemSettingBinding.bind(itemOkButtonNext);

      id = R.id.item_other_languages;
      View itemOtherLanguages = rootView.findViewById(id);
      if (itemOtherLanguages == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemOtherLanguages = ItemSettingBinding.bind(itemOtherLanguages);

      id = R.id.item_pincode_setting;
      View itemPincodeSetting = rootView.findViewById(id);
      if (itemPincodeSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemPincodeSetting = ItemSettingBinding.bind(itemPincodeSetting);

      id = R.id.item_review_noti_setting;
      View itemReviewNotiSetting = rootView.findViewById(id);
      if (itemReviewNotiSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemReviewNotiSetting = ItemSettingBinding.bind(itemReviewNotiSetting);

      id = R.id.item_review_receive_setting;
      View itemReviewReceiveSetting = rootView.findViewById(id);
      if (itemReviewReceiveSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemReviewReceiveSetting = ItemSettingBinding.bind(itemReviewReceiveSetting);

      id = R.id.item_review_setting;
      View itemReviewSetting = rootView.findViewById(id);
      if (itemReviewSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemReviewSetting = ItemSettingBinding.bind(itemReviewSetting);

      id = R.id.item_select_mode;
      View itemSelectMode = rootView.findViewById(id);
      if (itemSelectMode == null) {
        break missingId;
      }
      // The view under item_select_mode is wrapped by LayoutSettingStudyModeBinding, matching its
      // field's type. Passing it to ItemSettingBinding instead would not compile against the
      // constructor.
      LayoutSettingStudyModeBinding binding_itemSelectMode = LayoutSettingStudyModeBinding.bind(itemSelectMode);

      id = R.id.item_share;
      View itemShare = rootView.findViewById(id);
      if (itemShare == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemShare = ItemSettingBinding.bind(itemShare);

      id = R.id.item_shortcut;
      View itemShortcut = rootView.findViewById(id);
      if (itemShortcut == null) {
        break missingId;
      }
      ItemSettingShortcutBinding binding_itemShortcut = ItemSettingShortcutBinding.bind(itemShortcut);

      id = R.id.item_show_meaning;
      View itemShowMeaning = rootView.findViewById(id);
      if (itemShowMeaning == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemShowMeaning = ItemSettingBinding.bind(itemShowMeaning);

      id = R.id.item_sort_words;
      View itemSortWords = rootView.findViewById(id);
      if (itemSortWords == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemSortWords = ItemSettingBinding.bind(itemSortWords);

      id = R.id.item_stress_mark_n_syllable;
      View itemStressMarkNSyllable = rootView.findViewById(id);
      if (itemStressMarkNSyllable == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemStressMarkNSyllable = ItemSettingBinding.bind(itemStressMarkNSyllable);

      id = R.id.item_theme;
      View itemTheme = rootView.findViewById(id);
      if (itemTheme == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemTheme = ItemSettingBinding.bind(itemTheme);

      id = R.id.item_tts_setting;
      View itemTtsSetting = rootView.findViewById(id);
      if (itemTtsSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemTtsSetting = ItemSettingBinding.bind(itemTtsSetting);

      id = R.id.item_tts_system;
      View itemTtsSystem = rootView.findViewById(id);
      if (itemTtsSystem == null) {
        break missingId;
      }
      // The two TTS rows are wrapped with ItemSettingRadioBinding, matching the radio-typed fields
      // declared for them.
      ItemSettingRadioBinding binding_itemTtsSystem = ItemSettingRadioBinding.bind(itemTtsSystem);

      id = R.id.item_tts_web;
      View itemTtsWeb = rootView.findViewById(id);
      if (itemTtsWeb == null) {
        break missingId;
      }
      ItemSettingRadioBinding binding_itemTtsWeb = ItemSettingRadioBinding.bind(itemTtsWeb);

      id = R.id.item_tutorial;
      View itemTutorial = rootView.findViewById(id);
      if (itemTutorial == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemTutorial = ItemSettingBinding.bind(itemTutorial);

      id = R.id.item_use_marks;
      View itemUseMarks = rootView.findViewById(id);
      if (itemUseMarks == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemUseMarks = ItemSettingBinding.bind(itemUseMarks);

      id = R.id.item_wrong_answers;
      View itemWrongAnswers = rootView.findViewById(id);
      if (itemWrongAnswers == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemWrongAnswers = ItemSettingBinding.bind(itemWrongAnswers);

      id = R.id.open_ad_status;
      TextView openAdStatus = rootView.findViewById(id);
      if (openAdStatus == null) {
        break missingId;
      }

      id = R.id.popup_dim;
      FrameLayout popupDim = rootView.findViewById(id);
      if (popupDim == null) {
        break missingId;
      }

      id = R.id.popup_slide_main;
      View popupSlideMain = rootView.findViewById(id);
      if (popupSlideMain == null) {
        break missingId;
      }
      // popup_slide_main is the last view that gets a nested binding. The views after it are
      // stored as found.
      PopupSlideMainBinding binding_popupSlideMain = PopupSlideMainBinding.bind(popupSlideMain);

      id = R.id.review_layout;
      LinearLayout reviewLayout = rootView.findViewById(id);
      if (reviewLayout == null) {
        break missingId;
      }

      // scroll is the last of 56 lookups, so reaching the return below means every one of them
      // succeeded.
      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout; any other root type throws ClassCastException here, after all children
      // were already found. Arguments must follow the constructor's parameter order, because many
      // share a type and a swap would still compile.
      return new ActivitySetting2Binding((RelativeLayout) rootView, binding_adLayout, bg,
          btnLockscreen, btnLockscreenContainer, buttonClose, headerAppInfo, headerDelivery,
          headerGeneral, headerNoti, headerOthers, headerPronunciation, headerSelectMode,
          headerSupport, binding_itemAppInfo, binding_itemAutoTts, binding_itemButtonSwap,
          binding_itemCautionBattery, binding_itemChoiceVoice, binding_itemContentClick,
          binding_itemDeleteHistory, binding_itemFavorite, binding_itemFeedback,
          binding_itemFontPhrase, binding_itemFontVocb, binding_itemGoPlaystore,
          binding_itemGoogleBackup, binding_itemGoogleSync, binding_itemInstallTts,
          binding_itemLearnedStatistics, binding_itemNotiColor, binding_itemOffApp,
          binding_itemOffForAlarm, binding_itemOkButtonNext, binding_itemOtherLanguages,
          binding_itemPincodeSetting, binding_itemReviewNotiSetting,
          binding_itemReviewReceiveSetting, binding_itemReviewSetting, binding_itemSelectMode,
          binding_itemShare, binding_itemShortcut, binding_itemShowMeaning, binding_itemSortWords,
          binding_itemStressMarkNSyllable, binding_itemTheme, binding_itemTtsSetting,
          binding_itemTtsSystem, binding_itemTtsWeb, binding_itemTutorial, binding_itemUseMarks,
          binding_itemWrongAnswers, openAdStatus, popupDim, binding_popupSlideMain, reviewLayout,
          scroll);
    }
    // getResourceName turns the numeric id into its full resource name of package, type and entry.
    // For example, a missing scroll gives a name ending in id/scroll. If the id is unknown to the
    // resources, that call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding. Views
    // and nested bindings made before the failure are simply discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
