/*
 * An OkHttp network interceptor that logs and rethrows IO failures. A socket timeout also stores
 * the request's chain in RetrofitHolder's TimeOutChainManager, keyed by the request's toString.
 */
package app.network;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
*
   * 记录网络请求异常，超时的请求交给 TimeOutChainManager
 *
 */
public final class NetworkErrorInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The timeout catch must come before the IOException catch, since SocketTimeoutException
        // is an IOException subclass.
        try {
            final Response response = chain.proceed(request);
            return response.newBuilder().build();

        } catch (SocketTimeoutException sx) {
            Log.d("CamdyRetrofitClient", "timeOut!!!!");
            Log.w("okhttp", "=== NetworkInterceptor SocketTimeoutException !! ");
            Log.w("okhttp", request.toString());
            Log.w("okhttp", String.valueOf(sx));
            sx.printStackTrace();
            RetrofitHolder.timeOutChain.putTimeOutChain(request.toString(), chain);
            // Rethrowing leaves the failure visible to outer interceptors and the caller.
            throw sx;
        } catch (IOException ix) {
            Log.w("okhttp", "=== NetworkInterceptor IOException !! ");
            Log.w("okhttp", request.toString());
            Log.w("okhttp", String.valueOf(ix));
            ix.printStackTrace();
            throw ix;
        }
    }
}
