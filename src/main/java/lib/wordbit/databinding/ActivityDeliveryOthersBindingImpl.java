/*
 * Data-binding implementation for the delivery screen layout, which binds no variables and only
 * keeps one included layout up to date. Two static tables tell mapBindings which slot of a
 * 40-entry array each view fills: one for the included bubble_today_count layout, one for views
 * with ids. The constructor casts those slots into the superclass fields. Dirty flags, guarded by
 * synchronizing on this, track two events: a full invalidation sets 0x2 and an all-fields change
 * in the included bubble binding sets 0x1. executeBindings clears them and delegates to that
 * included binding.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.databinding.ContainerBannerBinding;

import unnamed.BindingIds;

public class ActivityDeliveryOthersBindingImpl extends ActivityDeliveryOthersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The root, slot 0, contains one include, bubble_today_count, placed in slot 2 and bound
        // with that layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {2},
            new int[] {lib.wordbit.R.layout.bubble_today_count});
        // Maps each view id to its slot. Slots 0 and 2 are absent because they hold the root and
        // the include. Each index here must match the index the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.wordbit.R.id.ad_view, 1);
        sViewsWithIds.put(lib.wordbit.R.id.bg_delivery, 3);
        sViewsWithIds.put(lib.wordbit.R.id.img_delivery, 4);
        sViewsWithIds.put(lib.wordbit.R.id.btn_setting, 5);
        sViewsWithIds.put(lib.wordbit.R.id.icon_pray_delivery, 6);
        sViewsWithIds.put(lib.wordbit.R.id.txt_delivery_time, 7);
        sViewsWithIds.put(lib.wordbit.R.id.layout_category_title, 8);
        sViewsWithIds.put(lib.wordbit.R.id.txt_category_title, 9);
        sViewsWithIds.put(lib.wordbit.R.id.txt_unit_index, 10);
        sViewsWithIds.put(lib.wordbit.R.id.btn_prev, 11);
        sViewsWithIds.put(lib.wordbit.R.id.btn_next, 12);
        sViewsWithIds.put(lib.wordbit.R.id.line_delivery, 13);
        sViewsWithIds.put(lib.wordbit.R.id.container_unit, 14);
        sViewsWithIds.put(lib.wordbit.R.id.container_unit2, 15);
        sViewsWithIds.put(lib.wordbit.R.id.txt_unit_title, 16);
        sViewsWithIds.put(lib.wordbit.R.id.txt_unit_count, 17);
        sViewsWithIds.put(lib.wordbit.R.id.btn_talk_type, 18);
        sViewsWithIds.put(lib.wordbit.R.id.img_talk_type, 19);
        sViewsWithIds.put(lib.wordbit.R.id.layout_button_difficulty, 20);
        sViewsWithIds.put(lib.wordbit.R.id.icon_difficulty_easy, 21);
        sViewsWithIds.put(lib.wordbit.R.id.icon_difficulty_normal, 22);
        sViewsWithIds.put(lib.wordbit.R.id.icon_difficulty_hard, 23);
        sViewsWithIds.put(lib.wordbit.R.id.container_fragment, 24);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_view, 25);
        sViewsWithIds.put(lib.wordbit.R.id.message_layout, 26);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_scroll, 27);
        sViewsWithIds.put(lib.wordbit.R.id.container_slider, 28);
        sViewsWithIds.put(lib.wordbit.R.id.layout_slider, 29);
        sViewsWithIds.put(lib.wordbit.R.id.slider_thumb, 30);
        sViewsWithIds.put(lib.wordbit.R.id.bg_slider_thumb, 31);
        sViewsWithIds.put(lib.wordbit.R.id.text_slider_thumb, 32);
        sViewsWithIds.put(lib.wordbit.R.id.btn_done, 33);
        sViewsWithIds.put(lib.wordbit.R.id.img_btn_done, 34);
        sViewsWithIds.put(lib.wordbit.R.id.txt_btn_done, 35);
        sViewsWithIds.put(lib.wordbit.R.id.img_btn_next, 36);
        sViewsWithIds.put(lib.wordbit.R.id.layout_lottie_talk, 37);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_talk, 38);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_bg, 39);
    }
    /**
     * The layout root, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeliveryOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the 40-slot array from the two
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observed fields, the only one being layoutBubbleToday at
        // local id 0. Slot 1 is wrapped in ContainerBannerBinding only when that view exists,
        // otherwise null is passed.
        super(bindingComponent, root, 1
            , bindings[1] != null ? ContainerBannerBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[19]
            , (lib.wordbit.databinding.BubbleTodayCountBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[29]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // Links the included binding to this one so that its rebinds run through this binding.
        setContainedBinding(this.layoutBubbleToday);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return it.
        setRootTag(root);
        // Marks everything dirty at the end of construction so that the first frame is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so any 0x1 bit already set is replaced by 0x2. Before this
                // first call the field holds all ones.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, before the rebind is requested.
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, and the included binding's pending state is
        // checked after the lock is released.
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
        // No variables are declared, so nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both observe the same lifecycle.
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included bubble binding. Any other id leaves the flags unchanged and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.wordbit.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.wordbit.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only the all-fields notification sets bit 0x1 and reports a change. Any specific field
        // id returns false.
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
        synchronized(this) {
            // Flags are cleared under the lock. This binding has no expressions of its own, so the
            // only work is running the included binding's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
