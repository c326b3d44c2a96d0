/*
 * Calls the global callback's onNoNetWork when CallbackSubscriber runs it on the io scheduler
 * after an unknown-host error; the consumed item is ignored.
 */
package app.network;

import app.network.BaseCallProxy.ProxySubscriber;

/**
 * 无网络回调执行
 */
public final class NoNetworkAction implements io.reactivex.functions.Consumer<Object> {
    public final ProxySubscriber subscriber;

    public NoNetworkAction(ProxySubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void accept(Object o) throws Exception {
        subscriber.globalCallback.onNoNetWork();
    }
}
