/*
 * Lets Retrofit service methods declared as returning Call<ApiResult<X>> be wrapped in ResultCall.
 * Any other return type gets null, so Retrofit tries the other registered factories.
 */
package com.zenlano.parklane.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val upperBounds = getParameterUpperBound(0, returnType)
        // Rejects Call<Foo> where Foo is not a parameterized ApiResult.
        if (upperBounds !is ParameterizedType || upperBounds.rawType != ApiResult::class.java) {
            return null
        }

        return object : CallAdapter<Any, Call<ApiResult<Any>>> {
            override fun adapt(call: Call<Any>): Call<ApiResult<Any>> {
                return ResultCall(call)
            }

            override fun responseType(): Type {
                // Retrofit converts the body as the inner type, e.g. ApiResult<User> gives User.
                return getParameterUpperBound(0, upperBounds)
            }
        }
    }
}
