/*
 * Coroutines started through launch belong to viewModelScope, so they are cancelled when the view
 * model is cleared.
 */
package com.briralio.yunyubizhiapp.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel 基类：launch 在 viewModelScope 中启动协程
 */
open class BaseViewModel : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
