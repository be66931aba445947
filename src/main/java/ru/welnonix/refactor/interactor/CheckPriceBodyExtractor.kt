/*
 * Unwraps an ApiResponse for use in an RxJava map step, returning only its response field, the
 * CheckPriceResponseJson payload.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.refactor.json.response.CheckPriceResponseJson

internal object CheckPriceBodyExtractor : Function<ApiResponse<CheckPriceResponseJson>, CheckPriceResponseJson> {
    override fun apply(responseBody: ApiResponse<CheckPriceResponseJson>): CheckPriceResponseJson = responseBody.response
}
