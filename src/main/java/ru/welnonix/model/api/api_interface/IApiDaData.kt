/*
 * Retrofit interface for the DaData address service, which returns suggestions as an Observable
 * and address cleaning as a Single.
 */
package ru.welnonix.model.api.api_interface

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataBody
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataCheckAddressResponse
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataSuggestionsResponse

interface IApiDaData {
    /**
     * Retrofit ignores the client's base URL for this call because the annotation holds an
     * absolute URL.
     */
    @POST("https://suggestions.dadata.ru/suggestions/api/4_1/rs/suggest/address")
    fun getSuggestions(@Body body: DaDataBody): Observable<DaDataSuggestionsResponse?>

    /**
     * Sends raw address strings; the result list may be null, and so may each of its entries.
     */
    @POST("https://dadata.ru/api/v2/clean/address")
    fun verifyAddress(@Body address: List<String?>): Single<List<DaDataCheckAddressResponse?>?>
}
