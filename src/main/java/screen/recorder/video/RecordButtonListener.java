/*
 * Handles the record button, but only while the activity's autoStart flag is set. A click stops
 * and saves a running recording. Otherwise it first checks each needed permission: if any are
 * missing, a dialog names them and its confirm button requests them via PermissionDialogListener.
 * If none are missing, the activity's countdown starts.
 */
package screen.recorder.video;

import android.Manifest;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecordButtonListener implements View.OnClickListener {
    /**
     * Owning activity; PermissionDialogListener also reaches it through this field to issue the
     * permission request.
     */
    final MainActivity activity;

    RecordButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoStart) {

            if (activity.recording) {
                activity.stopRecordingAndSave();
            } else {
                // Two lists kept side by side: permissions gathers the manifest names for the
                // system request, and unauthorizedPermissions gathers the readable labels shown to
                // the user. A label is added whenever addPermissionIfNeeded returns false for that
                // permission.
                List<String> unauthorizedPermissions = new ArrayList<>();
                List<String> permissions = new ArrayList<>();
                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.RECORD_AUDIO)) {
                    unauthorizedPermissions.add("Record Audio");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    unauthorizedPermissions.add("Write on storage");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.CAMERA)) {
                    unauthorizedPermissions.add("Camera");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.READ_PHONE_STATE)) {
                    unauthorizedPermissions.add("Phone state");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.INTERNET)) {
                    unauthorizedPermissions.add("Internet");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.BLUETOOTH)) {
                    unauthorizedPermissions.add("Bluetooth");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.ACCESS_NETWORK_STATE)) {
                    unauthorizedPermissions.add("Network state");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.ACCESS_WIFI_STATE)) {
                    unauthorizedPermissions.add("Wifi state");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.ACCESS_NETWORK_STATE)) {
                    unauthorizedPermissions.add("Network state");
                }

                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    unauthorizedPermissions.add("Read storage");
                }
                if (!activity.addPermissionIfNeeded(permissions, Manifest.permission.WAKE_LOCK)) {
                    unauthorizedPermissions.add("Wake lock");
                }
                // The dialog needs both lists to be non-empty; otherwise recording goes ahead.
                // Example: if only Record Audio and Camera are reported missing, the message reads
                // "You need to grant access to Record Audio, Camera".
                if (permissions.size() > 0 && unauthorizedPermissions.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("You need to grant access to " + unauthorizedPermissions.get(0));

                    // The first label is appended without a separator, and each later one follows
                    // a comma and space, in the order of the checks above.
                    for (int i = 1; i < unauthorizedPermissions.size(); i++)
                        builder.append(", " + unauthorizedPermissions.get(i));

                    activity.showDialog(builder.toString(), new PermissionDialogListener(this, permissions));
                } else {

                    Log.e("start_", "permission start");
                    activity.startCountdown();
                }
            }
        }

    }
}
