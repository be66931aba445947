/*
 * Forwards each request to the chain and returns its response unchanged.
 */
package app.network.interceptor

import repository.DebugMockRepository
import okhttp3.Interceptor
import okhttp3.Response

class DebugMockInterceptor(private val debugMockRepository: DebugMockRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
