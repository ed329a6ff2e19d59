/*
 * Holds shared, lazily built OkHttp clients and Retrofit instances, one plain pair and one pair
 * for authenticated calls, and hands out Retrofit service proxies from whichever pair the caller
 * asks for. Nothing is built until a Lazy's getValue is first read, which createService does.
 */
package com.briralio.yunyubizhiapp.core.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 网络客户端
 * 使用Retrofit + OkHttp处理网络请求
 *
 */
public abstract class NetworkClient {


    // HTTP日志拦截器
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    static {
        // Runs during class initialisation, before any Lazy can be read, so the plain client
        // starts with logging switched off.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
    }

    // 基础OkHttpClient
    public static final Lazy<OkHttpClient> okHttpClient = LazyKt.lazy(() -> new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build());

    // 带认证的OkHttpClient
    public static final Lazy<OkHttpClient> authOkHttpClient = LazyKt.lazy(AuthOkHttpClientInitializer.INSTANCE);

    // 基础Retrofit实例
    public static final Lazy<Retrofit> retrofit = LazyKt.lazy(RetrofitInitializer.INSTANCE);

    // 带认证的Retrofit实例
    public static final Lazy<Retrofit> authRetrofit = LazyKt.lazy(AuthRetrofitInitializer.INSTANCE);

    /**
     * 创建API服务
     *
     * @param serviceClass API接口类
     * @param requireAuth 是否需要认证
     * @return API服务实例
     */
    public static Object createService(Class serviceClass, boolean requireAuth) {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build each
        // Retrofit once; the proxy comes back as an untyped Object the caller must cast, and
        // Retrofit.create accepts only interfaces.
        Retrofit client;
        if (requireAuth) {
            client = authRetrofit.getValue();
        } else {
            client = retrofit.getValue();
        }
        return client.create(serviceClass);
    }
}
