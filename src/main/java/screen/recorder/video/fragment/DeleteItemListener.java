/*
 * Delete callback installed on the home list's adapter. It shows a confirmation dialog titled with
 * the delete string and a question mark: its cancel button just closes it, and its delete button
 * runs DeleteConfirmClickListener for the same position.
 */
package screen.recorder.video.fragment;

import android.app.AlertDialog;

import screen.recorder.video.R;
import screen.recorder.video.adapter.OnItemDeleteListener;

class DeleteItemListener implements OnItemDeleteListener {

    final HomeFragment fragment;

    DeleteItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showDeleteDialog(int position) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getActivity().getString(R.string.delete) + "?")
                .setNegativeButton(fragment.getActivity().getString(R.string.cancel_button), null)
                .setPositiveButton(fragment.getActivity().getString(R.string.delete), new DeleteConfirmClickListener(this, position))
                .show();
    }
}
