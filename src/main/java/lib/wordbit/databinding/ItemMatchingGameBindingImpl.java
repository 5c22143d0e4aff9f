/*
 * Keeps no views of its own; the constructor passes the binding component and root to
 * NoVariableBinding.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import lib.page.core.databinding.NoVariableBinding;

public class ItemMatchingGameBindingImpl extends NoVariableBinding {
    public ItemMatchingGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
