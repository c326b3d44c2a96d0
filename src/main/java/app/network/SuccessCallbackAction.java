/*
 * Sends unwrapped success data to the global callback on the io thread it is scheduled on, then
 * calls its onFinish straight after.
 */
package app.network;

import app.network.BaseCallProxy.ProxySubscriber;

/**
 * 成功回调执行
 */
public final class SuccessCallbackAction implements io.reactivex.functions.Consumer<Object> {
    public final ProxySubscriber subscriber;
    public final Object          data;

    public SuccessCallbackAction(ProxySubscriber subscriber, Object data) {
        this.subscriber = subscriber;
        this.data = data;
    }

    @Override
    public final void accept(Object o) throws Exception {
        subscriber.globalCallback.onSuccess(data);
        subscriber.globalCallback.onFinish();
    }
}
