/*
 * Error is an ApiResult<Nothing>, so through the out variance one Error fits any ApiResult<T>.
 */
package com.dorlarex.wz.utils

/**
 * A backend answer: the entity, or an error with the backend's code and message (a failed
 * request is an error too).
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val msg: String?) : ApiResult<Nothing>()
}
