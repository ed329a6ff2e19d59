/*
 * Adds the stored bearer token and a fixed X-App-Name header to each outgoing OkHttp request, and
 * clears the stored auth data when the server answers with status 401.
 */
package com.briralio.yunyubizhiapp.core.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 认证拦截器
 *
 */
public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取当前的认证Token
        String token = GetAuthTokenOnInterceptKt.getAuthTokenBlocking();
        
        // 构建请求
        Request.Builder builder = chain.request().newBuilder();
        
        // 添加Authorization头 (如果需要)
        if (token.length() > 0) {
            // An empty token means no Authorization header is sent; header() replaces any value
            // the request already carried under that name.
            builder.header("Authorization", "Bearer " + token);
        }
        
        // 添加其他头部信息
        builder.header("X-App-Name", "com.briralio.yunyubizhiapp");
        
        Response response = chain.proceed(builder.build());

        // 处理Token过期等错误
        if (response.code() == 401) {
            // The 401 response is still returned unchanged afterwards, so the caller sees the
            // failure too.
            ClearAuthDataOnInterceptKt.clearAuthDataBlocking();
        }
        
        return response;
    }
}
