package screen.recorder.video.adapter;

public interface OnItemDeleteListener {
    /**
     * Called when the delete button of an item is clicked.
     *
     * @param position position of the item in the list
     */
    void showDeleteDialog(int position);
}
