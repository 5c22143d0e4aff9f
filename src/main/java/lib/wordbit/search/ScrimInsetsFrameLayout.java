package lib.wordbit.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the main screen's search drawer; the binding holds it as the drawer_inset view.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
