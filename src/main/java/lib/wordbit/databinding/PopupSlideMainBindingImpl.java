/*
 * Concrete PopupSlideMainBinding; the constructor only forwards component and root, adding no
 * views.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PopupSlideMainBindingImpl extends PopupSlideMainBinding {
    public PopupSlideMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
