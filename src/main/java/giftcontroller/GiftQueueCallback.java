package giftcontroller;

/**
 * Called when a gift row has gone: the queue shows its next gift.
 */
public final class GiftQueueCallback implements Runnable {
    public final GiftQueue queue;

    public GiftQueueCallback(GiftQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.showNextGift();
    }
}
