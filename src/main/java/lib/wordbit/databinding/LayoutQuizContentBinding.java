/*
 * Wraps the quiz content layout so that callers reach its child views through typed fields instead
 * of repeated id lookups. The root is a LinearLayout, either inflated here or already in place and
 * passed to bind. bind checks the required children one by one, wraps six nested layouts in their
 * own binding types, and hands everything to the private constructor in one step, so a built
 * instance never has a missing required view. The five optional views (one preview button and four
 * Lottie animations) are simply stored as found and may be null.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/**
 * Built only through inflate or bind, because the constructor is private; its fields are final and
 * set once, so they keep pointing at the views found at bind time even if the hierarchy changes
 * later.
 */
public final class LayoutQuizContentBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which the ViewBinding interface requires;
     * its type follows the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bubbleGameHelp;

    @NonNull
    public final ImageButton buttonCoupang;

    @NonNull
    public final Button buttonDifficulty;

    @NonNull
    public final ImageButton buttonFavoriteQuiz;

    @NonNull
    public final ImageButton buttonGame;

    @NonNull
    public final ImageView buttonGameMother;

    /**
     * Nullable because bind never checks this lookup, so callers must test for null before use.
     */
    @Nullable
    public final ImageButton buttonPreviewGame;

    @NonNull
    public final ImageButton buttonQuizMode;

    @NonNull
    public final ImageButton buttonSimpleActionbar;

    @NonNull
    public final ImageButton buttonSwitch;

    @NonNull
    public final ConstraintLayout coupangField;

    @NonNull
    public final ImageView iconDifficultyEasy;

    @NonNull
    public final ImageView iconDifficultyHard;

    @NonNull
    public final ImageView iconDifficultyNormal;

    @NonNull
    public final RelativeLayout layoutButtonDifficulty;

    @NonNull
    public final FrameLayout layoutButtonQuiz;

    @NonNull
    public final FrameLayout layoutButtonSwitch;

    /**
     * The six nested layout fields hold binding objects rather than views, so their own children
     * are reached through one more field access, for example layoutQuizType4x1 then a field of
     * that binding.
     */
    @NonNull
    public final LayoutQuizType4x1Binding layoutQuizType4x1;

    @NonNull
    public final LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch;

    @NonNull
    public final LayoutQuizTypeOrderingPatternBinding layoutQuizTypeOrderingPattern;

    @NonNull
    public final LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingSentence;

    @NonNull
    public final LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeOrderingWordSpelling;

    @NonNull
    public final LayoutQuizTypeSpellingBinding layoutQuizTypeSpelling;

    /**
     * These four Lottie fields are nullable for the same reason as buttonPreviewGame: bind stores
     * whatever findViewById returned without a check.
     */
    @Nullable
    public final LottieAnimationView lottiNudgeEnd;

    @Nullable
    public final LottieAnimationView lottiNudgeStart;

    @Nullable
    public final LottieAnimationView lottiPrevNudgeEnd;

    @Nullable
    public final LottieAnimationView lottiPrevNudgeStart;

    @NonNull
    public final TextView notiCoupang;

    @NonNull
    public final View viewButtonDifficulty;

    @NonNull
    public final View viewButtonQuiz;

    /**
     * Only assigns; all null checks for required views have already run in bind, so a new
     * constructor parameter must be matched by a lookup there and by the same position in the call
     * that ends bind.
     */
    private LayoutQuizContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bubbleGameHelp, @NonNull ImageButton buttonCoupang,
            @NonNull Button buttonDifficulty, @NonNull ImageButton buttonFavoriteQuiz,
            @NonNull ImageButton buttonGame, @NonNull ImageView buttonGameMother,
            @Nullable ImageButton buttonPreviewGame, @NonNull ImageButton buttonQuizMode,
            @NonNull ImageButton buttonSimpleActionbar, @NonNull ImageButton buttonSwitch,
            @NonNull ConstraintLayout coupangField, @NonNull ImageView iconDifficultyEasy,
            @NonNull ImageView iconDifficultyHard, @NonNull ImageView iconDifficultyNormal,
            @NonNull RelativeLayout layoutButtonDifficulty, @NonNull FrameLayout layoutButtonQuiz,
            @NonNull FrameLayout layoutButtonSwitch,
            @NonNull LayoutQuizType4x1Binding layoutQuizType4x1,
            @NonNull LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch,
            @NonNull LayoutQuizTypeOrderingPatternBinding layoutQuizTypeOrderingPattern,
            @NonNull LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingSentence,
            @NonNull LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeOrderingWordSpelling,
            @NonNull LayoutQuizTypeSpellingBinding layoutQuizTypeSpelling,
            @Nullable LottieAnimationView lottiNudgeEnd,
            @Nullable LottieAnimationView lottiNudgeStart,
            @Nullable LottieAnimationView lottiPrevNudgeEnd,
            @Nullable LottieAnimationView lottiPrevNudgeStart, @NonNull TextView notiCoupang,
            @NonNull View viewButtonDifficulty, @NonNull View viewButtonQuiz) {
        this.rootView = rootView;
        this.bubbleGameHelp = bubbleGameHelp;
        this.buttonCoupang = buttonCoupang;
        this.buttonDifficulty = buttonDifficulty;
        this.buttonFavoriteQuiz = buttonFavoriteQuiz;
        this.buttonGame = buttonGame;
        this.buttonGameMother = buttonGameMother;
        this.buttonPreviewGame = buttonPreviewGame;
        this.buttonQuizMode = buttonQuizMode;
        this.buttonSimpleActionbar = buttonSimpleActionbar;
        this.buttonSwitch = buttonSwitch;
        this.coupangField = coupangField;
        this.iconDifficultyEasy = iconDifficultyEasy;
        this.iconDifficultyHard = iconDifficultyHard;
        this.iconDifficultyNormal = iconDifficultyNormal;
        this.layoutButtonDifficulty = layoutButtonDifficulty;
        this.layoutButtonQuiz = layoutButtonQuiz;
        this.layoutButtonSwitch = layoutButtonSwitch;
        this.layoutQuizType4x1 = layoutQuizType4x1;
        this.layoutQuizType4x1Switch = layoutQuizType4x1Switch;
        this.layoutQuizTypeOrderingPattern = layoutQuizTypeOrderingPattern;
        this.layoutQuizTypeOrderingSentence = layoutQuizTypeOrderingSentence;
        this.layoutQuizTypeOrderingWordSpelling = layoutQuizTypeOrderingWordSpelling;
        this.layoutQuizTypeSpelling = layoutQuizTypeSpelling;
        this.lottiNudgeEnd = lottiNudgeEnd;
        this.lottiNudgeStart = lottiNudgeStart;
        this.lottiPrevNudgeEnd = lottiPrevNudgeEnd;
        this.lottiPrevNudgeStart = lottiPrevNudgeStart;
        this.notiCoupang = notiCoupang;
        this.viewButtonDifficulty = viewButtonDifficulty;
        this.viewButtonQuiz = viewButtonQuiz;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy, so adding it to a parent or
     * removing it acts on the live hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument form with no parent and no attaching, so the root's layout
     * parameters are not resolved against any container; the caller must add the root itself.
     */
    @NonNull
    public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the result is passed straight
     * to parent.addView.
     */
    @NonNull
    public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the inflater returns the layout root
        // itself rather than the parent; attaching is done separately below, which keeps root
        // pointing at the LinearLayout that bind needs.
        View root = inflater.inflate(R.layout.layout_quiz_content, parent, false);
        if (attachToParent) {
            // Runs before bind, so the view is already in the parent even if bind then throws for
            // a missing required view.
            parent.addView(root);
        }
        // Both inflate forms end here, so the missing-view checks apply equally to fresh inflation
        // and to existing views.
        return bind(root);
    }

    /**
     * Looks up each child by id in a fixed order and stops at the first required one that is
     * absent; rootView itself must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static LayoutQuizContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block lets every failed check jump past the return to a single error path;
        // id is reassigned before each lookup, so at the jump it always holds the id that was just
        // missing.
        missingId: {
            id = R.id.bubble_game_help;
            LinearLayout bubbleGameHelp = rootView.findViewById(id);
            if (bubbleGameHelp == null) {
                break missingId;
            }

            id = R.id.button_coupang;
            ImageButton buttonCoupang = rootView.findViewById(id);
            if (buttonCoupang == null) {
                break missingId;
            }

            id = R.id.button_difficulty;
            Button buttonDifficulty = rootView.findViewById(id);
            if (buttonDifficulty == null) {
                break missingId;
            }

            id = R.id.button_favorite_quiz;
            ImageButton buttonFavoriteQuiz = rootView.findViewById(id);
            if (buttonFavoriteQuiz == null) {
                break missingId;
            }

            id = R.id.button_game;
            ImageButton buttonGame = rootView.findViewById(id);
            if (buttonGame == null) {
                break missingId;
            }

            id = R.id.button_game_mother;
            ImageView buttonGameMother = rootView.findViewById(id);
            if (buttonGameMother == null) {
                break missingId;
            }

            // No null check: this view may be absent, and execution continues with id overwritten
            // by the next lookup, so an absent optional view never reaches the error message.
            id = R.id.button_preview_game;
            ImageButton buttonPreviewGame = rootView.findViewById(id);

            id = R.id.button_quiz_mode;
            ImageButton buttonQuizMode = rootView.findViewById(id);
            if (buttonQuizMode == null) {
                break missingId;
            }

            id = R.id.button_simple_actionbar;
            ImageButton buttonSimpleActionbar = rootView.findViewById(id);
            if (buttonSimpleActionbar == null) {
                break missingId;
            }

            id = R.id.button_switch;
            ImageButton buttonSwitch = rootView.findViewById(id);
            if (buttonSwitch == null) {
                break missingId;
            }

            id = R.id.coupang_field;
            ConstraintLayout coupangField = rootView.findViewById(id);
            if (coupangField == null) {
                break missingId;
            }

            id = R.id.icon_difficulty_easy;
            ImageView iconDifficultyEasy = rootView.findViewById(id);
            if (iconDifficultyEasy == null) {
                break missingId;
            }

            id = R.id.icon_difficulty_hard;
            ImageView iconDifficultyHard = rootView.findViewById(id);
            if (iconDifficultyHard == null) {
                break missingId;
            }

            id = R.id.icon_difficulty_normal;
            ImageView iconDifficultyNormal = rootView.findViewById(id);
            if (iconDifficultyNormal == null) {
                break missingId;
            }

            id = R.id.layout_button_difficulty;
            RelativeLayout layoutButtonDifficulty = rootView.findViewById(id);
            if (layoutButtonDifficulty == null) {
                break missingId;
            }

            id = R.id.layout_button_quiz;
            FrameLayout layoutButtonQuiz = rootView.findViewById(id);
            if (layoutButtonQuiz == null) {
                break missingId;
            }

            id = R.id.layout_button_switch;
            FrameLayout layoutButtonSwitch = rootView.findViewById(id);
            if (layoutButtonSwitch == null) {
                break missingId;
            }

            id = R.id.layout_quiz_type_4x1;
            // Nested layouts are found as plain Views and only null-checked here; the typed
            // wrapping happens in the next statement through that layout's own bind.
            View layoutQuizType4x1 = rootView.findViewById(id);
            if (layoutQuizType4x1 == null) {
                break missingId;
            }
            // Runs before the later lookups, so anything this nested bind does on failure happens
            // before notiCoupang and the other later views are checked.
            LayoutQuizType4x1Binding binding_layoutQuizType4x1 = LayoutQuizType4x1Binding.bind(layoutQuizType4x1);

            id = R.id.layout_quiz_type_4x1_switch;
            View layoutQuizType4x1Switch = rootView.findViewById(id);
            if (layoutQuizType4x1Switch == null) {
                break missingId;
            }
            LayoutQuizType4x1SwitchBinding binding_layoutQuizType4x1Switch = LayoutQuizType4x1SwitchBinding.bind(layoutQuizType4x1Switch);

            id = R.id.layout_quiz_type_ordering_pattern;
            View layoutQuizTypeOrderingPattern = rootView.findViewById(id);
            if (layoutQuizTypeOrderingPattern == null) {
                break missingId;
            }
            LayoutQuizTypeOrderingPatternBinding binding_layoutQuizTypeOrderingPattern = LayoutQuizTypeOrderingPatternBinding.bind(layoutQuizTypeOrderingPattern);

            id = R.id.layout_quiz_type_ordering_sentence;
            View layoutQuizTypeOrderingSentence = rootView.findViewById(id);
            if (layoutQuizTypeOrderingSentence == null) {
                break missingId;
            }
            LayoutQuizTypeOrderingSentenceBinding binding_layoutQuizTypeOrderingSentence = LayoutQuizTypeOrderingSentenceBinding.bind(layoutQuizTypeOrderingSentence);

            id = R.id.layout_quiz_type_ordering_word_spelling;
            View layoutQuizTypeOrderingWordSpelling = rootView.findViewById(id);
            if (layoutQuizTypeOrderingWordSpelling == null) {
                break missingId;
            }
            LayoutQuizTypeOrderingWordSpellingBinding binding_layoutQuizTypeOrderingWordSpelling = LayoutQuizTypeOrderingWordSpellingBinding.bind(layoutQuizTypeOrderingWordSpelling);

            id = R.id.layout_quiz_type_spelling;
            View layoutQuizTypeSpelling = rootView.findViewById(id);
            if (layoutQuizTypeSpelling == null) {
                break missingId;
            }
            LayoutQuizTypeSpellingBinding binding_layoutQuizTypeSpelling = LayoutQuizTypeSpellingBinding.bind(layoutQuizTypeSpelling);

            // These four Lottie lookups are not checked, matching their nullable fields; because
            // the next assignment replaces id, a missing animation never sets the id reported in
            // the error.
            id = R.id.lotti_nudge_end;
            LottieAnimationView lottiNudgeEnd = rootView.findViewById(id);

            id = R.id.lotti_nudge_start;
            LottieAnimationView lottiNudgeStart = rootView.findViewById(id);

            id = R.id.lotti_prev_nudge_end;
            LottieAnimationView lottiPrevNudgeEnd = rootView.findViewById(id);

            id = R.id.lotti_prev_nudge_start;
            LottieAnimationView lottiPrevNudgeStart = rootView.findViewById(id);

            // Required again after the optional run: a null here breaks out with id set to
            // R.id.noti_coupang.
            id = R.id.noti_coupang;
            TextView notiCoupang = rootView.findViewById(id);
            if (notiCoupang == null) {
                break missingId;
            }

            id = R.id.view_button_difficulty;
            View viewButtonDifficulty = rootView.findViewById(id);
            if (viewButtonDifficulty == null) {
                break missingId;
            }

            id = R.id.view_button_quiz;
            View viewButtonQuiz = rootView.findViewById(id);
            if (viewButtonQuiz == null) {
                break missingId;
            }

            // Reached only if every required check passed; the cast is safe only when the caller
            // supplied a LinearLayout root, which inflate guarantees by inflating
            // layout_quiz_content.
            return new LayoutQuizContentBinding((LinearLayout) rootView, bubbleGameHelp,
                    buttonCoupang, buttonDifficulty, buttonFavoriteQuiz, buttonGame, buttonGameMother,
                    buttonPreviewGame, buttonQuizMode, buttonSimpleActionbar, buttonSwitch,
                    coupangField, iconDifficultyEasy, iconDifficultyHard, iconDifficultyNormal,
                    layoutButtonDifficulty, layoutButtonQuiz, layoutButtonSwitch,
                    binding_layoutQuizType4x1, binding_layoutQuizType4x1Switch,
                    binding_layoutQuizTypeOrderingPattern, binding_layoutQuizTypeOrderingSentence,
                    binding_layoutQuizTypeOrderingWordSpelling, binding_layoutQuizTypeSpelling,
                    lottiNudgeEnd, lottiNudgeStart, lottiPrevNudgeEnd, lottiPrevNudgeStart,
                    notiCoupang, viewButtonDifficulty, viewButtonQuiz);
        }
        // Turns the failing numeric id into its resource name in the package:type/entry form; for
        // example, if bubble_game_help and button_coupang are found but button_difficulty is not,
        // id still holds R.id.button_difficulty and the name ends in id/button_difficulty.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers of bind and
        // inflate never receive a partly filled binding and must treat a broken layout as a crash
        // at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
