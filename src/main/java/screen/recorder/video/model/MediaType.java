/*
 * Kinds of list entry: VIDEO for .mp4 recordings and IMAGE for .png screenshots.
 */
package screen.recorder.video.model;

public enum MediaType {
    VIDEO,
    IMAGE;
}
