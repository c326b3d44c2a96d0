package dialogs;

/** Shows the queue's next dialog unless it is already showing or no longer pending. */
public final class ShowNextDialogTask implements Runnable {
    public final DialogController controller;

    public ShowNextDialogTask(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (controller) {
            DialogController.DialogState state = controller.next();
            if (state != null && state.pending && !state.showing) {
                state.showing = true;
                state.pending = false;
                state.dialog.setup();
                state.dialog.show();
            }
        }
    }
}
