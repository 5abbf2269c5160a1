/*
 * Turns a ResponseData into a Results value inside a coroutine scope. A code of 0 runs
 * successBlock and yields Success with the data. Any other code runs errorBlock and yields
 * Failure.
 */
package com.elrivio.cheliang.storage.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class BaseRepository {

    suspend fun <T : Any> executeResponse(
        response: ResponseData<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): Results<T> {
        return coroutineScope {
            if (response.code != 0) {
                errorBlock?.let { it() }
                // Code 600 gives a Failure holding the text "600" instead of msg, so callers can
                // tell it apart. For example, code 5 with msg "x" gives Failure("x").
                if (response.code == 600){
                    Results.Failure(response.code.toString())
                }else{
                    Results.Failure(response.msg)
                }
            } else {
                successBlock?.let { it() }
                Results.Success(response.data)
            }
        }
    }
}
