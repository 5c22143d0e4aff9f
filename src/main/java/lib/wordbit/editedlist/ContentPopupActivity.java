/*
 * Shows one learning item in a popup, picking one of four content panels by the item's level and
 * letting the user page through a list of item ids, bookmark the item and close. onCreate reads
 * the intent extras through parsingData and initializes the panel helpers. View binding later
 * calls initView, which applies the theme and the stage-specific title, and each onResume calls
 * showContent and then updateContent to bind the current item. The "stage" extra decides the
 * title, the ad shown on close and whether the word panel is bound as started by a game, while
 * "is_noti" and "noti_type" decide where nextStep goes after closing. Paging, binding and
 * bookmarking all share mCurrentItem and mCurrentId.
 */
package lib.wordbit.editedlist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.ad.nativead.AdDialog;
import lib.wordbit.LockScreenActivity2;
import lib.wordbit.R;
import lib.wordbit.data.data3.Item3;
import lib.wordbit.delivery.review.ReviewActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AppSettings;
import unnamed.BookmarkRepository;
import unnamed.CoverEvent;
import unnamed.EventLogger;
import unnamed.ItemStore;
import unnamed.LearnLevelButtons;
import unnamed.Logger2;
import unnamed.OverlayNavigator;
import unnamed.PatternSub;
import unnamed.PrefsKt;
import unnamed.SentenceSub;
import unnamed.StudyDataManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeColors;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import unnamed.WordImageSub;
import unnamed.WordSub;

public class ContentPopupActivity extends LockScreenActivity2 {
    /**
     * Item ids to page through, copied from the "list" extra. The position is found by value on
     * each use, so a repeated id always resolves to its first occurrence.
     */
    private List<Integer> mContentList = new ArrayList<>();
    private Item3 mCurrentItem;
    // The "type" extra and the list id of the current item: a review row's id with type 2.
    private int mType;
    private int mCurrentId;

    private int mIconId;
    private int mTitleId;
    private String mExtraText;

    public ConstraintLayout layout_title;

    public ImageView icon;
    public TextView title;
    public TextView text_extra_info;
    public ImageButton button_favorite;

    public ConstraintLayout layout_content;
    public ScrollView scroll;
    public LinearLayout container_word_image, container_word, container_sentence, container_pattern;
    public LinearLayout layout_buttons;
    public ImageButton button_prev, button_next;
    public Button button_close;

    public LinearLayout field_close;

    public TextView text_close;

    public LottieAnimationView dialog_lottie;

    /**
     * Placement name passed to the ad call in close(); initView replaces it for the three game
     * stages.
     */
    public String action = "review_item_popup";
    /**
     * Preference key for a counter that goes up by one each time an item is shown, both on open
     * and on each page step.
     */
    public String learnedUntill = "KEY_LEAREND_UNTILL";

    public LearnLevelButtons mLearnLevelButtons;

    public WordImageSub mWordImageSub;

    public WordSub mWordSub;

    public SentenceSub mSentenceSub;

    public PatternSub mPatternSub;

    /**
     * Last item written to the study history. It is compared by reference, so a repeated onResume
     * on the same item does not record it again.
     */
    public Item3 historyItem;

    public void selectFavoriteIcon(boolean isBookmarked) {
        if (isBookmarked) {
            button_favorite.setSelected(true);
        } else {
            button_favorite.setSelected(false);
        }
    }

    /**
     * The bookmark toggle is hidden when the item is the entry OverlayNavigator is currently
     * displaying. Its selected state is still read from the bookmark store for the current user in
     * both cases.
     */
    public void setFavoriteIcon(Item3 currentItem) {
        boolean showFavorite = true;
        if (currentItem.getItemId() == OverlayNavigator.INSTANCE.getDisplayedEntry().getItemId()) {
            showFavorite = false;
        }

        showFavoriteIcon(showFavorite);

        int userId = AccountManager.UserHolder.INSTANCE.getUserId();
        boolean isFavorite = BookmarkRepository.INSTANCE.isBookmarked(userId, currentItem.getItemId());
        selectFavoriteIcon(isFavorite);
    }

    /**
     * A null item, meaning the store had no match, makes the click do nothing. Otherwise the store
     * toggles the bookmark and returns the new state, which drives the icon and the saved or
     * deleted toast.
     */
    public void updateFavoriteItem() {
        if (mCurrentItem != null) {
            boolean isFavorite = BookmarkRepository.INSTANCE.toggle(mCurrentItem);
            updateFavoriteIcon(isFavorite);
        }
    }

