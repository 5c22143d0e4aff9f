package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import lib.page.core.databinding.NoVariableBinding;

/**
 * Binding of R.layout.item_review_setting, a data-binding layout included by other layouts, which hold it as
 * their own field; nothing reads a view inside it through the binding.
 */
public abstract class ItemReviewSettingBinding extends NoVariableBinding {
    protected ItemReviewSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
