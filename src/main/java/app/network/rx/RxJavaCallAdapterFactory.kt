/*
 * Wraps Retrofit's RxJava 2 adapter factory so that each adapted call's stream passes its errors
 * through the given converter. get asks the stock factory first. When that factory returns null,
 * get also returns null so Retrofit can try other factories. Otherwise it wraps the delegate
 * adapter in ResultCallAdapter, which reports the same response type. Its adapt method picks the
 * error operator that matches the reactive type returned.
 */
package app.network.rx

import converter.ErrorConverter as CallAdapterErrorConverter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

class RxJavaCallAdapterFactory(private val callAdapterErrorConverter: CallAdapterErrorConverter) : CallAdapter.Factory() {

    /**
     * Created once per factory instance and reused for every get call.
     */
    private val rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rxCallAdapter = rxJavaCallAdapterFactory.get(returnType, annotations, retrofit)
            ?: return null
        // The delegate's type arguments are wildcards, so the cast lets ResultCallAdapter forward
        // adapt and responseType unchanged.
        @Suppress("UNCHECKED_CAST")
        return ResultCallAdapter(rxCallAdapter as CallAdapter<Any, Any>, callAdapterErrorConverter)
    }

    private class ResultCallAdapter(
        private val rxCallAdapter: CallAdapter<Any, Any>,
        private val errorConverter: CallAdapterErrorConverter
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = rxCallAdapter.responseType()

        // Replaces every stream error with the converted one
        override fun adapt(call: Call<Any>): Any {
            val result = rxCallAdapter.adapt(call)

            // Flowable, Maybe, Single and Completable are checked in turn. Any other result is
            // handled as an Observable, and each branch rebuilds the error with that same type's
            // error factory.
            return when (result) {
                is Flowable<*> -> result
                    .onErrorResumeNext { e: Throwable ->
                        Flowable.error(errorConverter.convert(e))
                    }
                is Maybe<*> -> result
                    .onErrorResumeNext { e: Throwable ->
                        Maybe.error(errorConverter.convert(e))
                    }
                is Single<*> -> result
                    .onErrorResumeNext { e: Throwable ->
                        Single.error(errorConverter.convert(e))
                    }
                is Completable -> result
                    .onErrorResumeNext { e: Throwable ->
                        Completable.error(errorConverter.convert(e))
                    }
                else -> (result as Observable<*>)
                    .onErrorResumeNext { e: Throwable ->
                        Observable.error(errorConverter.convert(e))
                    }
            }
        }
    }
}
