/*
 * Concrete BubbleTodayCountBinding; its constructor just forwards component and root, so the
 * abstract type gets an instance.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BubbleTodayCountBindingImpl extends BubbleTodayCountBinding {
    public BubbleTodayCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
