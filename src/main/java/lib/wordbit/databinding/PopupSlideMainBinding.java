package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import lib.page.core.databinding.NoVariableBinding;

/**
 * Binding of R.layout.popup_slide_main, a data-binding layout that activity_setting2 includes;
 * nothing reads a view inside it through the binding.
 */
public abstract class PopupSlideMainBinding extends NoVariableBinding {
    protected PopupSlideMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /** The binding of an inflated popup_slide_main root, found by its layout tag. */
    @NonNull
    public static PopupSlideMainBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