    public void updateFavoriteIcon(boolean isFavorite) {
        ViewUtils.animateClick(button_favorite);

        selectFavoriteIcon(isFavorite);
        if (isFavorite) {
            ToastHelper.INSTANCE.show(R.string.bookmark_saved, Toast.LENGTH_SHORT);
        } else {
            ToastHelper.INSTANCE.show(R.string.bookmark_delete, Toast.LENGTH_SHORT);
        }
    }

    public void showFavoriteIcon(boolean showFavorite) {
        button_favorite.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
    }

    /**
     * Each view takes its background, colors or drawables from ThemeColors. field_close reuses the
     * buttons background so that the stage close field matches the paging bar.
     */
    private void applyTheme() {
        //# ConstraintLayout
        layout_title.setBackgroundResource(ThemeColors.getTitleBackground());

        //# ConstraintLayout
        layout_content.setBackgroundColor(ThemeColors.getContentBackgroundColor());

        //# ImageButton
        button_favorite.setImageResource(ThemeColors.getFavoriteIcon());

        //# LinearLayout
        layout_buttons.setBackgroundResource(ThemeColors.getButtonsBackground());

        //# Button
        ThemeColors.applyCloseButton(button_close);

        field_close.setBackgroundResource(ThemeColors.getButtonsBackground());
        text_close.setTextColor(ThemeColors.getCloseTextColor());

        //# ImageButton
        ThemeColors.applyPrevButton(button_prev);
        ThemeColors.applyNextButton(button_next);
    }

    /**
     * Sets result code 1020 for the caller before any finish. Each ad path finishes and runs
     * nextStep on both dismiss and fail, so the popup leaves whether or not an ad shows. Only
     * preview_game_correct finishes at once, with no ad and no nextStep.
     */
    private void close() {
        setResult(1020);
        if (getIntent().getStringExtra("stage").equals("random_game_wrong")) {
            EventLogger.logEvent("match_wrong_continue");
            // The wrong-answer stage also passes an animation resource and an extra empty string
            // to the ad call, unlike the other ad paths.
            showInterstitialAdInstant(new AdDialog.AdDialogListener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action, R.raw.match_wrong_end_lottie, "");
        } else  if (getIntent().getStringExtra("stage").equals("random_game_hint")) {
            EventLogger.logEvent("match_hint_continue");
            showInterstitialAdInstant(new AdDialog.AdDialogListener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action);
        } else if (getIntent().getStringExtra("stage").equals("preview_game_correct")) {
            finish();
        } else {
            showInterstitialAdInstant(new AdDialog.AdDialogListener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action);
        }
    }

    public void initView() {
        // Both ids default to -1 in parsingData, so the icon and title are set only when the
        // caller supplies both. Otherwise the layout's own values stay, and the game stages below
        // overwrite the title in any case.
        if (mIconId > 0 && mTitleId > 0) {
            icon.setImageResource(mIconId);
            title.setText(getString(mTitleId));
        }

        if (dialog_lottie != null) {
            dialog_lottie.playAnimation();
        }

        // Counts this display; onClickButtonPrev and onClickButtonNext add one per page step.
        PrefsKt.putInt(learnedUntill, PrefsKt.getInt(learnedUntill, 0) + 1);

        // The theme is applied before the stage branches, so their title background and visibility
        // changes take precedence over it.
        applyTheme();

        if (getIntent().getStringExtra("stage").equals("random_game_wrong")) {
            EventLogger.logEvent("match_wrong");
            // close() later passes this value to the ad call.
            action = "match_continue";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.matching_game_popup_wrong_title));
            layout_title.setBackgroundColor(Color.parseColor("#ff7878"));
            // In the game stages the plain close button is replaced by the animated field_close,
            // whose click reaches the same close().
            button_close.setVisibility(View.GONE);

            field_close.setVisibility(View.VISIBLE);


