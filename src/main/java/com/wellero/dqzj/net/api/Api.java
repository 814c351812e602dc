/*
 * Builds and caches Retrofit instances, one for each ApiType, which all share one OkHttpClient.
 * That client's in-memory cookie jar keeps the session cookies for every server. getApi looks up
 * the Retrofit for the type, or creates and stores it, and then creates the requested service
 * interface from it; DemandModel calls it when it is constructed. Responses are parsed with Gson,
 * service methods may return RxJava2 types, and plain Call callbacks are posted to the main
 * thread.
 */
package com.wellero.dqzj.net.api;

import android.os.Handler;
import android.os.Looper;

import com.jiang.common.base.ApiType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** One Retrofit per server, sharing a client whose cookies keep the login session. */
public class Api {

    /**
     * Cache of one Retrofit per ApiType; only getApi touches it, and getApi is synchronized, so
     * two threads cannot both build a Retrofit for one type.
     */
    private static final Map<ApiType, Retrofit> RETROFITS = new EnumMap<>(ApiType.class);

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                private final List<Cookie> cookies = new ArrayList<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    for (Cookie cookie : list) {
                        // Walks backwards so removing an entry does not skip the next one; every
                        // stored cookie with the incoming name goes, whatever its domain or path,
                        // so at most one cookie per name is kept.
                        for (int i = cookies.size() - 1; i >= 0; i--) {
                            if (cookies.get(i).name().equals(cookie.name())) {
                                cookies.remove(i);
                            }
                        }
                        cookies.add(cookie);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> result = new ArrayList<>();
                    for (Cookie cookie : cookies) {
                        // Cookie.matches checks the cookie's domain, path and secure flag against
                        // the request URL, so each request carries only the cookies meant for it.
                        if (cookie.matches(url)) {
                            result.add(cookie);
                        }
                    }
                    return result;
                }
            })
            .build();

    public static synchronized <T> T getApi(ApiType type, Class<T> service) {
        Retrofit retrofit = RETROFITS.get(type);
        if (retrofit == null) {
            // Retrofit runs Call.enqueue callbacks on this executor, so they land on the main
            // looper; Rx call adapters use their own schedulers instead.
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(type.getBaseUrl())
                    .client(CLIENT)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(type, retrofit);
        }
        // A new service proxy is created on each call, while the Retrofit and the client behind it
        // are shared.
        return retrofit.create(service);
    }
}
