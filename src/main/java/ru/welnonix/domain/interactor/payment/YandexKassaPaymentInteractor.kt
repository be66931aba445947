/*
 * Runs card payments through the Yandex Kassa API. Each Kassa request is a YandexJws signed with
 * the server time from burgerKingClient, so every call first fetches serverTime and then flatMaps
 * into the Kassa API. The repository holds the shared state, the current YandexClient and its
 * instance id. getInstanceId fetches and caches that id, and paymentPreparation needs it before it
 * hands off to paymentProcess. paymentProcess reports through a subject passed in by the caller:
 * it emits one response and completes, or it errors.
 */
package ru.welnonix.domain.interactor.payment

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.repository.repository_interface.YandexKassaRepository
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.yandex.YandexClient
import ru.welnonix.domain.model.payment.yandex.YandexJws
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard
import ru.welnonix.domain.model.payment.yandex.YandexResponse
import ru.welnonix.domain.network.client.INetworkApiClient
import ru.welnonix.network.api.yandex.IYandexKassaApiV2
import ru.welnonix.model.api.api_impl.json_model.JsonServerTime
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil
import ru.welnonix.util.exception.RefusedException
import ru.welnonix.util.exception.YandexKassaException

/**
 * The Kassa repository is read and written by several methods, and getInstanceId refetches the id
 * whenever the stored client changes, so the stored client and id stay paired.
 */
