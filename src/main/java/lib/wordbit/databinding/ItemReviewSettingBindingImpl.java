/*
 * Concrete ItemReviewSettingBinding; its constructor forwards component and root so the abstract
 * binding can be instantiated.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemReviewSettingBindingImpl extends ItemReviewSettingBinding {
    public ItemReviewSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
