/*
 * Checks two parts of the gateway's reply handling. ResponseInterception runs inside a real
 * OkHttpClient against a MockWebServer fed three replies in order, and the test watches the stored
 * user token and the body each call returns. OnSuccessAndFaultSub is fed responses and an error
 * directly from RxJava, and the listener's calls are collected in arrival order.
 */
package com.valmelor.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.storage.RoomGuideStore;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gateway's replies: the token rule, unreadable bodies, success codes and error texts. */
@RunWith(AppTestRunner.class)
public class ResponseHandlingTest {

    @Test
    public void code402ClearsTheTokenAndAnUnreadableBodyBecomesAnError() throws Exception {
        // The context holder and MMKV are initialised before the store is written; the token
        // written next is the one the 402 reply is expected to clear.
        Context context = RuntimeEnvironment.getApplication();
        app.logproducer.AppContextHolder.set(context);
        MMKV.initialize(context, null);
        RoomGuideStore.putStringApp("userToken", "t1");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseInterception()).build();
        try (MockWebServer server = new MockWebServer()) {
            // Replies are served in queue order: a normal success, a 402, then a body that is not
            // JSON.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\"}"));
            server.enqueue(new MockResponse().setBody("{\"code\":402,\"message\":\"token invalid\"}"));
            server.enqueue(new MockResponse().setBody("<html>"));
            server.start();
            Request request = new Request.Builder().url(server.url("/")).build();

            try (Response ok = client.newCall(request).execute()) {
                // A 200 body passes through unchanged and leaves the token in place.
                assertEquals("{\"code\":200,\"message\":\"ok\"}", ok.body().string());
            }
            assertEquals("t1", RoomGuideStore.getStringApp("userToken", ""));
            // The 402 reply must clear userToken to an empty string even though its body is never
            // read.
            client.newCall(request).execute().close();
            assertEquals("", RoomGuideStore.getStringApp("userToken", ""));
            try (Response bad = client.newCall(request).execute()) {
                // The unreadable body reaches the caller replaced by a code -1 error reply.
                assertEquals("{\"code\":-1,\"message\":\"error\"}", bad.body().string());
            }
        }
    }

    @Test
    public void subscriberRoutesCodesAndErrors() {
        final List<String> seen = new ArrayList<>();
        OnSuccessAndFaultListener<BaseResponse> listener = new OnSuccessAndFaultListener<BaseResponse>() {
            @Override
            public void onFault(String errorMsg) {
                seen.add("fault " + errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse data) {
                seen.add("success " + data.getCode());
            }
        };
        Gson gson = new Gson();
        // Code 3002009 is expected to count as success. A 500 with a message faults with that
        // message, and one without a message falls back to the text failed.
        Observable.just(gson.fromJson("{\"code\":3002009}", BaseResponse.class),
                gson.fromJson("{\"code\":500,\"message\":\"busy\"}", BaseResponse.class),
                gson.fromJson("{\"code\":500}", BaseResponse.class))
                .subscribe(new OnSuccessAndFaultSub<>(listener));
        // A socket timeout arriving as an error is reported with its own network timeout text.
        Observable.<BaseResponse>error(new SocketTimeoutException()).subscribe(new OnSuccessAndFaultSub<>(listener));
        // The four entries in this order also show that every callback ran synchronously inside
        // subscribe.
        assertEquals(List.of("success 3002009", "fault busy", "fault failed", "fault Network request timeout"), seen);
    }
}
