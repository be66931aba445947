package ru.welnonix.model.api.api_interface

/**
 * Interface for adjusting a client's base URL dynamically.
 */
interface IClientBaseUrlAdjustable {
    /**
     * Retrofit endpoints declared with absolute URLs ignore any base URL set here.
     */
    fun setBaseUrl(url: String)
}
