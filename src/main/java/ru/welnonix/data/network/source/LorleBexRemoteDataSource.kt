/*
 * Wraps the feedback endpoints of LorleBexApi for the first-order check and for dish and order
 * feedback forms. Every method builds an absolute URL at call time from the host picked by
 * resolveBaseUrl(serverType), a path constant and, for form calls, the order id, then passes it to
 * the api along with the token. Read calls convert the envelope's nullable response with transform
 * and fall back to an empty value (FirstOrder.EMPTY or a default-constructed forms object) when it
 * is null. Write calls turn the answer lists into request objects via toObj and return the
 * response string, or "" if it is null. Send and update build identical request bodies and differ
 * only in calling the post or put api method. feedbackPassed defaults to false. Each chain ends
 * with the imported subscribeOnIo helper.
 */
package ru.welnonix.data.network.source

import app.network.api.LorleBexApi
import io.reactivex.Single
import javax.inject.Inject
import rx.subscribeOnIo as subscribeOnIoSingle
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.guest_happiness.request.FeedbackDishFormsRequest
import ru.welnonix.data.network.model.guest_happiness.request.FeedbackOrderFormsRequest
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FirstOrder
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms

/**
 * The api and serverType are supplied once through the injected constructor. Because serverType is
 * a val, every call resolves the same host. The full URL is still recomputed on each call rather
 * than cached.
 */
class LorleBexRemoteDataSource @Inject constructor(
    private val api: LorleBexApi,
    private val serverType: ServerType
) {
    /**
     * resolveBaseUrl maps ProdType to the prod host and DevType to the dev host. LocalAutoType
     * takes its host from its own url property. Any other ServerType falls through to the dev
     * host. Example: with ProdType and orderId 42, getOrderFeedbackForm requests the prod host
     * followed by the orders path and then 42.
     */
    private companion object {
        /**
         * Dev host, used both for DevType and as the fallback for unmatched server types.
         */
        const val FEEDBACK_DEV_URL = "https://feedback-dev.eatery.example"

        const val FEEDBACK_PROD_URL = "https://feedback.eatery.example"

        const val FEEDBACK_AUTO_URL = "http://127.0.0.1:9999"

        /**
         * The trailing slash lets the order id be appended directly as the last path segment, so
         * orderId 7 gives orders/7. The same path serves get, post and put for order forms.
         */
        const val FEEDBACK_ORDERS_URL = "/api/v1/feedback/orders/"

        const val FEEDBACK_DISHES_URL = "/api/v1/feedback/dishes/"

        /**
         * Has no trailing slash and gets no id appended; checkFirstOrder identifies the user only
         * by the token.
         */
        const val FIRST_ORDER_URL = "/api/v1/firstOrder"

        /**
         * Picks the feedback host for the given server type.
         */
        fun resolveBaseUrl(serverType: ServerType): String =
            when (serverType) {
                is ServerType.ProdType -> FEEDBACK_PROD_URL
                is ServerType.DevType -> FEEDBACK_DEV_URL
                is ServerType.LocalAutoType -> serverType.url
                else -> FEEDBACK_DEV_URL
            }
    }

    /**
     * Check if user has placed first order
     */
    fun checkFirstOrder(token: String): Single<FirstOrder> =
        api
            .getFirstOrderInfo(
                url = resolveBaseUrl(serverType) + FIRST_ORDER_URL,
                token = token
            ).map { response -> response.response?.transform() ?: FirstOrder.EMPTY }
            .subscribeOnIoSingle()

    /**
     * Get feedback form for dish
     */
    fun getDishFeedbackForm(
        orderId: Int,
        token: String
    ): Single<FeedbackDishForms> =
        api
            .getDishFeedback(
                url = resolveBaseUrl(serverType) + FEEDBACK_DISHES_URL + orderId,
                token = token
            ).map { response -> response.response?.transform() ?: FeedbackDishForms() }
            .subscribeOnIoSingle()

    /**
     * Get feedback form for order
     */
    fun getOrderFeedbackForm(
        orderId: Int,
        token: String
    ): Single<FeedbackOrderForms> =
        api
            .getOrderFeedback(
                url = resolveBaseUrl(serverType) + FEEDBACK_ORDERS_URL + orderId,
                token = token
            ).map { response -> response.response?.transform() ?: FeedbackOrderForms() }
            .subscribeOnIoSingle()

    /**
     * Send feedback form for dish
     */
    fun sendDishFeedbackForm(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>,
        token: String,
        feedbackPassed: Boolean = false
    ): Single<String> =
        api
            .postDishFeedbackForm(
                url = resolveBaseUrl(serverType) + FEEDBACK_DISHES_URL + orderId,
                token = token,
                request =
                    FeedbackDishFormsRequest(
                        feedBackPassed = feedbackPassed,
                        orderId = orderId,
                        answerDishForms = answerForms.map { it.toObj() }
                    )
            ).map { response -> response.response ?: "" }
            .subscribeOnIoSingle()

    /**
     * Send feedback form for order
     */
    fun sendOrderFeedbackForm(
        orderId: Int,
        answerParameters: List<FeedbackAnswerParameter>,
        token: String,
        feedbackPassed: Boolean = false
    ): Single<String> =
        api
            .postOrderFeedbackForm(
                url = resolveBaseUrl(serverType) + FEEDBACK_ORDERS_URL + orderId,
                token = token,
                request =
                    FeedbackOrderFormsRequest(
                        feedBackPassed = feedbackPassed,
                        orderId = orderId,
                        answerParameters = answerParameters.map { it.toObj() }
                    )
            ).map { response -> response.response ?: "" }
            .subscribeOnIoSingle()

    /**
     * Update feedback form for dish
     */
    fun updateDishFeedbackForm(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>,
        token: String,
        feedbackPassed: Boolean = false
    ): Single<String> =
        api
            .putDishFeedbackForm(
                url = resolveBaseUrl(serverType) + FEEDBACK_DISHES_URL + orderId,
                token = token,
                request =
                    FeedbackDishFormsRequest(
                        feedBackPassed = feedbackPassed,
                        orderId = orderId,
                        answerDishForms = answerForms.map { it.toObj() }
                    )
            ).map { response -> response.response ?: "" }
            .subscribeOnIoSingle()

    /**
     * Update feedback form for order
     */
    fun updateOrderFeedbackForm(
        orderId: Int,
        answerParameters: List<FeedbackAnswerParameter>,
        token: String,
        feedbackPassed: Boolean = false
    ): Single<String> =
        api
            .putOrderFeedbackForm(
                url = resolveBaseUrl(serverType) + FEEDBACK_ORDERS_URL + orderId,
                token = token,
                request =
                    FeedbackOrderFormsRequest(
                        feedBackPassed = feedbackPassed,
                        orderId = orderId,
                        answerParameters = answerParameters.map { it.toObj() }
                    )
            ).map { response -> response.response ?: "" }
            .subscribeOnIoSingle()
}
