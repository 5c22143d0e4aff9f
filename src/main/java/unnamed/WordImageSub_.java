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
public final class WordImageSub_ extends WordImageSub implements OnViewChangedListener {

    private WordImageSub_(Context context) {
        init_();
    }

    public static WordImageSub_ getInstance_(Context context, Object rootFragment) {
        return new WordImageSub_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.containerWordImage = hasViews.internalFindViewById(R.id.container_word_image);
    }
}
