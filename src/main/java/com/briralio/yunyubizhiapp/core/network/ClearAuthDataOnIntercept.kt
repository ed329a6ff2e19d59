/*
 * Clears stored auth data; the blocking wrapper lets non-suspending callers such as interceptors
 * wait for it to finish.
 */
package com.briralio.yunyubizhiapp.core.network

import com.briralio.yunyubizhiapp.core.storage.StorageManager
import kotlinx.coroutines.runBlocking

/**
 * 清空认证数据（用于拦截器）
 */
suspend fun clearAuthDataOnIntercept() {
    StorageManager.clearAuthData()
}

fun clearAuthDataBlocking() = runBlocking { clearAuthDataOnIntercept() }
