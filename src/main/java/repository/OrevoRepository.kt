package repository

import io.reactivex.Single

/**
 * Orevo links, issued by the server for the user's auth token.
 */
interface OrevoRepository {
    fun fetchOrevoInfo(token: String): Single<String>
}
