/*
 * Retrofit HEAD request to the server root; it completes without reading a body.
 */
package app.network.ping

import io.reactivex.Completable
import retrofit2.http.HEAD

interface PingService {

    @HEAD("/")
    fun ping(): Completable
}
