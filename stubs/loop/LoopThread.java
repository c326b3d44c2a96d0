// Stand-in for OkSocket's AbsLoopThread (com.tonystark.android:socket is not served), under the app's
// renamed package: start() runs updateDelay() once and then runReconnect() on its own thread until
// shutdown(); an exception ends the loop and goes to onException.
package loop;

public abstract class LoopThread implements Runnable {
    public volatile boolean stopped = true;
    private Thread thread;

    public synchronized void start() {
        if (!stopped) {
            return;
        }
        stopped = false;
        thread = new Thread(this, "LoopThread");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void shutdown() {
        stopped = true;
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
        thread = null;
    }

    @Override
    public final void run() {
        try {
            updateDelay();
            while (!stopped) {
                runReconnect();
            }
        } catch (Exception e) {
            stopped = true;
            onException(e);
        }
    }

    public abstract void updateDelay() throws Exception;

    public abstract void runReconnect() throws Exception;

    public abstract void onException(Exception e);
}
