package unnamed;

/**
 * Names the layout that the SDK core fills with a native ad.
 */
public class NativeViewBinder {

    public final int layoutId;

    public NativeViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public void validate() {
        if (layoutId == 0) {
            throw new IllegalStateException("NativeViewBinder has no layout");
        }
    }
}
