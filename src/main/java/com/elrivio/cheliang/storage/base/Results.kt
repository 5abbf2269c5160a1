/*
 * Wraps an outcome as either a data value or an error message.
 */
package com.elrivio.cheliang.storage.base

/**
 * 简单密封类
 */
sealed class Results<out T> {
    data class Success<out T>(val data: T) : Results<T>()
    /**
     * Typed as Results<Nothing>, so covariance lets one Failure stand for any Results<T>.
     */
    data class Failure(val errorMessage: String) : Results<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Failure -> "ErrorMessage[exceptionString=$errorMessage]"
    }
}
