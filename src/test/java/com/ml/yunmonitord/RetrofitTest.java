/*
 * Robolectric tests of the OkHttp builders that the Retrofit singleton makes. send appends a last
 * interceptor that records the request and answers 200 itself, so no network is used and the test
 * sees what the builder's own interceptors made of the request. The main builder must add client
 * headers and rewrite host, port and query by path and method; the push builder must pass requests
 * through unchanged.
 */
package com.ml.yunmonitord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ml.yunmonitord.http.httproom.Retrofit;
import com.ml.yunmonitord.other.StringConstantResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class RetrofitTest {
    private Request seen;

    /** Sends a request through the client and returns what reached the end of its interceptors. */
    private Request send(OkHttpClient.Builder builder, String method, String url) throws Exception {
        // Added last, it sees the final request and answers without calling proceed.
        OkHttpClient client = builder.addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        // OkHttp refuses a body on GET and requires one on POST and PUT.
        RequestBody body = "GET".equals(method) ? null : RequestBody.create(MediaType.parse("text/plain"), "x");
        client.newCall(new Request.Builder().url(url).method(method, body).build()).execute();
        return seen;
    }

    private String rewritten(String method, String url) throws Exception {
        return send(Retrofit.getInstence().creatBuilder(), method, url).url().toString();
    }

    @Test
    public void creatBuilderAddsHeadersAndRewritesEachBranch() throws Exception {
        // The fragment is expected to be dropped and the query kept for GET.
        Request request = send(Retrofit.getInstence().creatBuilder(), "GET", "https://cam.test/api/v1/devFirmware?sn=1#top");
        assertEquals("Android", request.header("client-type"));
        assertEquals("com.ml.yunmonitord", request.header("pack-name"));
        assertEquals("1.0", request.header("version"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_vendor), request.header("app-vendor"));
        assertNotNull(request.header("client-name"));
        String burn = "https://" + StringConstantResource.HTTP_BURN_URL + ":" + StringConstantResource.BURN_PROT + "/api/v1/devFirmware";
        assertEquals(burn + "?sn=1", request.url().toString());
        // POST to the same path loses its query.
        assertEquals(burn, rewritten("POST", "https://cam.test/api/v1/devFirmware?sn=1"));

        String oauth = "https://" + RuntimeEnvironment.getApplication().getString(R.string.oauth20);
        // This path moves to a fixed https host whatever host and port it came with, and loses its
        // query.
        assertEquals("https://m2m.aicloud-platform.com/Api/IotApi/querySimInfo", rewritten("GET", oauth + ":8443/Api/IotApi/querySimInfo?a=1"));
        String account = "http://" + RuntimeEnvironment.getApplication().getString(R.string.account) + ":10006/api/cloud/queryUse";
        assertEquals(account + "?u=2", rewritten("GET", "http://cam.test/api/cloud/queryUse?u=2"));
        // queryUse goes to the account host on port 10006, keeping the query on GET and dropping
        // it on PUT.
        assertEquals(account, rewritten("PUT", "http://cam.test/api/cloud/queryUse?u=2"));
        assertEquals("https://cam.test:" + StringConstantResource.ACCOUNT_PROT + "/user/login?id=3", rewritten("GET", "https://cam.test/user/login?id=3"));
        // user/login keeps its host but takes ACCOUNT_PROT as port; again only GET keeps the
        // query.
        assertEquals("https://cam.test:" + StringConstantResource.ACCOUNT_PROT + "/user/login", rewritten("POST", "https://cam.test/user/login?id=3"));
        // An OAuth token request passes unchanged.
        assertEquals(oauth + "/oauth/token?g=1", rewritten("GET", oauth + "/oauth/token?g=1"));
    }

    @Test
    public void pushClientPassesRequestsUnchangedAndServicesAreBuilt() throws Exception {
        Request request = send(Retrofit.getInstence().creatBuilderPush(), "POST", "https://push.test:9000/msg?x=1");
        assertEquals("https://push.test:9000/msg?x=1", request.url().toString());
        // The push builder adds none of the client headers.
        assertEquals(null, request.header("client-type"));
        assertNotNull(Retrofit.getInstence().getSrevice());
        assertNotNull(Retrofit.getInstence().getSreviceOauth());
        assertNotNull(Retrofit.getInstence().getSrevicePush());
    }
}
