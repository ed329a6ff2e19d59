/*
 * Runs a Retrofit call and folds its outcome into one of three results. ApiSuccess holds a
 * non-null body, ApiError holds an HTTP code and message, and ApiException holds the thrown error.
 * Coroutine cancellation is rethrown instead of being wrapped.
 */
package com.briralio.yunyubizhiapp.core.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException
import retrofit2.Response

/**
 * 网络请求结果
 */
sealed class ApiResult<out T>

class ApiSuccess<T>(val data: T) : ApiResult<T>()

class ApiError(val code: Int, val message: String) : ApiResult<Nothing>()

class ApiException(val exception: Throwable) : ApiResult<Nothing>()

/**
 * 安全执行网络请求，自动捕获异常并转换为 ApiResult
 */
suspend fun <T> safeApiCall(block: suspend () -> Response<T>): ApiResult<T> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                ApiSuccess(body)
            } else {
                // A 2xx reply with no body, such as a 204, still becomes an error carrying that
                // status code.
                ApiError(response.code(), "Empty response body")
            }
        } else {
            ApiError(
                response.code(),
                response.message()
            )
        }
    } catch (e: UnknownHostException) {
        ApiException(e)
    } catch (e: SocketTimeoutException) {
        ApiException(e)
    } catch (e: ConnectException) {
        ApiException(e)
    } catch (e: HttpException) {
        // An HttpException thrown inside block is reported as an ApiError with its status code,
        // the same as a non-2xx Response.
        ApiError(e.code(), e.message() ?: "HTTP error")
    } catch (e: CancellationException) {
        // A cancelled caller stops here rather than going on with an error result.
        throw e
    } catch (e: Exception) {
        ApiException(e)
    }
}
