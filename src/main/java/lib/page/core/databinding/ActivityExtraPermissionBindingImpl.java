/*
 * Binds a variable-free layout whose only bound view is its root; NoVariableBinding's two-argument
 * constructor does everything.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityExtraPermissionBindingImpl extends NoVariableBinding {
    public ActivityExtraPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
