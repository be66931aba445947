/*
 * Wraps each Retrofit service method that returns Call so that failures reach the callback already
 * converted. The factory accepts only parameterized Call return types and builds an adapter for
 * the Call's type argument. The adapter wraps each Call in a delegating Call. Its enqueue installs
 * a callback that passes successful responses through unchanged, turns non-2xx responses into
 * HttpException, and sends those and transport failures through the error converter to onFailure.
 * The adapter, each wrapped call and each of its clones share one converter instance.
 */
package app.network.calladapter

import converter.ErrorConverter as CallAdapterErrorConverter
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter factory that passes errors converted by the error converter to onFailure callback.
 * Also here we intercept error responses (not successful ones) and create HttpException for it.
 */
class ErrorConvertingCallAdapterFactory(private val errorConverter: CallAdapterErrorConverter) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory. A raw Call without a type argument is
        // also declined, because getParameterUpperBound needs a ParameterizedType.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        // For Call<List<Foo>> this yields List<Foo>. A wildcard such as Call<? extends Foo>
        // resolves to its upper bound, Foo.
        val callReturnType = getParameterUpperBound(0, returnType)
        return ErrorConvertingCallAdapter<Any>(callReturnType, errorConverter)
    }

    private class ErrorConvertingCallAdapter<R : Any>(
        private val responseType: Type,
        private val errorConverter: CallAdapterErrorConverter
    ) : CallAdapter<R, Call<R>> {

        override fun responseType(): Type {
            return responseType;
        }

        /**
         * Wraps the call without starting it, so the caller still has to enqueue or execute the
         * returned call.
         */
        override fun adapt(call: Call<R>): Call<R> {
            return ErrorConvertingCall<R>(call, errorConverter);
        }
    }

    private class ErrorConvertingCall<T>(
        private val delegate: Call<T>,
        private val errorConverter: CallAdapterErrorConverter
    ) : Call<T> {

        override fun cancel() {
            delegate.cancel();
        }

        /**
         * Synchronous execution goes straight to the delegate. A non-2xx response therefore comes
         * back as a plain Response, and an IOException is thrown without conversion; only enqueue
         * applies the error converter.
         */
        @Throws(IOException::class)
        override fun execute(): Response<T> {
            return delegate.execute();
        }

        override fun isCanceled(): Boolean {
            return delegate.isCanceled;
        }

        override fun enqueue(callback: Callback<T>) {
            // Passing this wrapper lets the callback reach the shared error converter.
            delegate.enqueue(ErrorConvertingCallback<T>(callback, this));
        }

        override fun request(): Request {
            return delegate.request();
        }

        /**
         * The clone wraps a clone of the delegate with the same converter, so a repeated call
         * keeps the conversion.
         */
        override fun clone(): Call<T> {
            return ErrorConvertingCall<T>(delegate.clone(), errorConverter);
        }

        override fun isExecuted(): Boolean {
            return delegate.isExecuted;
        }

        override fun timeout(): Timeout {
            return delegate.timeout();
        }

        private class ErrorConvertingCallback<T>(
            private val callback: Callback<T>,
            private val errorConvertingCall: ErrorConvertingCall<T>
        ) : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // isSuccessful means a status code in 200..299. A 404 or 500, for example, becomes
                // an HttpException, goes through the converter and never reaches onResponse.
                if (response.isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    val httpException = HttpException(response)
                    callback.onFailure(
                        call,
                        errorConvertingCall.errorConverter.convert(httpException)
                    )
                }
            }

            /**
             * Transport failures pass through the same converter as HTTP errors before they reach
             * the caller.
             */
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                callback.onFailure(
                    call,
                    errorConvertingCall.errorConverter.convert(throwable)
                )
            }
        }
    }
}
