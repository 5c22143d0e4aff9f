/*
 * Holds typed references to the views of the activity_content_popup layout, so callers reach them
 * without their own lookups. inflate builds the layout and hands its root to bind. bind finds each
 * required view by id under that root and wraps included layouts in their own binding classes. If
 * any lookup fails, bind throws instead of returning a partly filled binding, so every field of a
 * returned instance is set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

public final class ActivityContentPopupBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included banner container. Its own views are reached through this
   * object.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrev;

  /**
   * The four learning containers below are nested bindings, each bound from the view found under
   * its id.
   */
  @NonNull
  public final LayoutLearningPatternBinding containerPattern;

  @NonNull
  public final LayoutLearningSentenceBinding containerSentence;

  @NonNull
  public final LayoutLearningWordBinding containerWord;

  @NonNull
  public final LayoutLearningWordImageBinding containerWordImage;

  @NonNull
  public final LottieAnimationView dialogLottie;

  @NonNull
  public final LinearLayout fieldClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPopup;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Nested binding for the included level-button layout.
   */
  @NonNull
  public final LayoutLearnlevelButtonsBinding learnlevelButtons;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textExtraInfo;

  @NonNull
  public final TextView title;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private ActivityContentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerBannerBinding adLayout, @NonNull Button buttonClose,
      @NonNull ImageButton buttonFavorite, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPrev, @NonNull LayoutLearningPatternBinding containerPattern,
      @NonNull LayoutLearningSentenceBinding containerSentence,
      @NonNull LayoutLearningWordBinding containerWord,
      @NonNull LayoutLearningWordImageBinding containerWordImage,
      @NonNull LottieAnimationView dialogLottie, @NonNull LinearLayout fieldClose,
      @NonNull ImageView icon, @NonNull LinearLayout layoutAd, @NonNull LinearLayout layoutButtons,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutPopup,
      @NonNull ConstraintLayout layoutTitle,
      @NonNull LayoutLearnlevelButtonsBinding learnlevelButtons, @NonNull ScrollView scroll,
      @NonNull TextView textClose, @NonNull TextView textExtraInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.buttonClose = buttonClose;
    this.buttonFavorite = buttonFavorite;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.containerPattern = containerPattern;
    this.containerSentence = containerSentence;
    this.containerWord = containerWord;
    this.containerWordImage = containerWordImage;
    this.dialogLottie = dialogLottie;
    this.fieldClose = fieldClose;
    this.icon = icon;
    this.layoutAd = layoutAd;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutPopup = layoutPopup;
    this.layoutTitle = layoutTitle;
    this.learnlevelButtons = learnlevelButtons;
    this.scroll = scroll;
    this.textClose = textClose;
    this.textExtraInfo = textExtraInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout params for the root
   * view.
   */
  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, and the root is added by hand afterwards. That way the returned view
    // is the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run inside the labeled block missingId. id is assigned before each findViewById,
   * so on a break it still holds the first id that was not found.
   */
  @NonNull
  public static ActivityContentPopupBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return at the end of the block and falls through to the exception below.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // Included layouts are bound right after they are found, and their own bind can throw if
      // their children are missing.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = rootView.findViewById(id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton buttonPrev = rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.container_pattern;
      View containerPattern = rootView.findViewById(id);
      if (containerPattern == null) {
        break missingId;
      }
      LayoutLearningPatternBinding binding_containerPattern = LayoutLearningPatternBinding.bind(containerPattern);

      id = R.id.container_sentence;
      View containerSentence = rootView.findViewById(id);
      if (containerSentence == null) {
        break missingId;
      }
      LayoutLearningSentenceBinding binding_containerSentence = LayoutLearningSentenceBinding.bind(containerSentence);

      id = R.id.container_word;
      View containerWord = rootView.findViewById(id);
      if (containerWord == null) {
        break missingId;
      }
      LayoutLearningWordBinding binding_containerWord = LayoutLearningWordBinding.bind(containerWord);

      id = R.id.container_word_image;
      View containerWordImage = rootView.findViewById(id);
      if (containerWordImage == null) {
        break missingId;
      }
      LayoutLearningWordImageBinding binding_containerWordImage = LayoutLearningWordImageBinding.bind(containerWordImage);

      id = R.id.dialog_lottie;
      LottieAnimationView dialogLottie = rootView.findViewById(id);
      if (dialogLottie == null) {
        break missingId;
      }

      id = R.id.field_close;
      LinearLayout fieldClose = rootView.findViewById(id);
      if (fieldClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      LinearLayout layoutPopup = rootView.findViewById(id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.learnlevel_buttons;
      View learnlevelButtons = rootView.findViewById(id);
      if (learnlevelButtons == null) {
        break missingId;
      }
      LayoutLearnlevelButtonsBinding binding_learnlevelButtons = LayoutLearnlevelButtonsBinding.bind(learnlevelButtons);

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_close;
      TextView textClose = rootView.findViewById(id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_extra_info;
      TextView textExtraInfo = rootView.findViewById(id);
      if (textExtraInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivityContentPopupBinding((ConstraintLayout) rootView, binding_adLayout,
          buttonClose, buttonFavorite, buttonNext, buttonPrev, binding_containerPattern,
          binding_containerSentence, binding_containerWord, binding_containerWordImage,
          dialogLottie, fieldClose, icon, layoutAd, layoutButtons, layoutContent, layoutPopup,
          layoutTitle, binding_learnlevelButtons, scroll, textClose, textExtraInfo, title);
    }
    // getResourceName yields the "package:type/entry" form. For example, if button_close is
    // absent, the message ends with ":id/button_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
