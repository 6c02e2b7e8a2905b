/*
 * Opens this app's own store page through a market: URI when the rating dialog is tapped. It does
 * so only if an installed activity can handle that intent, which avoids ActivityNotFoundException
 * when no store app is present.
 */
package screen.recorder.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RatingClickListener implements View.OnClickListener {
    final RatingDialogFragment dialog;

    RatingClickListener(RatingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + dialog.getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        int size = dialog.getActivity().getPackageManager().queryIntentActivities(goToMarket, 0).size();
        if (size > 0) {
            dialog.startActivity(goToMarket);
        }
    }
}
