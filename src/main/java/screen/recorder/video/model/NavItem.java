/*
 * Navigation drawer entry holding only the title shown by NavDrawerAdapter.
 */
package screen.recorder.video.model;

public class NavItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
