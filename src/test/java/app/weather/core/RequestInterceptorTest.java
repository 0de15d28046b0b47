/*
 * Checks how RequestInterceptor rewrites outgoing URLs according to the weather.api system
 * property. sent builds a client with the interceptor first and, after it, a recorder that saves
 * the URL it receives and answers with an empty 200 response, so no network is used. tearDown
 * clears the property after each test so later ones start with it unset.
 */
package app.weather.core;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

public class RequestInterceptorTest {
    static final String URL = "https://api.jisuapi.com/weather/query?appkey=KEY&location=39.9,116.4";

    @After
    public void tearDown() {
        System.clearProperty("weather.api");
    }

    /** The URL that leaves the interceptor; the next one answers without a network. */
    static String sent() throws Exception {
        List<String> urls = new ArrayList<>();
        // OkHttp runs application interceptors in the order added, so the recorder sees the
        // request exactly as RequestInterceptor passes it on. Because the recorder returns a
        // response without calling proceed, the chain ends there.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        // The response is closed to release the call; only the first recorded URL is returned.
        client.newCall(new Request.Builder().url(URL).build()).execute().close();
        return urls.get(0);
    }

    /** Unset (or blank): unchanged; set: scheme, host and port replaced, a base path prefixed, the query kept. */
    @Test
    public void rewritesToTheBaseOnlyWhenSet() throws Exception {
        assertEquals(URL, sent());
        System.setProperty("weather.api", " ");
        assertEquals(URL, sent());
        System.setProperty("weather.api", "http://127.0.0.1:8099");
        assertEquals("http://127.0.0.1:8099/weather/query?appkey=KEY&location=39.9,116.4", sent());
        // With a base that ends in a slash, the request path follows it directly: /api/ plus
        // weather/query gives /api/weather/query, with no doubled slash.
        System.setProperty("weather.api", "http://127.0.0.1:8099/api/");
        assertEquals("http://127.0.0.1:8099/api/weather/query?appkey=KEY&location=39.9,116.4", sent());
    }
}
