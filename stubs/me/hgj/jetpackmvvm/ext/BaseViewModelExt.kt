// Stand-in for JetpackMvvm's request() extension (library not served here): runs a call in viewModelScope and hands
// success the data, or error the failure (an unsuccessful answer or any exception).
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val failure = try {
        val response = block()
        if (isShowDialog) loadingChange.dismissDialog.value = false
        if (response.isSucces()) {
            success(response.getResponseData())
            null
        } else AppException(response.getResponseCode(), response.getResponseMsg())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (isShowDialog) loadingChange.dismissDialog.value = false
        e as? AppException ?: AppException(e)
    }
    failure?.let(error)
}
