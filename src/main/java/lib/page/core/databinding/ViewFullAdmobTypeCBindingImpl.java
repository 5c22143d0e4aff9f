/*
 * Builds the view_full_admob_type_c binding from one mapBindings pass over eight slots and
 * forwards them to the base constructor. The root arrives in slot 0 and becomes nativeAdView, so
 * no separate root field is kept.
 */
package lib.page.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.page.core.R;

/**
 * Data binding implementation for view_full_admob_type_c.
 */
public class ViewFullAdmobTypeCBindingImpl extends ViewFullAdmobTypeCBinding {
    /**
     * Seven child ids sit at slots 1 to 7; slot 0 holds the root, hence the array size of 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_view, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.primary, 3);
        sViewsWithIds.put(R.id.secondary, 4);
        sViewsWithIds.put(R.id.body, 5);
        sViewsWithIds.put(R.id.cta, 6);
        sViewsWithIds.put(R.id.ad_close, 7);
    }
    public ViewFullAdmobTypeCBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewFullAdmobTypeCBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared through nativeAdView, which the super call has just assigned
        // from slot 0. Only then is this binding stored on the root and scheduled.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
