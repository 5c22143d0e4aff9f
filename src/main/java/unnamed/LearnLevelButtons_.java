/*
 * Wires up the three learn-level buttons of LearnLevelButtons from the host's views. Creating an
 * instance registers it with the current view-change notifier. onViewChanged then finds each
 * button, gives it a click listener that carries its level, and stores the buttons for bind to
 * mark the selected level. onViewChanged has to run before bind, because buttons is lateinit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.wordbit.R;

/**
 * Registers with the view-change notifier that is current while it is created, so the host's
 * setContentView (or fragment view) hands it its views.
 */
public final class LearnLevelButtons_ extends LearnLevelButtons implements OnViewChangedListener {

    private LearnLevelButtons_(Context context) {
        init_();
    }

    public static LearnLevelButtons_ getInstance_(Context context, Object rootFragment) {
        return new LearnLevelButtons_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        int[] ids = {R.id.button_learnlevel_unknown, R.id.button_learnlevel_confuse, R.id.button_learnlevel_known};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Index 0, 1 and 2 become levels 1 (unknown), 2 (confused) and 3 (known), the same
            // numbering bind uses when it selects button i+1.
            final int level = i + 1;
            views[i] = hasViews.internalFindViewById(ids[i]);
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelButtons_.this.onLevelClick(level);
                }
            });
        }
        this.buttons = Arrays.asList(views);
    }
}
