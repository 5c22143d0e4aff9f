package lib.page.core.ui.slidetounlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The track of the slide-to-unlock control on the review and delivery screens; the bindings hold
 * it as the layout_slider view.
 */
public class SlideLayout extends FrameLayout {
    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
