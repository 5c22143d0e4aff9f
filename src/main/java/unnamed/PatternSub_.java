package unnamed;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.wordbit.R;

/**
 * Registers with the view-change notifier that is current while it is created, so the host's
 * setContentView (or fragment view) hands it its views.
 */
public final class PatternSub_ extends PatternSub implements OnViewChangedListener {

    private PatternSub_(Context context) {
        init_();
    }

    public static PatternSub_ getInstance_(Context context, Object rootFragment) {
        return new PatternSub_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.containerPattern = hasViews.internalFindViewById(R.id.container_pattern);
    }
}
