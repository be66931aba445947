/*
 * Fetches the SBP bank list and the SBP discount for a token and request body. It unwraps the
 * response field of each answer and subscribes on SchedulerProvider.io(), so callers receive only
 * the payload.
 */
package ru.welnonix.data.network.source

import app.network.api.SbpApi
import io.reactivex.Single
import ru.welnonix.data.network.model.sbp.JsonSbpBank
import ru.welnonix.data.network.model.sbp.JsonSbpDiscount
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest
import schedulers.SchedulerProvider

class SbpRemoteDataSource(
    private val sbpApi: SbpApi
) {

    fun getBankList(): Single<List<JsonSbpBank>> =
        sbpApi.getBankList()
            .map { it.response }
            .subscribeOn(SchedulerProvider.io())

    fun getSbpDiscount(token: String, body: JsonSbpDiscountRequest): Single<JsonSbpDiscount> =
        sbpApi.getSbpDiscount(token, body)
            .map { it.response }
            .subscribeOn(SchedulerProvider.io())
}
