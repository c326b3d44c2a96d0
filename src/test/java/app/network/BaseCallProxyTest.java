/*
 * Tests BaseCallProxy.RequestBuilder against a MockWebServer. setUp points AppConfig's debug base
 * URL at the server and clears the cached client, so ServiceCache builds GatewayApi for that
 * server. request() queues one reply body, runs the call and records each RetrofitCallback event
 * as a string. It waits for "finish", so each test can compare the exact order of callbacks. The
 * cancel test instead feeds a PublishProcessor and catches the proxy's subscriber through an
 * RxJavaPlugins hook. The last test reads base URLs straight from RetrofitHolder.createRetrofit.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.logproducer.AppContextHolder;

import com.selterel.vivalite.retrofit.entity.base.DataWrapper;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.Body;
import retrofit2.http.POST;

import zc.AppConfig;

/** A gateway call through the app's own Retrofit client and BaseCallProxy, against a local server. */
@RunWith(AppTestRunner.class)
public class BaseCallProxyTest {

    /**
     * A minimal endpoint: it posts any body to the base URL and reads the reply as
     * MiddleBaseDataWrapper of String.
     */
    interface GatewayApi {
        @POST("/")
        Flowable<MiddleBaseDataWrapper<String>> call(@Body Object business);
    }

    /**
     * JUnit makes a new instance for each test method, so every test has its own server and event
     * list.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        server.start();
        AppConfig config = AppConfig.getInstance();
        // With isBuild false the debug URL is used, as the last test checks. The release URL is
        // under the .invalid domain, which cannot resolve.
        config.isBuild = false;
        config.baseUrlDebug = server.url("/").toString();
        config.baseUrlRelease = "http://release.invalid/";
        RetrofitHolder.appConfig = config;
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    private void request(String reply) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        // The body is an empty Object, and the server answers with the queued body whatever it
        // receives.
        Flowable<MiddleBaseDataWrapper<String>> call = ServiceCache.getService(GatewayApi.class).call(new Object());
        BaseCallProxy.RequestBuilder.of(call, new RetrofitCallback<String>() {
            @Override
            public void onSuccess(String data) {
                events.add("success:" + data);
            }

            @Override
            public void onSuccess(DataWrapper<String> wrapper) {
                events.add("wrapper:" + wrapper.getData());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                events.add("error:" + errorCode + ":" + errorMessage);
            }

            @Override
            public void onException(Throwable throwable) {
                events.add("exception:" + throwable);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        }).execute();
        // Waits up to 10 s for "finish", idling the main looper on each round so that callbacks
        // posted to it run.
        long end = System.currentTimeMillis() + 10_000;
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Anything more the reply would still deliver arrives now.
        Thread.sleep(100);
        // A second idle after the pause runs anything posted meanwhile. A late extra onSuccess or
        // onFinish would then show up in events.
        shadowOf(Looper.getMainLooper()).idle();
        // The call must reach the server exactly once.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void successReplyGivesOneOnSuccessAndOneOnFinish() throws Exception {
        // result true with errCode 0 yields the wrapper callback, then the data callback, then
        // finish.
        request("{\"result\":true,\"errCode\":0,\"data\":\"hi\"}");
        assertEquals(List.of("wrapper:hi", "success:hi", "finish"), events);
    }

    @Test
    public void errorReplyReachesOnErrorAndNotOnSuccess() throws Exception {
        // result false routes errCode and errMessage to onError and skips both onSuccess calls,
        // but finish still comes.
        request("{\"result\":false,\"errCode\":3002009,\"errMessage\":\"no diamonds\"}");
        assertEquals(List.of("error:3002009:no diamonds", "finish"), events);
    }

    @Test
    public void disposingTheRequestsSubscriberCancelsTheCall() throws Exception {
        List<BaseCallProxy.ProxySubscriber<?>> proxies = new ArrayList<>();
        // While set, the hook sees every Flowable subscribe. It keeps only BaseCallProxy's own
        // subscriber, so the test can dispose the exact one the proxy made.
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) -> {
            if (subscriber instanceof BaseCallProxy.ProxySubscriber) {
                proxies.add((BaseCallProxy.ProxySubscriber<?>) subscriber);
            }
            return subscriber;
        });
        PublishProcessor<MiddleBaseDataWrapper<String>> call = PublishProcessor.create();
        try {
            BaseCallProxy.RequestBuilder.of(call, new RetrofitCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }
            }).execute();
        } finally {
            // The hook is reset in finally so it cannot reach other tests even if execute throws.
            RxJavaPlugins.setOnFlowableSubscribe(null);
        }
        long end = System.currentTimeMillis() + 10_000;
        // Polls up to 10 s, because the subscription may happen off the test thread.
        while (!call.hasSubscribers() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Disposing the proxy's subscriber must unsubscribe it from the source, leaving the
        // processor with no subscribers.
        proxies.get(0).dispose();
        assertFalse(call.hasSubscribers());
    }

    @Test
    public void retrofitTakesTheBaseUrlTheConfigWrites() {
        AppConfig config = AppConfig.getInstance();
        // createRetrofit is called again after flipping isBuild, and the result shows the base URL
        // is read from the config on each build.
        assertEquals(config.baseUrlDebug, RetrofitHolder.createRetrofit().baseUrl().toString());
        config.isBuild = true;
        assertEquals(config.baseUrlRelease, RetrofitHolder.createRetrofit().baseUrl().toString());
    }
}
