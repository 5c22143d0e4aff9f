/*
 * Same root-only binding as its sibling layouts: one mapped slot, a cleared root tag, then an
 * empty binding pass.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewFullAdmobTypeBBindingImpl extends NoVariableBinding {
    public ViewFullAdmobTypeBBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
