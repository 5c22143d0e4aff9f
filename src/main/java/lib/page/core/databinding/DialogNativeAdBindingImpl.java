/*
 * Builds the dialog_native_ad binding from one walk of the inflated view tree. mapBindings fills a
 * ten-slot array, and the private constructor casts the slots into the base fields. The root is
 * then untagged, linked to this binding and marked for its first pass.
 */
package lib.page.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.page.core.R;

/**
 * Data binding implementation for dialog_native_ad.
 */
public class DialogNativeAdBindingImpl extends DialogNativeAdBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so nine ids plus
     * the root give the array size of 10 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_field, 1);
        sViewsWithIds.put(R.id.loading_field, 2);
        sViewsWithIds.put(R.id.lotte_loading_field, 3);
        sViewsWithIds.put(R.id.lotte_ani_field, 4);
        sViewsWithIds.put(R.id.ad_layout, 5);
        sViewsWithIds.put(R.id.progress_close, 6);
        sViewsWithIds.put(R.id.progress_time, 7);
        sViewsWithIds.put(R.id.progress_close_btn, 8);
        sViewsWithIds.put(R.id.txt_debug_action, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's order; for example, slot 5 (ad_layout)
        // goes first as adLayout. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // The root is held only to clear its layout tag; setRootTag then stores this binding on
        // the root so the binding can be found from the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
