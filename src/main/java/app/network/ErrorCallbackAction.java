/*
 * Sends a stored server error code and message to the global callback's onError when
 * CallbackSubscriber runs it on the io scheduler.
 */
package app.network;

import app.network.BaseCallProxy.ProxySubscriber;

/**
 * 错误回调执行
 */
public final class ErrorCallbackAction implements io.reactivex.functions.Consumer<Object> {
    public final ProxySubscriber subscriber;
    public final int              errorCode;
    public final String           errorMessage;

    public ErrorCallbackAction(ProxySubscriber subscriber, int errorCode, String errorMessage) {
        this.subscriber = subscriber;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The consumed item is ignored; only the stored code and message are passed.
        subscriber.globalCallback.onError(errorCode, errorMessage);
    }
}
