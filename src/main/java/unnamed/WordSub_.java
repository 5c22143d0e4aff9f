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
public final class WordSub_ extends WordSub implements OnViewChangedListener {

    private WordSub_(Context context) {
        init_();
    }

    public static WordSub_ getInstance_(Context context, Object rootFragment) {
        return new WordSub_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.containerWord = hasViews.internalFindViewById(R.id.container_word);
    }
}
