/*
 * No fields or logic here; the constructor passes the component and root straight to
 * NoVariableBinding.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import lib.page.core.databinding.NoVariableBinding;

public class FragmentDeliveryIdiomBindingImpl extends NoVariableBinding {
    public FragmentDeliveryIdiomBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
