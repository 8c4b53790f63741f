/*
 * Reports an operation's outcome: a typed result, or a failure code and message.
 */
package com.quaverio.ziwan.app.listener

interface ICallback<T> {
    fun onSuccess(obj: T)
    fun onFailed(code: String, msg: String)
}
