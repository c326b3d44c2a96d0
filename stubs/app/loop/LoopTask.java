// Stand-in for OkSocket's AbsLoopThread (com.tonystark.android:socket is not served) under the second name
// the app's reconnect manager (app.socket4.SocketReconnector) extends: loop.LoopThread with the hooks
// onPrepare, onRun and onError, running while started, stop() and cancel() ending it.
package app.loop;

import loop.LoopThread;

public abstract class LoopTask extends LoopThread {
    public boolean getRunning() {
        return !stopped;
    }

    public void stop() {
        shutdown();
    }

    public void cancel() {
        shutdown();
    }

    @Override
    public final void updateDelay() throws Exception {
        onPrepare();
    }

    @Override
    public final void runReconnect() throws Exception {
        onRun();
    }

    @Override
    public final void onException(Exception e) {
        onError(e);
    }

    public abstract void onPrepare();

    public abstract void onRun();

    public abstract void onError(Exception e);
}
