package screen.recorder.video.fragment;

import android.support.v7.a.af;

import screen.recorder.video.R;
import screen.recorder.video.adapter.OnItemDeleteListener;

class DeleteItemListener implements OnItemDeleteListener {

    final HomeFragment fragment;

    DeleteItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showDeleteDialog(int position) {
        new af(fragment.getActivity())
                .a(fragment.getActivity().getString(R.string.delete) + "?")
                .b(fragment.getActivity().getString(R.string.cancel_button), null)
                .a(fragment.getActivity().getString(R.string.delete), new DeleteConfirmClickListener(this, position))
                .c();
    }
}
