/*
 * Extracts the response field of an ApiResponse as a CheckPriceResponseJson for an RxJava mapping
 * step, with no checks or changes.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.refactor.json.response.CheckPriceResponseJson

internal object CheckPriceResultExtractor : Function<ApiResponse<CheckPriceResponseJson>, CheckPriceResponseJson> {
    override fun apply(responseBody: ApiResponse<CheckPriceResponseJson>): CheckPriceResponseJson = responseBody.response
}
