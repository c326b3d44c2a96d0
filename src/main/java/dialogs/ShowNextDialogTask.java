package dialogs;

/**
 * Shows the next queued dialog, if none is on screen.
 */
public final class ShowNextDialogTask implements Runnable {
    public final DialogController controller;

    public ShowNextDialogTask(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.showNext();
    }
}
