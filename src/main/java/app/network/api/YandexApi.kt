package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.welnonix.data.network.model.yandex.ServiceKeyResponse
import ru.welnonix.data.network.model.yandex.YandexAddressResponse
import ru.welnonix.data.network.model.yandex.YandexSuggestionsResponse

/**
 * Endpoints of the geocoder proxy (the base URL of GeocoderApiClient) and, as a fallback, of the
 * Yandex geocoder itself. The proxy accepts the user's token or, for a guest, the service key.
 */
interface YandexApi {

    /** The address at the point; geocode is "latitude,longitude". */
    @GET("/request?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    fun getAddressByCoordinates(
        @Header("x-burgerking-token") token: String,
        @Query("geocode") latLong: String
    ): Single<YandexAddressResponse>

    /** The same request sent straight to the Yandex geocoder. */
    @GET("$MAPS_API_URL_SECONDARY?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    fun getAddressByCoordinatesSecondary(
        @Query("geocode") latLong: String
    ): Single<YandexAddressResponse>

    /** Address suggestions for the typed text, ranked around ll ("longitude,latitude"). */
    @GET("/suggest")
    fun getSuggestions(
        @Header("x-burgerking-token") token: String,
        @Query("text") text: String,
        @Query("ll") lonLat: String
    ): Single<YandexSuggestionsResponse>

    /** The key a guest uses in place of a user token. */
    @GET("/service-key")
    fun getServiceKey(): Single<ServiceKeyResponse>

    companion object {
        const val MAPS_API_URL_SECONDARY = "https://geocode-maps.yandex.ru/1.x"
    }
}