            // Alpha ANIMATION
            Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha);
            field_close.startAnimation(alphaAnimation);
        } else if (getIntent().getStringExtra("stage").equals("random_game_hint")) {
            EventLogger.logEvent("match_hint");
            action = "match_continue_hint";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.matching_game_popup_title_hint));
            button_close.setVisibility(View.GONE);

            field_close.setVisibility(View.VISIBLE);

            // Alpha ANIMATION
            Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha);
            field_close.startAnimation(alphaAnimation);
        } else if (getIntent().getStringExtra("stage").equals("preview_game_correct")) {
            EventLogger.logEvent("preview_game_correct");
            action = "preview_game_correct";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.title_preview_matching_game));
            title.setTypeface(null, Typeface.BOLD);
            button_close.setVisibility(View.GONE);

            field_close.setVisibility(View.VISIBLE);

            // Alpha ANIMATION
            Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha);
            field_close.startAnimation(alphaAnimation);

            // Preloads the interstitial that coverEvent shows for this stage.
            loadInterstitialAd("show_meaning_by_preview");

        }

        text_extra_info.setText(mExtraText);
    }

    /**
     * Delivered on the main thread. Only the preview_game_correct stage reacts: it shows the
     * interstitial preloaded in initView and loads a new one after it is dismissed or fails, so
     * the next cover event has one ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coverEvent(final CoverEvent event) {
        Logger2.INSTANCE.debug("start Cover Ads");

        if (getIntent().getStringExtra("stage").equals("preview_game_correct")) {
            showInterstitialAd(new AdDialog.AdDialogListener() {
                @Override
                public void onDismiss() {
                    loadInterstitialAd("show_meaning_by_preview");
                }

                @Override
                public void onFail() {
                    loadInterstitialAd("show_meaning_by_preview");
                }
            }, "show_meaning_by_preview");
        }
    }

    /**
     * Does nothing unless the popup was opened from a notification. A noti_type other than -1
     * reopens ReviewActivity with that type and with is_noti set; a missing noti_type hands
     * control to OverlayNavigator instead.
     */
    private void nextStep() {
        if (!getIntent().getBooleanExtra("is_noti", false)) {
        } else {
            int notiType = getIntent().getIntExtra("noti_type", -1);
            if (notiType != -1) {
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.putExtra("type", notiType);
                intent.putExtra("is_noti", true);
                startActivity(intent);
            } else {
                OverlayNavigator.INSTANCE.launch(this);
            }
        }
    }

    public void onClickBookmarkButton(View v) {
        updateFavoriteItem();
    }

    public void onClickClose() {
        close();
    }

    /**
     * Reached from the field_close view that replaces button_close in the game stages.
     */
    public void onClickFieldClose() {
        close();
    }

    /**
     * Back goes through the same close() path, so the result code, the ad and nextStep all apply.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * A missing "list" extra leaves mContentList empty, which hides both paging buttons. A type of
     * 2 reads the item, and those that prev and next page to, from the review store, any other
     * value from the normal store. A missing item_id is looked up as -1.
     */
    private void parsingData() {
        Intent intent = getIntent();

        mContentList.clear();
        List<Integer> list = (List<Integer>) intent.getSerializableExtra("list");
        if (list != null) {
            mContentList.addAll(list);
        }

        mIconId = intent.getIntExtra("icon", -1);
        mTitleId = intent.getIntExtra("title", -1);
        int itemId = intent.getIntExtra("item_id", -1);
        mExtraText = intent.getStringExtra("extra_text");

        int type = intent.getIntExtra("type", -1);
        mType = type;
        mCurrentId = itemId;
        if (type == 2) {
            mCurrentItem = ItemStore.INSTANCE.getReviewItem(itemId);
        } else {
            mCurrentItem = ItemStore.INSTANCE.getItem(itemId);
        }
    }

    /**
     * Runs inside onCreate before any view is bound. The helpers receive this activity here and
     * are bound to items only later, from updateContent.
     */
    private void initialize() {
        parsingData();

        mLearnLevelButtons.init(this);

        mWordImageSub.init(this);
        mWordSub.init(this);
        mSentenceSub.init(this);
        mPatternSub.init(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeColors.applyWindowTheme(this);

        initialize();

        // The start event is logged only for opens without a noti_type extra.
        if (getIntent().getIntExtra("noti_type", -1) == -1) {
            EventLogger.logEvent("content_popup_start");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        OverlayNavigator.INSTANCE.onActivityResumed(this);

        // Content is rebound on every resume. An id the store did not resolve leaves mCurrentItem
        // null, and the panels are then left untouched.
        if (mCurrentItem != null) {
            // # 표시할 UI 결정
            showContent();

            // # 컨텐츠 설정
            updateContent();
        }
    }

    /**
     * All four panels are hidden first, so exactly one is visible for the four known levels and
     * none for any other level.
     */
    private void showContent() {
        container_word_image.setVisibility(View.GONE);
        container_word.setVisibility(View.GONE);
        container_sentence.setVisibility(View.GONE);
        container_pattern.setVisibility(View.GONE);

        Item3.Level level = mCurrentItem.getLevel();
        if (level == Item3.Level.ELEMENTRY) {
            container_word_image.setVisibility(View.VISIBLE);
        } else if (level == Item3.Level.WORD) {
            container_word.setVisibility(View.VISIBLE);
        } else if (level == Item3.Level.SENTENCE) {
            container_sentence.setVisibility(View.VISIBLE);
        } else if (level == Item3.Level.PATTERN) {
            container_pattern.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent() {
        // Records the item in the study history only once per shown item
        if (historyItem == null || historyItem != mCurrentItem) {
            historyItem = mCurrentItem;
            // History records the raw stage extra, not the ad placement name.
            String stage = getIntent().getStringExtra("stage");
            StudyDataManager.INSTANCE.addHistory(stage, "study", mCurrentItem);
        }

        // Only the panel that showContent made visible is bound. For WORD, the
        // preview_game_correct stage passes true, marking the word panel as opened from a game.
        switch (mCurrentItem.getLevel()) {
            case ELEMENTRY:
                mWordImageSub.bind(mCurrentItem);
                break;
            case WORD:
                boolean isStartByGame = false;
                if (getIntent().getStringExtra("stage").equals("preview_game_correct")) {
                    isStartByGame = true;
                }
                mWordSub.bind(mCurrentItem, isStartByGame);
                break;
            case SENTENCE:
                mSentenceSub.bind(mCurrentItem);
                break;
            case PATTERN:
                mPatternSub.bind(mCurrentItem);
                break;
        }

        updateUi();

        mLearnLevelButtons.bind(mCurrentItem);
    }

    private void updateUi() {
        updatePreNextButton();

        setFavoriteIcon(mCurrentItem);
    }

    /**
     * Example: with the list [5, 8, 9] and current id 5, position 0 makes prev INVISIBLE, which
     * keeps its space, and leaves next visible. At id 9, position 2 equals size - 1, so next
     * becomes INVISIBLE. A one-element list hides both with GONE. Invisible and gone views take no
     * clicks, so at either end the matching click handler cannot be reached.
     */
    private void updatePreNextButton() {
        int size = mContentList.size();

        if (size == 0) {
            button_prev.setVisibility(View.GONE);
            button_next.setVisibility(View.GONE);
        } else {
            int currentPos = mContentList.indexOf(mCurrentId);

            button_prev.setVisibility(View.VISIBLE);
            button_next.setVisibility(View.VISIBLE);

            if (size == 1) {
                button_prev.setVisibility(View.GONE);
                button_next.setVisibility(View.GONE);
            } else if (currentPos == 0) {
                button_prev.setVisibility(View.INVISIBLE);
            } else if (currentPos == size - 1) {
                button_next.setVisibility(View.INVISIBLE);
            }
        }

        // Layout direction follows the app's RTL setting, so prev and next swap sides for
        // right-to-left languages.
        if (AppSettings.INSTANCE.isRtl()) {
            layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Finds the current id's position by value and steps back one. It reloads the item from the
     * review store when mType is 2 and from the normal store otherwise, then rebinds, replays the
     * animation and counts the display as initView does. The prev button is not clickable at
     * position 0.
     */
    public void onClickButtonPrev() {
        int currentPos = mContentList.indexOf(mCurrentId);
        int prevPos = currentPos - 1;
        int itemId = mContentList.get(prevPos);
        mCurrentId = itemId;
        mCurrentItem = mType == 2 ? ItemStore.INSTANCE.getReviewItem(itemId) : ItemStore.INSTANCE.getItem(itemId);
        // # 표시할 UI 결정
        showContent();
        // # 컨텐츠 설정
        updateContent();

        if (dialog_lottie != null) {
            dialog_lottie.playAnimation();
        }

        PrefsKt.putInt(learnedUntill, PrefsKt.getInt(learnedUntill, 0) + 1);
    }

    /**
     * Mirrors onClickButtonPrev but steps forward one; the next button is not clickable at the
     * last position.
     */
    public void onClickButtonNext() {
        int currentPos = mContentList.indexOf(mCurrentId);
        int nextPos = currentPos + 1;
        int itemId = mContentList.get(nextPos);
        mCurrentId = itemId;
        mCurrentItem = mType == 2 ? ItemStore.INSTANCE.getReviewItem(itemId) : ItemStore.INSTANCE.getItem(itemId);
        // # 표시할 UI 결정
        showContent();
        // # 컨텐츠 설정
        updateContent();
        if (dialog_lottie != null) {
            dialog_lottie.playAnimation();
        }

        PrefsKt.putInt(learnedUntill, PrefsKt.getInt(learnedUntill, 0) + 1);
    }

    /**
     * Returns null when the id from the intent matched no item in the store.
     */
    public Item3 getCurrentItem() {
        return mCurrentItem;
    }
}