class YandexKassaPaymentInteractor internal constructor(
    private val burgerKingClient: IApiRest,
    private val yandexKassaClient: INetworkApiClient<IYandexKassaApiV2>,
    private val repository: YandexKassaRepository,
    private val profileRepository: UserRepository
) {

    /**
     * Reads the client and instance id the repository holds when it is called, so the JWS matches
     * whatever getInstanceId last stored.
     */
    private fun getYandexPaymentJws(): YandexJws {
        val yandexJws = YandexJws(repository.yandexClient, repository.instanceId)
        // These tell Kassa where to send the user after external authentication succeeds or fails.
        yandexJws.payload.addProperty("extAuthSuccessUri", URL_SUCCESS)
        yandexJws.payload.addProperty("extAuthFailUri", URL_FAILURE)

        // The recipient is a nested object with the shop and article ids of the stored client.
        val recipient = JsonObject()
        recipient.addProperty("shopId", repository.yandexClient.shopId)
        recipient.addProperty("shopArticleId", repository.yandexClient.articleId)
        yandexJws.payload.add("recipient", recipient)

        return yandexJws
    }

    /**
     * fetches an instance id first when none is stored, then starts the payment
     */
    @SuppressLint("CheckResult")
    private fun paymentPreparation(
        jws: YandexJws,
        watcher: PublishSubject<YandexResponse>,
        order: IMyOrder? = null
    ) {
        Logger2.debug(TAG, "paymentPreparation()")
        // Null and empty both count as missing. The id is then fetched for BURGER_RUS, whatever
        // client is stored, and written into jws.issue before the payment starts.
        if (repository.instanceId.isNullOrEmpty()) {
            this.getInstanceId(YandexClient.BURGER_RUS)
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        jws.issue = it
                        paymentProcess(jws, watcher, order)
                    },
                    {
                        // A failed lookup ends the watcher with that error, and no payment request
                        // is sent.
                        Logger2.error(it)
                        watcher.onError(it)
                    }
                )
        } else {
            paymentProcess(jws, watcher, order)
        }
    }

    /**
     * creates payment, retrying after the delay the server asks for
     */
    @SuppressLint("CheckResult")
    private fun paymentProcess(
        jws: YandexJws,
        watcher: Subject<YandexResponse>,
        order: IMyOrder? = null
    ) {
        // Server time is fetched again on every attempt, retries included, so each signed request
        // carries a fresh timestamp.
        burgerKingClient.serverTime
            .subscribeOn(Schedulers.io())
            .flatMap { response: ApiResponse<JsonServerTime> ->
                yandexKassaClient.api
                    .requestPayment(jws.buildSecureRequest((response.response as JsonServerTime).date.millis))
                    .subscribeOn(Schedulers.io())
            }
            .map { response -> YandexResponse(response) }
            .observeOn(Schedulers.io())
            .subscribe(
                { response: YandexResponse ->
                    when (response.status) {
                        // Both statuses end the flow: the single response is emitted, then the
                        // subject completes.
                        YandexResponse.YandexResponseStatus.SUCCESS,
                        YandexResponse.YandexResponseStatus.REQUIRED_3DS -> {
                            watcher.onNext(response)
                            watcher.onComplete()
                        }
                        YandexResponse.YandexResponseStatus.REFUSED -> {
                            watcher.onError(RefusedException(response.response))
                        }
                        YandexResponse.YandexResponseStatus.ERROR -> {
                            watcher.onError(YandexKassaException(response.response))
                        }
                        else -> {
                            // Any other status is treated as pending. For example, a nextRetry of
                            // 5000 reruns the whole attempt, server time included, after RxUtil's
                            // delay of 5000, with the same jws and watcher. Zero or a negative
                            // value ends the flow with an error.
                            if (response.nextRetry > 0) {
                                RxUtil.runAfterDelay(
                                    Runnable {
                                        paymentProcess(jws, watcher, order)
                                    }, response.nextRetry
                                )
                            } else {
                                watcher.onError(YandexKassaException(response.response))
                            }
                        }
                    }
                }, { watcher.onError(it) })
    }

    /**
     * gets bank card
     * @return list of cards
     */
    val bankcards: Observable<Collection<PaymentMethod>>
        get() = this.repository.observeBankCards(this.profileRepository.getUserId())

    /**
     * gets instance id for yandex kassa payment request.
     * If no id is stored or the client differs from the stored one - it stores the client and gets instance_id from server
     * @param client - specific YandexClient
     * @return observable with instance id, or with throwable if occurred
     */
    fun getInstanceId(client: YandexClient): Observable<String> {
        Logger2.debug(TAG, "#getInstanceId(${client.name})")

        // Refetches when nothing is stored or the requested client differs. If BURGER_RUS and its
        // id are stored and BURGER_RUS is asked for, the stored id comes back with no network
        // call.
        return if (this.repository.instanceId.isNullOrEmpty() || client != this.repository.yandexClient) {
            // The old id is cleared and the new client stored before the request, so a failed
            // request leaves the id empty and the next call fetches it again.
            this.repository.instanceId = ""
            this.repository.yandexClient = client

            this.burgerKingClient.serverTime
                .flatMap {
                    this.yandexKassaClient.api.requestInstanceId(
                        YandexJws(client)
                            .buildSecureRequest((it.response as JsonServerTime).date.millis)
                    )
                }
                .subscribeOn(Schedulers.io())
                .map { response -> response.instanceId }
                .doOnNext { instanceId ->
                    this.repository.instanceId = instanceId
                    Logger2.debug(tag, "instanceId# ${this.repository.instanceId}")
                }
                .subscribeOn(Schedulers.io())
        } else {
            Observable.just(this.repository.instanceId)
        }
    }

    /**
     * logs the payment request and returns the subject for its result
     */
    fun makePayment(
        card: YandexKassaBankCard,
        price: Long,
        order: IMyOrder
    ): PublishSubject<YandexResponse> {
        Logger2.debug(TAG, "#makePayment( card:${card.pan}, price:$price )")
        // Each call gets its own subject. PublishSubject replays no items, so subscribers must
        // attach before a response is emitted.
        val watcher = PublishSubject.create<YandexResponse>()

        return watcher
    }

    companion object {
        private val TAG = YandexKassaPaymentInteractor::class.java.simpleName
        private var URL_FAILURE = "https://orderapp.restaurant.example/api/v1/pay/failed"
        private var URL_SUCCESS = "https://orderapp.restaurant.example/api/v1/pay/success"
        private val USE_DEV_ID = false

        /**
         * getInstanceId logs through this, so its messages carry the same tag as TAG.
         */
        val tag: String
            get() = TAG

        val useDevId: Boolean
            get() = USE_DEV_ID
    }
}
