/*
 * Binds this layout's root alone and nothing else, relying on NoVariableBinding to map, untag and
 * invalidate it.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewFullAdmobTypeABindingImpl extends NoVariableBinding {
    public ViewFullAdmobTypeABindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
