/*
 * Data-binding implementation for the review screen. A static table maps each view id in the
 * layout to a slot index; mapBindings fills a 57-slot array from the root, and the private
 * constructor passes each slot, cast to its view type, to the ActivityReviewBinding superclass.
 * Slot 2 holds the included bubble_today_count layout, which is set as a contained binding.
 * Invalidation, pending checks, the lifecycle owner and execution are forwarded to it. The only
 * state is a dirty-flag word guarded by this object's monitor: invalidateAll and change notices
 * from the include set bits, and executeBindings clears them.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

import unnamed.BindingIds;

public class ActivityReviewBindingImpl extends ActivityReviewBinding  {

    /**
     * Describes the included layouts: the entry for slot 0, the root, says its child
     * bubble_today_count goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, slot 2 is the include, and
     * this table supplies slots 1 and 3 to 56.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 57 matches the slot count passed to mapBindings, so indices 0 to 56 are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {2},
                new int[] { R.layout.bubble_today_count});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.btn_setting, 3);
        sViewsWithIds.put(R.id.img_delivery, 4);
        sViewsWithIds.put(R.id.title_delivery, 5);
        sViewsWithIds.put(R.id.btn_response_sound, 6);
        sViewsWithIds.put(R.id.layout_setting, 7);
        sViewsWithIds.put(R.id.icon_pray_delivery, 8);
        sViewsWithIds.put(R.id.txt_delivery_time, 9);
        sViewsWithIds.put(R.id.txt_type, 10);
        sViewsWithIds.put(R.id.txt_date, 11);
        sViewsWithIds.put(R.id.btn_hint, 12);
        sViewsWithIds.put(R.id.hide_view, 13);
        sViewsWithIds.put(R.id.container_middle, 14);
        sViewsWithIds.put(R.id.btn_switch, 15);
        sViewsWithIds.put(R.id.img_switch, 16);
        sViewsWithIds.put(R.id.txt_switch, 17);
        sViewsWithIds.put(R.id.container_review_count, 18);
        sViewsWithIds.put(R.id.txt_screen_review_count, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.container_empty, 21);
        sViewsWithIds.put(R.id.empty_title, 22);
        sViewsWithIds.put(R.id.empty_uncertain, 23);
        sViewsWithIds.put(R.id.empty_unknown, 24);
        sViewsWithIds.put(R.id.empty_favorite, 25);
        sViewsWithIds.put(R.id.empty_wrong, 26);
        sViewsWithIds.put(R.id.container_complete, 27);
        sViewsWithIds.put(R.id.lottie_congrat_01, 28);
        sViewsWithIds.put(R.id.lottie_congrat_02, 29);
        sViewsWithIds.put(R.id.label_congrats, 30);
        sViewsWithIds.put(R.id.text_complete, 31);
        sViewsWithIds.put(R.id.container_progress, 32);
        sViewsWithIds.put(R.id.loop_progressbar, 33);
        sViewsWithIds.put(R.id.txt_review_count, 34);
        sViewsWithIds.put(R.id.txt_session_count, 35);
        sViewsWithIds.put(R.id.container_continue, 36);
        sViewsWithIds.put(R.id.container_next, 37);
        sViewsWithIds.put(R.id.btn_others, 38);
        sViewsWithIds.put(R.id.txt_others, 39);
        sViewsWithIds.put(R.id.img_others, 40);
        sViewsWithIds.put(R.id.btn_more_interval, 41);
        sViewsWithIds.put(R.id.txt_more_interval, 42);
        sViewsWithIds.put(R.id.img_more_interval, 43);
        sViewsWithIds.put(R.id.container_dim, 44);
        sViewsWithIds.put(R.id.loading_progress_bar, 45);
        sViewsWithIds.put(R.id.container_bottom, 46);
        sViewsWithIds.put(R.id.container_slider, 47);
        sViewsWithIds.put(R.id.layout_slider, 48);
        sViewsWithIds.put(R.id.slider_thumb, 49);
        sViewsWithIds.put(R.id.bg_slider_thumb, 50);
        sViewsWithIds.put(R.id.text_slider_thumb, 51);
        sViewsWithIds.put(R.id.btn_done, 52);
        sViewsWithIds.put(R.id.img_btn_done, 53);
        sViewsWithIds.put(R.id.txt_btn_done, 54);
        sViewsWithIds.put(R.id.message_layout, 55);
        sViewsWithIds.put(R.id.lottie_catch, 56);
    }

    public ActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, matching the single included
        // binding handled as local field 0 in onFieldChange. Slot 1 (ad_view) is wrapped in
        // ContainerBannerBinding only when present, so that field can be null. The argument order
        // follows the superclass constructor, not slot order.
        super(bindingComponent, root, 1
            , (bindings[1] != null) ? ContainerBannerBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (lib.wordbit.databinding.BubbleTodayCountBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[48]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[45]
            , (android.widget.ProgressBar) bindings[33]
            , (lib.wordbit.utils.LottieAnimationContainer) bindings[56]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Removes the tag the root carried from the layout file; setRootTag below then ties this
        // binding to the root.
        this.containerRoot.setTag(null);
        // Links the included binding to this one, so it is handled as a child rather than an
        // independent binding.
        setContainedBinding(this.layoutBubbleToday);
        setRootTag(root);
        // Runs last, after all fields are assigned, so the first binding pass is scheduled against
        // complete state.
        invalidateAll();
    }

    /**
     * Overwrites any earlier bits with bit 1 (0x2) alone; bit 0 is kept for change notices from
     * the include. It then invalidates the include and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if any local dirty bit is set or the include still has work; the include is asked
        // outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBubbleToday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, so its notices go to onChangeLayoutBubbleToday;
        // any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.wordbit.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.wordbit.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only the catch-all field id marks bit 0 and reports a change; a notice about one named
        // property of the include returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the work, so a change that arrives during execution sets bits
        // again. The flags are never read, so every pass just runs the include's bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBubbleToday
        flag 1 (0x2L): null
    flag mapping end*/
}
