/*
 * Rewrites each request before handing it on down the OkHttp chain. A GET has its query gathered
 * into one map and sent back as Gson JSON under the single parameter named by
 * AppUtils.buildRemoteConfigUrl(). A POST has its body read into a map that feeds a key-sorted
 * string; the AppHelpers.md5Hex digest of that string goes out as sign beside the timestamp,
 * module, method and other values given to requestBuilder.c. Nothing is kept between calls, and
 * any failure becomes an IOException.
 */
package com.valmelor.data;

import android.os.Build;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valmelor.util.AESUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.reflect.AppHelpers;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.AppUtils;

/**
 * Desc:请求拦截
 */
public class CookiesAddInterception implements Interceptor {
    public static final MediaType JSON = MediaType.c("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Gson gson = new Gson();
        Request request = chain.b();
        String  method = request.a.f();
        System.out.println("CookiesAddInterception>>" + method);
        Request source = chain.b();
        // Every change below goes into this one builder, and the request passed on at the end is
        // built from it, whichever branch ran.
        Request.Builder requestBuilder = new Request.Builder(source);
        String getString = request.b;
        try {
            // Only exact "GET" and "POST" are handled; any other value goes on as the copy made
            // above.
            if (getString.equals("GET")) {
                HttpUrl httpUrl = request.a;
                // The JSON value of the AppUtils.buildRemoteConfigUrl() parameter is flattened into params, and every
                // other parameter is copied as-is.
                HashMap<String,Object> params = new HashMap<>();
                Set<String> query = httpUrl.r();
                // params is one HashMap, so a name found both as a plain parameter and inside the
                // JSON value keeps whichever was put last.
                for (String key : query) {
                    if (AppUtils.buildRemoteConfigUrl().equals(key)) {
                        String value = httpUrl.q(AppUtils.buildRemoteConfigUrl());
                        if(value != null) {
                            // A JSON null gives null, which the check below skips; text that isn't
                            // a JSON object throws JsonSyntaxException, caught at the end.
                            HashMap<String, String> temp = gson.fromJson(value, HashMap.class);
                            if(temp != null) {
                                for (Map.Entry<String, String> entry : temp.entrySet()) {
                                    params.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                    } else {
                        params.put(key, httpUrl.q(key));
                    }
                }
                String content = gson.toJson(params);
                String url = httpUrl.i;
                // Drops the existing query, so "a?x=1&y=2" becomes "a?" + AppUtils.buildRemoteConfigUrl() +
                // "={\"x\":\"1\",\"y\":\"2\"}".
                int index = url.indexOf("?");
                // With no "?", indexOf gives -1 and the whole URL is kept before the new query is
                // appended.
                if (index > 0) {
                    url = url.substring(0, index);
                }
                url = url + "?" + AppUtils.buildRemoteConfigUrl() + "=" + content;
                // builder is the same object as requestBuilder, so the URL set here is what the
                // final request carries.
                Request.Builder builder = requestBuilder;
                builder.e(url);
                Request newRequest = builder.a();

            } else if (getString.equals("POST")) {
                //POST请求
                RequestBody requestBody = request.d;
                HashMap<String,Object> param = new HashMap<>();
                // Form pairs are copied by index from a and b; a repeated key keeps its last
                // value, since HashMap.put overwrites.
                if(requestBody instanceof FormBody){
                    for (int i = 0; i < ((FormBody) requestBody).a.size(); i++) {
                        param.put(((FormBody) requestBody).a.get(i), ((FormBody) requestBody).b.get(i));
                    }
                }else {
                    // Any other body is written out and parsed by Gson into param; an empty body
                    // gives null, and param.toString() below then throws, ending in IOException.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    param = gson.fromJson(buffer.P(),HashMap.class);
                    String json = gson.toJson(param);
                    Request.Builder builder = new Request.Builder(request);
                    builder.b("POST", RequestBody.create(JSON, json));
                    Request newRequest = builder.a();
                }
                String key = "YOUR_APP_KEY";
                String module="user";
                String rpcMethod="thirdAuth";
                String publicKey = "YOUR_PUBLIC_KEY";
                String jSonStr = null;
                // Milliseconds since the epoch, used both in the signed string and in the
                // timestamp value, so the two match.
                Long timestamp=new Date().getTime();
                Map<String, String> paramsMap = Maps.g(4);
                paramsMap.put("timestamp", String.valueOf(timestamp));
                paramsMap.put("module",module);
                paramsMap.put("method",rpcMethod);
                paramsMap.put("rpcType","dubbo");
                // content is HashMap.toString text such as "{a=1}", not JSON, and its key order
                // follows the map's hashing.
                paramsMap.put("content",param.toString());
                // 将 paramsMap 中的 key 按照字典顺序排序
                List<String> sortedKeys = Arrays.stream(paramsMap.keySet().toArray(new String[]{}))
                        .sorted(Comparator.naturalOrder())
                        .collect(Collectors.toList());
                // Both paths build the same string: keys in natural order, each followed by its
                // value, "sign" skipped, then trimmed with key appended. With timestamp 1000 and
                // content "{a=1}" it is
                // "content{a=1}methodthirdAuthmoduleuserrpcTypedubbotimestamp1000" plus key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 使用 key 字段和对应的 value 字段进行拼接
                    jSonStr = sortedKeys.stream()
                            .filter(item -> !Objects.equals(item,"sign"))
                            .map(item -> String.join("", item, paramsMap.get(item)))
                            .collect(Collectors.joining());
                    // 尾部拼接appKey
                    jSonStr = jSonStr.trim().concat(key);
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (String item : sortedKeys) {
                        if (!Objects.equals(item, "sign")) {
                            sb.append(item).append(paramsMap.get(item));
                        }
                    }
                    jSonStr = sb.toString().trim().concat(key);
                }
                // sign is only printed; headerSign below is the same digest of the same jSonStr.
                final String sign = AppHelpers.md5Hex(jSonStr);
                System.out.println("CookiesAddInterception>>" + sign);

                requestBuilder.c.a("Content-Type", "application/json"); //header
                requestBuilder.c.a("appVersion","1");
                // For a method value "/a/b" this gives "v.u.ab"; the appId, module and method
                // values then go through AESUtil.aesEncrypt, while the rest are passed as they
                // are.
                final String appId = "v.u."+method.replace("/","");
                final String keyAppId = AESUtil.aesEncrypt(appId);
                requestBuilder.c.a("appId", keyAppId);
                final String keyModule = AESUtil.aesEncrypt("user");
                requestBuilder.c.a("module",keyModule);
                final String keyMethod = AESUtil.aesEncrypt(method.replace("/",""));
                requestBuilder.c.a("method",keyMethod);
                requestBuilder.c.a("rpcType","dubbo");
                requestBuilder.c.a("appKey", key);
                requestBuilder.c.a("timestamp",""+timestamp);
                requestBuilder.c.a("publicKey", publicKey);
                final String headerSign = AppHelpers.md5Hex(jSonStr);
                requestBuilder.c.a("sign",  headerSign);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new IOException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        // Sends the request with the GET rewrite or the headers added in the POST branch.
        return chain.d(requestBuilder.a());
    }
}
