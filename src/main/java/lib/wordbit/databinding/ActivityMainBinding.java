/*
 * Holds every view of the activity_main layout in one object. inflate loads the layout and passes
 * its root to bind. bind looks up each required child by resource id, wraps the two included
 * sections in their own binding classes, and passes everything to the private constructor. The
 * root must be a DrawerLayout; it is stored as the binding root and again as layoutDrawerLayout.
 * If any required child is absent, bind throws rather than return a partly filled object, so every
 * public field is set once a binding exists.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.search.ScrimInsetsFrameLayout;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ContainerBannerBinding adLayout;

    /**
     * Kept as a plain View; bind checks only that a view with this id exists, not its type.
     */
    @NonNull
    public final View bgField;

    @NonNull
    public final LinearLayout bgMain;

    @NonNull
    public final View bgMatchField;

    @NonNull
    public final View bgPrevMatchField;

    @NonNull
    public final ImageButton btnMainInterval;

    @NonNull
    public final FrameLayout containerSearch;

    @NonNull
    public final ScrimInsetsFrameLayout drawerInset;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgDog;

    @NonNull
    public final ImageView imgMatch;

    @NonNull
    public final ImageView imgPrevDog;

    @NonNull
    public final RelativeLayout intervalField;

    /**
     * Set from the root itself, not from a child lookup, so it is always the same DrawerLayout as
     * rootView.
     */
    @NonNull
    public final DrawerLayout layoutDrawerLayout;

    @NonNull
    public final RelativeLayout matchField;

    @NonNull
    public final ImageView prevImgMatch;

    @NonNull
    public final RelativeLayout prevMatchField;

    @NonNull
    public final LinearLayout textField;

    @NonNull
    public final LinearLayout textMatchField;

    @NonNull
    public final LinearLayout textPrevMatchField;

    /**
     * A nested binding built from the view found under tutorial_ad_view, in the same way as
     * adLayout.
     */
    @NonNull
    public final TutorialAdView2Binding tutorialAdView;

    @NonNull
    public final TextView txtFlagComment;

    @NonNull
    public final TextView txtIntervalCount;

    @NonNull
    public final TextView txtMatchComment;

    @NonNull
    public final TextView txtPrevMatchComment;

    @NonNull
    public final TextView txtPrevTimeComment;

    @NonNull
    public final TextView txtTimeComment;

    private ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull ContainerBannerBinding adLayout, @NonNull View bgField,
            @NonNull LinearLayout bgMain, @NonNull View bgMatchField,
            @NonNull View bgPrevMatchField, @NonNull ImageButton btnMainInterval,
            @NonNull FrameLayout containerSearch, @NonNull ScrimInsetsFrameLayout drawerInset,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgDog,
            @NonNull ImageView imgMatch, @NonNull ImageView imgPrevDog,
            @NonNull RelativeLayout intervalField, @NonNull DrawerLayout layoutDrawerLayout,
            @NonNull RelativeLayout matchField, @NonNull ImageView prevImgMatch,
            @NonNull RelativeLayout prevMatchField, @NonNull LinearLayout textField,
            @NonNull LinearLayout textMatchField, @NonNull LinearLayout textPrevMatchField,
            @NonNull TutorialAdView2Binding tutorialAdView, @NonNull TextView txtFlagComment,
            @NonNull TextView txtIntervalCount, @NonNull TextView txtMatchComment,
            @NonNull TextView txtPrevMatchComment, @NonNull TextView txtPrevTimeComment,
            @NonNull TextView txtTimeComment) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bgField = bgField;
        this.bgMain = bgMain;
        this.bgMatchField = bgMatchField;
        this.bgPrevMatchField = bgPrevMatchField;
        this.btnMainInterval = btnMainInterval;
        this.containerSearch = containerSearch;
        this.drawerInset = drawerInset;
        this.fragmentContainer = fragmentContainer;
        this.imgDog = imgDog;
        this.imgMatch = imgMatch;
        this.imgPrevDog = imgPrevDog;
        this.intervalField = intervalField;
        this.layoutDrawerLayout = layoutDrawerLayout;
        this.matchField = matchField;
        this.prevImgMatch = prevImgMatch;
        this.prevMatchField = prevMatchField;
        this.textField = textField;
        this.textMatchField = textMatchField;
        this.textPrevMatchField = textPrevMatchField;
        this.tutorialAdView = tutorialAdView;
        this.txtFlagComment = txtFlagComment;
        this.txtIntervalCount = txtIntervalCount;
        this.txtMatchComment = txtMatchComment;
        this.txtPrevMatchComment = txtPrevMatchComment;
        this.txtPrevTimeComment = txtPrevTimeComment;
        this.txtTimeComment = txtTimeComment;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false and added by hand below, so the
        // returned root is the layout's own DrawerLayout rather than the parent; a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // With attachToParent true the caller must pass a non-null parent, since addView is
            // called on it directly.
            parent.addView(root);
        }
        // Attaching happens before bind, but bind searches only inside root, so the outcome is the
        // same either way.
        return bind(root);
    }

    /**
     * Needs a view whose tree holds every required id; inflate calls it, and it can also wrap an
     * already inflated activity_main root.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Every lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return, with id still
        // holding the id that failed; the code after the block reports it.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = rootView.findViewById(id);
            // This first check runs the other way round: a found view continues inside the if,
            // while a missing one falls past the end of the block with id still set to ad_layout.
            if (adLayout != null) {
                // The banner view is wrapped in its binding at once, before the rest of the
                // lookups run.
                ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);
                id = R.id.bg_field;
                View bgField = rootView.findViewById(id);
                if (bgField == null) {
                    break missingId;
                }

                id = R.id.bg_main;
                LinearLayout bgMain = rootView.findViewById(id);
                if (bgMain == null) {
                    break missingId;
                }

                id = R.id.bg_match_field;
                View bgMatchField = rootView.findViewById(id);
                if (bgMatchField == null) {
                    break missingId;
                }

                id = R.id.bg_prev_match_field;
                View bgPrevMatchField = rootView.findViewById(id);
                if (bgPrevMatchField == null) {
                    break missingId;
                }

                id = R.id.btn_main_interval;
                ImageButton btnMainInterval = rootView.findViewById(id);
                if (btnMainInterval == null) {
                    break missingId;
                }

                id = R.id.container_search;
                FrameLayout containerSearch = rootView.findViewById(id);
                if (containerSearch == null) {
                    break missingId;
                }

                id = R.id.drawer_inset;
                ScrimInsetsFrameLayout drawerInset = rootView.findViewById(id);
                if (drawerInset == null) {
                    break missingId;
                }

                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer == null) {
                    break missingId;
                }

                id = R.id.img_dog;
                ImageView imgDog = rootView.findViewById(id);
                if (imgDog == null) {
                    break missingId;
                }

                id = R.id.img_match;
                ImageView imgMatch = rootView.findViewById(id);
                if (imgMatch == null) {
                    break missingId;
                }

                id = R.id.img_prev_dog;
                ImageView imgPrevDog = rootView.findViewById(id);
                if (imgPrevDog == null) {
                    break missingId;
                }

                id = R.id.interval_field;
                RelativeLayout intervalField = rootView.findViewById(id);
                if (intervalField == null) {
                    break missingId;
                }

                // No lookup or null check is needed because the drawer is the root; a root of
                // another type throws ClassCastException here instead of the named
                // NullPointerException.
                DrawerLayout layoutDrawerLayout = (DrawerLayout) rootView;

                id = R.id.match_field;
                RelativeLayout matchField = rootView.findViewById(id);
                if (matchField == null) {
                    break missingId;
                }

                id = R.id.prev_img_match;
                ImageView prevImgMatch = rootView.findViewById(id);
                if (prevImgMatch == null) {
                    break missingId;
                }

                id = R.id.prev_match_field;
                RelativeLayout prevMatchField = rootView.findViewById(id);
                if (prevMatchField == null) {
                    break missingId;
                }

                id = R.id.text_field;
                LinearLayout textField = rootView.findViewById(id);
                if (textField == null) {
                    break missingId;
                }

                id = R.id.text_match_field;
                LinearLayout textMatchField = rootView.findViewById(id);
                if (textMatchField == null) {
                    break missingId;
                }

                id = R.id.text_prev_match_field;
                LinearLayout textPrevMatchField = rootView.findViewById(id);
                if (textPrevMatchField == null) {
                    break missingId;
                }

                id = R.id.tutorial_ad_view;
                View tutorialAdView = rootView.findViewById(id);
                if (tutorialAdView == null) {
                    break missingId;
                }
                // Wrapped only after the null check, so bind is never given a missing view.
                TutorialAdView2Binding binding_tutorialAdView = TutorialAdView2Binding.bind(tutorialAdView);

                id = R.id.txt_flag_comment;
                TextView txtFlagComment = rootView.findViewById(id);
                if (txtFlagComment == null) {
                    break missingId;
                }

                id = R.id.txt_interval_count;
                TextView txtIntervalCount = rootView.findViewById(id);
                if (txtIntervalCount == null) {
                    break missingId;
                }

                id = R.id.txt_match_comment;
                TextView txtMatchComment = rootView.findViewById(id);
                if (txtMatchComment == null) {
                    break missingId;
                }

                id = R.id.txt_prev_match_comment;
                TextView txtPrevMatchComment = rootView.findViewById(id);
                if (txtPrevMatchComment == null) {
                    break missingId;
                }

                id = R.id.txt_prev_time_comment;
                TextView txtPrevTimeComment = rootView.findViewById(id);
                if (txtPrevTimeComment == null) {
                    break missingId;
                }

                id = R.id.txt_time_comment;
                TextView txtTimeComment = rootView.findViewById(id);
                if (txtTimeComment == null) {
                    break missingId;
                }

                // Casting rootView again yields the same object already held in
                // layoutDrawerLayout.
                return new ActivityMainBinding((DrawerLayout) rootView, binding_adLayout, bgField,
                        bgMain, bgMatchField, bgPrevMatchField, btnMainInterval, containerSearch,
                        drawerInset, fragmentContainer, imgDog, imgMatch, imgPrevDog, intervalField,
                        layoutDrawerLayout, matchField, prevImgMatch, prevMatchField, textField,
                        textMatchField, textPrevMatchField, binding_tutorialAdView,
                        txtFlagComment, txtIntervalCount, txtMatchComment, txtPrevMatchComment,
                        txtPrevTimeComment, txtTimeComment);
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // txt_time_comment is reported by that entry name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
