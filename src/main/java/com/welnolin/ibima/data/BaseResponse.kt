/*
 * Models a request's state as success with optional data, an error message, or loading.
 */
package com.welnolin.ibima.data

sealed class BaseResponse<out T> {
    data class Success<out T>(val data: T? = null) : BaseResponse<T>()
    data class Error(val msg: String?) : BaseResponse<Nothing>()
    data class Loading(val nothing: Void? = null) : BaseResponse<Nothing>()
}
