/*
 * Dialog button handler that asks the system again for the listed permissions, through the record
 * listener's activity and with MainActivity.REQUEST_PERMISSIONS as the request code so the
 * activity can recognise the answer. Below API 23 (M) a click does nothing.
 */
package screen.recorder.video;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final RecordButtonListener recordListener;
    final List<String> permissions;

    PermissionDialogListener(RecordButtonListener recordListener, List<String> permissions) {
        this.recordListener = recordListener;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recordListener.activity.requestPermissions(permissions.toArray(new String[permissions.size()]), MainActivity.REQUEST_PERMISSIONS);
        }
    }
}
