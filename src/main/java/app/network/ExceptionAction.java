/*
 * Sends a stored stream error to the global callback's onException when CallbackSubscriber runs it
 * on the io scheduler; the consumed item is ignored.
 */
package app.network;

import app.network.BaseCallProxy.ProxySubscriber;

/**
 * 异常回调执行
 */
public final class ExceptionAction implements io.reactivex.functions.Consumer<Object> {
    public final ProxySubscriber subscriber;
    public final Throwable       throwable;

    public ExceptionAction(ProxySubscriber subscriber, Throwable throwable) {
        this.subscriber = subscriber;
        this.throwable = throwable;
    }

    @Override
    public final void accept(Object o) throws Exception {
        subscriber.globalCallback.onException(throwable);
    }
}
