/*
 * Builds the HttpPostService clients the app calls through, all using the RxJava2 call adapter and
 * the Gson converter. The main and OAuth services use creatBuilder's OkHttp setup, whose
 * interceptor adds device and app headers to every request and, for chosen hosts and paths, swaps
 * the URL for one built by resetProt. The push service uses a client that forwards requests
 * unchanged. Each getter builds its service on first use and returns the cached one after that;
 * the main and push caches are static, and the OAuth cache lives on the instance from getInstence.
 */
package com.ml.yunmonitord.http.httproom;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {
    final String TAG = "Retrofit";
    /**
     * Creates the shared instance on first call and returns that same object afterwards; the OAuth
     * service and pInfo live on it, so callers reach them through this method.
     */
    public static Retrofit getInstence() {
        if (INSTENCE == null) {
            INSTENCE = new Retrofit();
        }
        return INSTENCE;
    }

    public static Retrofit INSTENCE = null;
    public static HttpPostService INSTENCESERVICE = null;
    public static HttpPostService INSTENCESERVICE_PUSH = null;

    private HttpPostService INSTENCESERVICE_OAUTH = null;

    /**
     * Set on each creatBuilder call and read by the interceptor at request time, so every client
     * built from this object sends the package info of the most recent lookup.
     */
    private PackageInfo pInfo = null;

    public OkHttpClient.Builder creatBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS); // 连接的超时时间

        try {
            // If the lookup throws, pInfo keeps its earlier value, and while it is null the
            // pack-name and version headers are sent as empty strings.
            pInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(StringConstantResource.LOCAL_FILE_ADDRESS, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header replaces any header of the same name the caller set; copying method and
                // body makes the rebuilt request send the same verb and payload.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("client-type", "Android")
                        .header("client-name", Build.MODEL +"&" + Build.VERSION.SDK_INT)
                        .header("pack-name", pInfo == null ? "" : pInfo.packageName)
                        .header("version", pInfo == null ? "" : pInfo.versionName)
                        .header("app-vendor", MyApplication.getInstance().getResources().getString(R.string.app_vendor))
                        .method(original.method(), original.body());

                // A request is rewritten when its host differs from the oauth20 resource host, or
                // when it targets one of the listed paths on that host. For example, a call to the
                // OAuth host at /Api/IotApi/querySimInfo is redirected, while any other path on
                // that host keeps its URL.
                if (!original.url().url().getHost().equals(MyApplication.getInstance().getResources().getString(R.string.oauth20))
                        || "/Api/IotApi/querySimInfo".equals(original.url().url().getPath())
                        || "/Api/IotApi/queryUserPkgInfo".equals(original.url().url().getPath())
                        || "/Api/IotApi/querySimPkgInfo".equals(original.url().url().getPath())
                        || "/Api/IotApi/buildAppPayId".equals(original.url().url().getPath())
                        || "/Api/IotApi/queryAppPayResult".equals(original.url().url().getPath())
                        || "/Api/IotApi/queryOrderedPkgInfo".equals(original.url().url().getPath())
                        || "/api/cloud/queryUse".equals(original.url().url().getPath())
                        || "/admin/v1/check".equals(original.url().url().getPath())) {
                    requestBuilder.url(resetProt(original));
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        return builder;
    }

    private String resetProt(Request request) {
        String newPath = "";
        String path = request.url().url().getPath();
        String host = request.url().url().getHost();
        String protocol = request.url().url().getProtocol();
        String query = request.url().url().getQuery();
        // These four paths move to the burn host and port from StringConstantResource instead of
        // the request's own host.
        if ("/api/v1/devFirmware".equals(path)
                || "/api/v1/queryLicenseInfo".equals(path)
                || "/api/v1/deviceBatch".equals(path)
                || "/api/v1/deviceInfo".equals(path)) {
            if ("GET".equals(request.method())) {
                newPath = protocol + "://" + StringConstantResource.HTTP_BURN_URL + ":" + StringConstantResource.BURN_PROT + path + (query == null ? "" : "?" + query);
            } else {
                newPath = protocol + "://" + StringConstantResource.HTTP_BURN_URL + ":" + StringConstantResource.BURN_PROT + path;
            }
        } else if ("/Api/IotApi/querySimInfo".equals(path)
                || "/Api/IotApi/queryUserPkgInfo".equals(path)
                || "/Api/IotApi/buildAppPayId".equals(path)
                || "/Api/IotApi/queryAppPayResult".equals(path)
                || "/Api/IotApi/queryOrderedPkgInfo".equals(path)
                || "/Api/IotApi/querySimPkgInfo".equals(path)) {
            // The IoT paths move to a fixed host with no port and no query string, whatever the
            // method.
            newPath = protocol + "://" + "m2m.aicloud-platform.com" + path;
        } else if ("/api/cloud/queryUse".equals(path) || "/admin/v1/check".equals(path)) {
            if ("GET".equals(request.method())) {
                newPath = protocol + "://" + MyApplication.getInstance().getResources().getString(R.string.account) + ":10006" + path + (query == null ? "" : "?" + query);
            } else {
                newPath = protocol + "://" + MyApplication.getInstance().getResources().getString(R.string.account) + ":10006" + path;
            }
            Log.e("wy", "====newPath==" + newPath);
        } else {
            // Any other path keeps its host and gets the account port.
            if ("GET".equals(request.method())) {
                newPath = protocol + "://" + host + ":" + StringConstantResource.ACCOUNT_PROT + path + (query == null ? "" : "?" + query);
            } else {
                newPath = protocol + "://" + host + ":" + StringConstantResource.ACCOUNT_PROT + path;
            }
        }
        return newPath;
    }

    /**
     * Builds the main service only when none is cached; later calls return the same static
     * instance.
     */
    public HttpPostService getSrevice() {
        if (INSTENCESERVICE == null) {
            requsetHttp();
        }
        return INSTENCESERVICE;
    }

    /**
     * Each call builds a new client and service and overwrites the static cache, so later
     * getSrevice calls return this one; it also repeats the package lookup.
     */
    public void requsetHttp() {
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                // 添加 Rx 适配器
                // 返回值可以是 Call<T> 或者 Observable<T>
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 添加 Gson 转换器
                .addConverterFactory(GsonConverterFactory.create())
                .client(creatBuilder().build())
                .baseUrl(StringConstantResource.HTTP_BASE_URL1)
                .build();
        //创建网络请求接口实例
        INSTENCESERVICE = retrofit.create(HttpPostService.class);
    }


    /**
     * Same lazy pattern as getSrevice, but the cache is an instance field shared only by callers
     * of this object.
     */
    public HttpPostService getSreviceOauth() {
        if (INSTENCESERVICE_OAUTH == null) {
            requsetHttpOauth();
        }
        return INSTENCESERVICE_OAUTH;

    }

    /**
     * Same client setup as requsetHttp but with HTTP_BASE_URL as the base, so relative paths
     * resolve against a different base than the main service.
     */
    public void requsetHttpOauth() {
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                // 添加 Rx 适配器
                // 返回值可以是 Call<T> 或者 Observable<T>
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 添加 Gson 转换器
                .addConverterFactory(GsonConverterFactory.create())
                .client(creatBuilder().build())
                .baseUrl(StringConstantResource.HTTP_BASE_URL)
                .build();
        //创建网络请求接口实例
        INSTENCESERVICE_OAUTH = retrofit.create(HttpPostService.class);

    }

    /**
     * requsetHttpPush returns a new service each time; this getter keeps the first one and reuses
     * it.
     */
    public HttpPostService getSrevicePush() {
        if (INSTENCESERVICE_PUSH == null) {
            INSTENCESERVICE_PUSH = requsetHttpPush();
        }
        return INSTENCESERVICE_PUSH;
    }

    /**
     * Same connect timeout as creatBuilder but no extra headers and no URL rewriting.
     */
    public OkHttpClient.Builder creatBuilderPush() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS); // 连接的超时时间
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        return builder;
    }

    /**
     * Returns a new service on every call without caching it.
     */
    public HttpPostService requsetHttpPush() {
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                // 添加 Rx 适配器
                // 返回值可以是 Call<T> 或者 Observable<T>
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 添加 Gson 转换器
                .addConverterFactory(GsonConverterFactory.create())
                .client(creatBuilderPush().build())
                .baseUrl(StringConstantResource.HTTP_BASE_URL1)
                .build();
        //创建网络请求接口实例
        return retrofit.create(HttpPostService.class);

    }
}
