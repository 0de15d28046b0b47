package app.weather.core;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the base URL in the system property {@code weather.api} when it is set,
 * keeping the request's path and query. Unset, requests go out unchanged.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String api = System.getProperty("weather.api");
        if (api == null || api.trim().isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl base = HttpUrl.get(api.trim());
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port());
        // A base with a path, such as http://host:8099/api, prefixes the request's path.
        String prefix = base.encodedPath();
        if (!prefix.equals("/")) {
            builder.encodedPath(prefix.replaceAll("/+$", "") + url.encodedPath());
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
