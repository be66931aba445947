/*
 * Gives the feedback screens access to the remote feedback service, adding the current session
 * token to every request. Reads return the remote forms, with dish forms cut to one per dish.
 * Writes come in send and update pairs that pass the answers and the feedbackPassed flag straight
 * through.
 */
package ru.welnonix.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.network.source.LorleBexRemoteDataSource
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FirstOrder
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms

@StabilityInferred(parameters = 1)
class LorleBexInteractor(
    private val lorleBexRemoteDataSource: LorleBexRemoteDataSource,
    private val authSessionInteractor: AuthSessionInteractor
) {

    /**
     * The remote answer is passed through unchanged; FirstOrder.EMPTY stands for no first order.
     */
    fun checkFirstOrder(): Single<FirstOrder> =
        lorleBexRemoteDataSource.checkFirstOrder(token = authSessionInteractor.token)

    /**
     * When the remote list holds several forms with the same dishId, only the first is kept, in
     * its original order, before the result is turned into a Maybe.
     */
    fun getDishFeedbackForm(orderId: Int): Maybe<FeedbackDishForms> =
        lorleBexRemoteDataSource.getDishFeedbackForm(
            orderId,
            token = authSessionInteractor.token
        )
            .map { feedbackDishForms ->
                feedbackDishForms.copy(
                    dishForms = feedbackDishForms.dishForms.distinctBy {
                        it.dishId
                    }
                )
            }.toMaybe()

    /**
     * Unlike the dish forms, the order forms come through without any change.
     */
    fun getOrderFeedbackForm(orderId: Int): Maybe<FeedbackOrderForms> =
        lorleBexRemoteDataSource.getOrderFeedbackForm(orderId, token = authSessionInteractor.token)
            .toMaybe()

    /**
     * The answers go to the remote side as given. feedbackPassed is false unless the caller sets
     * it, and the returned string comes from the data source.
     */
    fun sendDishFeedbackForm(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>,
        feedbackPassed: Boolean = false
    ): Single<String> = lorleBexRemoteDataSource.sendDishFeedbackForm(
        token = authSessionInteractor.token,
        orderId = orderId,
        answerForms = answerForms,
        feedbackPassed = feedbackPassed
    )

    /**
     * Has the same shape as the dish call, but the list is passed on under the name
     * answerParameters.
     */
    fun sendOrderFeedbackForm(
        orderId: Int,
        answerForms: List<FeedbackAnswerParameter>,
        feedbackPassed: Boolean = false
    ): Single<String> = lorleBexRemoteDataSource.sendOrderFeedbackForm(
        token = authSessionInteractor.token,
        orderId = orderId,
        answerParameters = answerForms,
        feedbackPassed = feedbackPassed
    )

    /**
     * Takes the same arguments as sendDishFeedbackForm but calls the data source's update method
     * instead of its send method.
     */
    fun updateDishFeedbackForm(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>,
        feedbackPassed: Boolean = false
    ): Single<String> = lorleBexRemoteDataSource.updateDishFeedbackForm(
        token = authSessionInteractor.token,
        orderId = orderId,
        answerForms = answerForms,
        feedbackPassed = feedbackPassed
    )

    /**
     * The update counterpart of sendOrderFeedbackForm, with the same renaming of answerForms to
     * answerParameters.
     */
    fun updateOrderFeedbackForm(
        orderId: Int,
        answerForms: List<FeedbackAnswerParameter>,
        feedbackPassed: Boolean = false
    ): Single<String> = lorleBexRemoteDataSource.updateOrderFeedbackForm(
        token = authSessionInteractor.token,
        orderId = orderId,
        answerParameters = answerForms,
        feedbackPassed = feedbackPassed
    )
}
