package app.network5

import retrofit2.Retrofit

/**
 * A client for one backend; its API interfaces are created from [retrofit].
 */
interface RetrofitProvider {
    val retrofit: Retrofit
}
