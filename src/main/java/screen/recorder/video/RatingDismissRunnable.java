package screen.recorder.video;

class RatingDismissRunnable implements Runnable {
    final RatingDialogFragment dialog;

    RatingDismissRunnable(RatingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Back is re-enabled first, so it is restored even if dismissing throws. That exception is
        // only logged.
        if (dialog.activity != null) {
            dialog.activity.setBackDisabled(false);
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
