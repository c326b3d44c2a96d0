package app.network;

import app.network.BaseCallProxy.ProxySubscriber;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

/**
 * 带返回结果的成功回调执行
 */
public final class WrapperCallbackAction implements io.reactivex.functions.Consumer<Object> {
    public final ProxySubscriber subscriber;
    public final DataWrapper     wrapper;

    public WrapperCallbackAction(ProxySubscriber subscriber, DataWrapper wrapper) {
        this.subscriber = subscriber;
        this.wrapper = wrapper;
    }

    /**
     * Unlike SuccessCallbackAction, this passes the whole DataWrapper rather than its unwrapped
     * data; SuccessCallbackAction then calls onFinish.
     */
    @Override
    public final void accept(Object callback) throws Exception {
        subscriber.globalCallback.onSuccess(wrapper);
    }
}
