/*
 * Root-only binding for a layout without variables; the inherited constructor maps the root,
 * untags it and schedules one pass.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityOverlayContentsBindingImpl extends NoVariableBinding {
    public ActivityOverlayContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
