package lib.wordbit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the review screen's catch animation; the binding holds it as the lottie_catch view.
 */
public class LottieAnimationContainer extends FrameLayout {
    public LottieAnimationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
