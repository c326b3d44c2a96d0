/*
 * Inspects each HTTP 200 reply after the rest of the chain has run: it parses a copy of the body
 * as BaseResponse, clears the stored "userToken" on code 402, and swaps in a fixed error body when
 * parsing fails. Other status codes pass through untouched.
 */
package com.valmelor.data;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import app.storage.RoomGuideStore;

public class ResponseInterception  implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Response response = chain.proceed(chain.request());
        if (response.code() == 200) {
            // 读取响应体副本，不消费原始响应体
            BufferedSource source = response.body().source().peek();
            Buffer buffer = new Buffer();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            long read;
            for (long remaining = Math.min(Long.MAX_VALUE, source.getBuffer().size()); remaining > 0L; remaining -= read) {
                read = source.read(buffer, remaining);
                if (read == -1L) {
                    throw new EOFException();
                }
            }
            String json = ResponseBody.create(response.body().contentType(), buffer.size(), buffer).string();

            try {
                /*提取业务错误码*/
                BaseResponse bean = new Gson().fromJson(json, BaseResponse.class);
                int code = bean.getCode();
                if (code == 402) {
                    RoomGuideStore.putStringApp("userToken","");
                }
            } catch (Exception e) {
                // Reached for non-JSON text or an empty body, where Gson returns null and getCode
                // throws; the replacement reads as code -1 with message "error", so
                // OnSuccessAndFaultListener reports onFault("error").
                e.printStackTrace();
                MediaType mediaType = response.body().contentType();
                String bodyStr = "{\"code\":-1,\"message\":\"error\"}";
                Response.Builder builder = response.newBuilder();
                builder.body(ResponseBody.create(mediaType, bodyStr));
                response = builder.build();
            }
        }
        return response;
    }

}
