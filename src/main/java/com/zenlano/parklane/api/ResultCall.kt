/*
 * Wraps a Retrofit Call so callers receive ApiResult values instead of raw responses. Most methods
 * forward straight to the delegate. Enqueue routes the delegate's outcome through
 * ResultCallEnqueueCallBack, which reports each result through onResponse with this wrapper as the
 * call. Synchronous execute throws, so only asynchronous enqueue works.
 */
package com.zenlano.parklane.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>) : Call<ApiResult<T>> {
    /**
     * Clones the delegate, so the copy can be enqueued on its own.
     */
    override fun clone(): Call<ApiResult<T>> {
        return ResultCall(delegate.clone())
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun enqueue(callback: Callback<ApiResult<T>>) {
        // reference inner class, like java anonymous class
        delegate.enqueue(ResultCallEnqueueCallBack(callback, this))
    }

    fun enqueueCallBack(callback: Callback<ApiResult<T>>): ResultCallEnqueueCallBack<T> {
        return ResultCallEnqueueCallBack(callback, this)
    }

    override fun execute(): Response<ApiResult<T>> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

}
