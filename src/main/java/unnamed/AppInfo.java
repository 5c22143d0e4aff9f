package unnamed;

/**
 * The entry that the overlay is showing, with the app's project code (the last segment of the
 * package name, used for remote-config keys). Written in Java so Kotlin callers may use both the
 * property and the getter form.
 */
public class AppInfo {
    private int itemId = -1;
    private final String projectName;

    public AppInfo(String projectName) {
        this.projectName = projectName;
    }

    /** -1 while the overlay shows no entry. */
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getProjectName() {
        return projectName;
    }
}
