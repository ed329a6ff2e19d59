/*
 * Reads the stored access token; the blocking variant holds the calling thread so non-suspending
 * interceptor code can use it.
 */
package com.briralio.yunyubizhiapp.core.network

import com.briralio.yunyubizhiapp.core.storage.StorageManager
import kotlinx.coroutines.runBlocking

/**
 * 获取当前 access_token（用于拦截器）
 */
suspend fun getAuthTokenOnIntercept(): String = StorageManager.getAuthToken()

fun getAuthTokenBlocking(): String = runBlocking { getAuthTokenOnIntercept() }
