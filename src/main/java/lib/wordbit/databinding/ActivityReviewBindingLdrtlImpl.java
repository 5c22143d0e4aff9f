package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of a right-to-left copy of activity_review (root tag "layout-ldrtl/activity_review_0"),
 * which holds the same views under the same ids and so is bound the same way.
 */
public class ActivityReviewBindingLdrtlImpl extends ActivityReviewBindingImpl {
    public ActivityReviewBindingLdrtlImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
