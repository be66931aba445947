package ru.welnonix.common.error

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * Reachability check of an external host, asked when the app's own server times out.
 */
interface ErrorApi {

    @GET("/")
    fun ping(): Observable<ResponseBody>
}
