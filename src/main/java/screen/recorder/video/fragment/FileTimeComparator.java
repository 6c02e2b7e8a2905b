/*
 * Orders files by last modification time for sorting the output folder listing. Example: for times
 * 200 and 100, compare returns Long.compare(100, 200) = -1, so the file with time 200 sorts first.
 */
package screen.recorder.video.fragment;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator<File> {
    final HomeFragment fragment;

    FileTimeComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public int compareFileTime(File f1, File f2) {
        // Newest first.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }

    @Override
    public int compare(File lhs, File rhs) {
        return compareFileTime(lhs, rhs);
    }
}
