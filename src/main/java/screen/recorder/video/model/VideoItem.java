/*
 * Read-only list entry for one recording or screenshot: media type, canonical file path, display
 * name, thumbnail bitmap and preformatted size text. All are set in the constructor, which takes
 * the path before the title, and are only read afterwards by the adapter and its click listeners.
 */
package screen.recorder.video.model;

import android.graphics.Bitmap;

public class VideoItem {
    private MediaType type;
    private String title;
    private Bitmap thumbnail;
    private String size;
    private String path;

    public VideoItem(MediaType type, String path, String title, Bitmap thumbnail, String size) {
        this.type = type;
        this.path = path;
        this.title = title;
        this.thumbnail = thumbnail;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public MediaType getType() {
        return type;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
    public String getSize() {
        return size;
    }
    public String getPath() {
        return path;
    }


}
