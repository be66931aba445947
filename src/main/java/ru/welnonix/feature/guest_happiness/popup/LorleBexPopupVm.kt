/*
 * Drives a feedback popup with an order rating, order improvement options and comment, and
 * per-dish ratings, radio choices, options and comments, and syncs these edits with the server.
 * The state is built once in init from two forms read from SavedStateHandle, and each handler then
 * rewrites the screen model and the matching answer list together through changeState before
 * firing a request. The first order or dish rating goes through a send use case; once the matching
 * flag is set, by saved answers or by a successful send, ratings go through the update use cases
 * after a 300 ms delay. Every request sets isLoading and isSuccess on the main thread and passes
 * failures to the error handler. The apply button submits both answer sets, logs analytics and
 * closes the popup through the event hub.
 */
package ru.welnonix.feature.guest_happiness.popup

import androidx.lifecycle.SavedStateHandle
import app.analytics3.AnalyticsLogger
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import app.lorlebex.DishFeedbackSender
import app.lorlebex.DishFeedbackUpdater
import app.lorlebex.FeedbackSubmitter
import app.lorlebex.OrderFeedbackSender
import app.lorlebex.OrderFeedbackUpdater
import app.review.ui.DishReviewUi
import app.review.ui.ImprovementOption
import app.review.ui.OrderRatingUi
import app.review.ui.OrderReviewUi
import rx.observeOnMain
import app.rx2.PausableTimer
import dagger.hilt.android.lifecycle.HiltViewModel
import feedback.FeedbackSendEvent
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.feature.guest_happiness.extensions.getCommentText
import ru.welnonix.feature.guest_happiness.extensions.getCommentUi
import ru.welnonix.feature.guest_happiness.extensions.getImprovementOptions
import ru.welnonix.feature.guest_happiness.extensions.getRating
import ru.welnonix.feature.guest_happiness.extensions.needShowAdditionalForms
import ru.welnonix.feature.guest_happiness.extensions.toDishReviews
import ru.welnonix.feature.guest_happiness.extensions.toFeedbackAnswerParameterList
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import rx.android.scheduler.MainThreadSchedulers
import state.store.StateHub
import statehub.createStateHub

/**
 * The SavedStateHandle is read only in init and is not kept as a field, so later changes to it do
 * not reach this state.
 */
@HiltViewModel
class LorleBexPopupVm @Inject internal constructor(
    private val sendOrderFeedbackUseCase: OrderFeedbackSender,
    private val updateOrderFeedbackUseCase: OrderFeedbackUpdater,
    private val sendDishFeedbackUseCase: DishFeedbackSender,
    private val updateDishFeedbackUseCase: DishFeedbackUpdater,
    private val sendFinalFeedbackUseCase: FeedbackSubmitter,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    savedInstanceState: SavedStateHandle,
) : DisposingVm<LorleBexPopupState>(), EventsProvider {
    /**
     * Carries one-off PopupAction events (success message, result, close) to whoever collects
     * observeEvents.
     */
    private val eventHub: EventHub = createSecondaryRelay(this, EventHub)

    /**
     * Assigned once in init from the two saved forms.
     */
    override val stateHub: StateHub<LorleBexPopupState>

    init {
        // Both forms are required: a missing key fails construction with IllegalStateException.
        val orderForms = savedInstanceState.get<FeedbackOrderForms>("popup_order_feedback_data")
            ?: throw IllegalStateException("ORDER_FEEDBACK_DATA  must not be null")
        val dishesForms = savedInstanceState.get<FeedbackDishForms>("popup_dishes_feedback_data")
            ?: throw IllegalStateException("DISHES_FEEDBACK_DATA  must not be null")
        // Each isFirst flag starts true when saved answers already exist, so the first rating
        // change then takes the delayed update path instead of a new send. Both editable parts are
        // disabled once feedbackPassed is set, and showAdditionalForms follows the saved rating.
        stateHub = createStateHub(
            StateHub,
            LorleBexPopupState(
                orderId = orderForms.orderId,
                orderReview = OrderReviewUi(
                    rating = OrderRatingUi(
                        rating = orderForms.answerOrderParameters.getRating(),
                        enabled = !orderForms.feedbackPassed
                    ),
                    title = orderForms.title,
                    improvementOptions = orderForms.orderParameters.getImprovementOptions(
                        answerParams = orderForms.answerOrderParameters
                    ),
                    comment = orderForms.orderParameters.getCommentUi(orderForms.answerOrderParameters),
                    enabled = !orderForms.feedbackPassed
                ),
                dishReviews = dishesForms.toDishReviews(),
                orderFeedbackParameters = orderForms.orderParameters,
                orderAnswerParameters = orderForms.answerOrderParameters,
                dishForms = dishesForms.dishForms,
                dishesAnswerForms = dishesForms.answerDishForms,
                isFirstOrderFeedbackSend = orderForms.answerOrderParameters.isNotEmpty(),
                isFirstDishFeedbackSend = dishesForms.answerDishForms.isNotEmpty(),
                showAdditionalForms = orderForms.answerOrderParameters.getRating().needShowAdditionalForms(),
            )
        )
    }

    /**
     * Held only in memory, not in SavedStateHandle, so a new instance of this class can show the
     * success message again.
     */
    private var isSuccessSnackWasShown = false

    /**
     * Reports the current answers and forms to the caller; isFeedbackSend is passed through
     * unchanged and is not checked against the state.
     */
    fun sendResultOnClose(isFinalFeedbackSend: Boolean) {
        eventHub.send(
            PopupAction.SendResult(
                result = FeedbackResult(
                    orderId = state.orderId,
                    orderParams = state.orderFeedbackParameters,
                    orderAnswerParams = state.orderAnswerParameters,
                    dishesForms = state.dishForms,
                    dishesAnswerForms = state.dishesAnswerForms,
                    isFeedbackSend = isFinalFeedbackSend
                )
            )
        )
    }

    /**
     * isFirstOrderFeedbackSend turns true only in the success callback of sendOrderFeedback, so
     * changes made while that request is in flight also take the send path.
     */
    fun onOrderRatingValueChanged(rating: Int) {
        when {
            !state.isFirstOrderFeedbackSend -> {
                sendOrderFeedback(rating)
            }
            else -> PausableTimer.scheduleDelayed({ updateOrderRating(rating) }, RATING_UPDATE_DELAY_MS)
        }
    }


    fun onOrderImprovementOptionClicked(clickedOption: ImprovementOption) {
        // With an existing answer, an unselected option's answer is dropped and a selected one's
        // valueString becomes "true". For example, answers [rating, B="true"] with B unselected
        // become [rating].
        val updatedAnswers = state.orderAnswerParameters.firstOrNull { it.id == clickedOption.id }?.let {
            state.orderAnswerParameters
                .filterNot { clickedOption.id == it.id && !clickedOption.selected }
                .map { parameter ->
                    if (clickedOption.id == parameter.id) parameter.copy(valueString = clickedOption.selected.toString()) else parameter
                }
        } ?: when {
            // An answer is added only for a selection; unselecting an option with no answer leaves
            // the list unchanged, yet the update below still runs.
            clickedOption.selected -> state.orderAnswerParameters + listOf(clickedOption.toFeedbackAnswerParameterList())
            else -> state.orderAnswerParameters
        }
        changeState {
            copy(
                orderReview = state.orderReview.copy(
                    improvementOptions = state.orderReview.improvementOptions
                        .map { option ->
                            if (option.id == clickedOption.id) option.copy(selected = clickedOption.selected)
                            else option
                        }
                ),
                orderAnswerParameters = updatedAnswers
            )
        }
        updateOrderFeedback(updatedAnswers)
    }

    fun onOrderCommentChanged(paramId: String, comment: String, withSendRequest: Boolean = false) {
        // An existing answer is removed when the comment is blank; otherwise its valueString is
        // replaced by the comment.
        val newAnswerForms = if (state.orderAnswerParameters.firstOrNull { it.id == paramId } != null) {
            state.orderAnswerParameters
                .filterNot { it.id == paramId && comment.isBlank() }
                .map { answerParameter -> if (answerParameter.id == paramId) answerParameter.copy(valueString = comment) else answerParameter }
        } else when {
            // A blank id or blank comment adds nothing; otherwise a new STRING answer is appended.
            paramId.isBlank() || comment.isBlank() -> state.orderAnswerParameters
            else -> state.orderAnswerParameters + FeedbackAnswerParameter(paramId, FeedbackParameterType.STRING, comment)
        }
        // The on-screen text changes even when the answer list does not, and only if a comment UI
        // exists.
        changeState {
            copy(
                orderReview = state.orderReview.copy(
                    comment = state.orderReview.comment?.copy(
                        text = comment
                    )
                ),
                orderAnswerParameters = newAnswerForms
            )
        }
        // Keystrokes can update state without a request; callers pass withSendRequest to push the
        // current answers.
        if (withSendRequest) {
            updateOrderFeedback(newAnswerForms)
        }
    }

    /**
     * isFirstDishFeedbackSend is one flag for all dishes, so after any dish is sent, ratings for
     * every other dish take the delayed update path.
     */
    fun onDishRatingValueChanged(dishId: Int, paramId: String, rating: Int) {
        if (!state.isFirstDishFeedbackSend) {
            sendDishFeedback(rating, dishId, paramId)
        } else {
            PausableTimer.scheduleDelayed({ updateDishRating(dishId, rating, paramId) }, RATING_UPDATE_DELAY_MS)
        }
    }

    fun onDishRadioButtonsValueChanged(dishId: Int, paramId: String, value: String) {
        // The chosen value is stored as the answer's valueString for this dish and parameter.
        val newAnswerForms = updateDishAnswerForms(state, dishId, paramId, null, value)
        changeState {
            copy(
                dishReviews = state.dishReviews
                    .map { review ->
                        if (review.id == dishId) {
                            review.copy(
                                radioButtonsReviewUis = review.radioButtonsReviewUis.map { radioButtons ->
                                    if (radioButtons.id == paramId) {
                                        // Exactly one value, the one whose name equals the chosen
                                        // value, ends up checked.
                                        radioButtons.copy(
                                            values = radioButtons.values.map { it.copy(checked = it.name == value) }
                                        )
                                    } else {
                                        radioButtons
                                    }
                                }
                            )
                        } else {
                            review
                        }
                    },
                dishesAnswerForms = newAnswerForms
            )
        }
        updateDishFeedback(newAnswerForms)
    }

    fun onDishImprovementOptionClicked(dishId: Int, clickedOption: ImprovementOption) {
        // Selection is stored as "true" or "false"; updateDishAnswerForms drops an existing
        // BOOLEAN answer on "false" but adds a new answer holding "false" when none existed.
        val newAnswerForms = updateDishAnswerForms(state, dishId, clickedOption.id, valueString = clickedOption.selected.toString())
        changeState {
            copy(
                dishReviews = state.dishReviews
                    .map { review ->
                        if (review.id == dishId) {
                            review.copy(
                                improvementOptions = review.improvementOptions.map { option ->
                                    if (option.id == clickedOption.id) option.copy(selected = clickedOption.selected)
                                    else option
                                }
                            )
                        } else {
                            review
                        }
                    },
                dishesAnswerForms = newAnswerForms
            )
        }
        updateDishFeedback(newAnswerForms)
    }

    fun onDishCommentChanged(dishId: Int, itemId: String, comment: String, withSendRequest: Boolean = false) {
        // A blank comment removes an existing STRING answer and adds nothing when none existed.
        val newAnswerForms = updateDishAnswerForms(state, dishId, itemId, null, comment)
        changeState {
            copy(
                dishReviews = state.dishReviews
                    .map { review ->
                        if (review.id == dishId) {
                            review.copy(
                                comment = review.comment?.copy(
                                    text = comment
                                )
                            )
                        } else {
                            review
                        }
                    },
                dishesAnswerForms = newAnswerForms
            )
        }
        if(withSendRequest) {
            updateDishFeedback(newAnswerForms)
        }
    }

    fun onApplyBtnClicked() {
        sendFinalFeedback()
    }


    private fun updateOrderRating(rating: Int) {
        // The rating is shown first, so the answer filtering below reads state that already holds
        // it.
        changeState {
            copy(
                orderReview = orderReview.copy(
                    rating = orderReview.rating.copy(rating = rating)
                )
            )
        }
        // The filter and the clearing below both follow the new rating. While the extra forms are
        // hidden, only the INTEGER rating answers are kept, and the options and comment are
        // dropped from the request and cleared on screen.
        val showForms = rating.needShowAdditionalForms()
        val updatedAnswerForm = state.orderAnswerParameters
            .filter { showForms || it.type == FeedbackParameterType.INTEGER }
            .map { param ->
            when(param.type) {
                // Every INTEGER answer takes the new rating, so the rating answer stored by
                // sendOrderFeedback carries the latest value.
                FeedbackParameterType.INTEGER -> param.copy(valueInteger = rating)
                else -> param
            }
        }
        changeState {
            copy(
                orderReview = orderReview.copy(
                    improvementOptions = orderReview.improvementOptions.map {
                        if (showForms) it else it.copy(selected = false)
                    },
                    comment = if (showForms) orderReview.comment else orderReview.comment?.copy(text = "")
                ),
                orderAnswerParameters = updatedAnswerForm,
                showAdditionalForms = showForms
            )
        }
        updateOrderFeedback(updatedAnswerForm)
    }

    private fun sendOrderFeedback(rating: Int) {
        // Only the rating answer is sent; orderRatingParam comes from the state and gets the new
        // rating as valueInteger.
        val params = state.orderRatingParam.toFeedbackAnswerParameterList(valueInteger = rating)
        sendOrderFeedbackUseCase.sendOrderFeedback(
            orderId = state.orderId,
            answerParams = params
        )
            .ignoreElement()
            .observeOnMain()
            .doOnSubscribe {
                // The success message is shown only once, for good ratings
                if (rating > 3 && !isSuccessSnackWasShown) {
                    eventHub.send(PopupAction.ShowSuccessMessage)
                    isSuccessSnackWasShown = true
                }
                // Inside this copy, the clearing checks showAdditionalForms as it was before this
                // call, while the new value is set from the rating in the same copy.
                changeState {
                    copy(
                        orderReview = state.orderReview.copy(
                            rating = state.orderReview.rating.copy(rating = rating),
                            improvementOptions = orderReview.improvementOptions.map {
                                if (showAdditionalForms) it else it.copy(selected = false)
                            },
                            comment = if (showAdditionalForms) orderReview.comment else orderReview.comment?.copy(text = "")
                        ),
                        isLoading = true,
                        isSuccess = false,
                        showAdditionalForms = rating.needShowAdditionalForms()
                    )
                }
            }
            .doOnComplete {
                // The order answers are replaced by the sent list, so earlier option and comment
                // answers are dropped from the state.
                changeState {
                    copy(
                        orderAnswerParameters = params,
                        isLoading = false,
                        isSuccess = true,
                        showAdditionalForms = rating.needShowAdditionalForms()
                    )
                }
            }
            .subscribe({
                // Runs after doOnComplete; from now on order rating changes go through
                // updateOrderFeedback.
                changeState {
                    copy(isFirstOrderFeedbackSend = true)
                }
            }, ::onSendFailed).connect()
    }

    private fun updateOrderFeedback(
        answerParams: List<FeedbackAnswerParameter>
    ) {
        // The whole list passed in is sent, so callers must pass every answer to keep, not only
        // the changed one.
        updateOrderFeedbackUseCase.updateOrderFeedback(
            orderId = state.orderId,
            answerParams = answerParams
        )
            .ignoreElement()
            .observeOnMain()
            .doOnSubscribe {
                changeState {
                    copy(
                        isLoading = true,
                        isSuccess = false
                    )
                }
            }
            .doOnComplete {
                // The additional forms stay as the current rating sets them.
                changeState {
                    copy(
                        isLoading = false,
                        isSuccess = true,
                        showAdditionalForms = orderReview.rating.rating.needShowAdditionalForms()
                    )
                }
            }
            .subscribe({}, ::onSendFailed)
            .connect()
    }

    private fun updateDishRating(
        dishId: Int,
        rating: Int,
        paramId: String
    ){
        // Only valueInteger is passed, so an existing answer's valueString becomes null.
        val newAnswerForm = updateDishAnswerForms(state, dishId, paramId, rating)
        changeState {
            copy(
                dishReviews = state.dishReviews.setRating(dishId, rating),
                dishesAnswerForms = newAnswerForm
            )
        }
        updateDishFeedback(newAnswerForm)
    }

    private fun sendDishFeedback(rating: Int, dishId: Int, paramId: String) {
        // Picks the dish's first RADIO parameter, whatever paramId is, so its checked value goes
        // with the rating.
        val ratingForm = state.dishForms.firstOrNull { it.dishId == dishId }
            ?.parameters
            ?.firstOrNull { it.type == FeedbackParameterType.RADIO }
        val ratingParam = state.dishForms.firstOrNull { it.dishId == dishId }
            ?.parameters
            ?.firstOrNull { it.id == paramId }
        // If paramId is not among the dish's parameters, an empty parameter list is sent.
        val answerForm = ratingParam?.let {
            listOfNotNull(
                FeedbackAnswerParameter(
                    id = it.id,
                    type = it.type,
                    valueString = null,
                    valueInteger = rating
                ),
                if (ratingForm != null) {
                    FeedbackAnswerParameter(
                        id = ratingForm.id,
                        type = ratingForm.type,
                        valueString = state.getCheckedRadioButtonText(dishId, ratingForm.id),
                        valueInteger = null
                    )
                } else {
                    null
                }
            )
        } ?: emptyList()
        val answerForms = listOf(
            DishFeedbackAnswerForm(
                dishId = dishId,
                parameters = answerForm
            )
        )
        sendDishFeedbackUseCase.sendDishFeedback(
            orderId = state.orderId,
            answerForms = answerForms
        )
            .observeOnMain()
            .doOnSubscribe {
                // Replaces the answers for all dishes with this single form before the request,
                // and the replacement stays if the request fails.
                changeState {
                    copy(
                        dishReviews = state.dishReviews.setRating(dishId, rating),
                        dishesAnswerForms = answerForms,
                        isLoading = true,
                        isSuccess = false
                    )
                }
            }
            .doFinally {
                // Runs on success and on failure, so loading is cleared even when the success
                // callback below never runs.
                changeState {
                    copy(
                        isLoading = false,
                    )
                }
            }
            .subscribe({
                // Sets the shared dish flag, switching every later dish rating to updates.
                changeState {
                    copy(
                        isLoading = false,
                        isSuccess = true,
                        isFirstDishFeedbackSend = true,
                    )
                }
            }, ::onSendFailed).connect()
    }

    // A failed send is shown and loading is reset, so the user can retry.
    private fun onSendFailed(error: Throwable) {
        errorHandler.onError(error)
        changeState {
            copy(
                isLoading = false,
                isSuccess = false
            )
        }
    }

    private fun updateDishFeedback(answerForms: List<DishFeedbackAnswerForm>) {
        // Sends the answer forms for all dishes, not only the changed dish.
        updateDishFeedbackUseCase.updateDishFeedback(
            orderId = state.orderId,
            answerForms = answerForms
        )
            .ignoreElement()
            .observeOnMain()
            .doOnSubscribe {
                changeState {
                    copy(
                        isLoading = true,
                        isSuccess = false
                    )
                }
            }
            .doOnComplete {
                changeState {
                    copy(
                        isLoading = false,
                        isSuccess = true
                    )
                }
            }
            .subscribe({}, ::onSendFailed)
            .connect()
    }

    private fun sendFinalFeedback() {
        // Sends the current answers as they stand; nothing is checked for completeness first.
        sendFinalFeedbackUseCase.submitFeedbackForms(
            orderId = state.orderId,
            orderAnswerParams = state.orderAnswerParameters,
            dishesAnswerForms = state.dishesAnswerForms
        )
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe {
                changeState {
                    state.copy(
                        isLoading = true,
                        isSuccess = false
                    )
                }
            }
            .subscribe(
                {
                    changeState {
                        state.copy(
                            isLoading = false,
                            isSuccess = true
                        )
                    }
                    // Reads the order answers after the success update, so the logged rating and
                    // comment match what was submitted.
                    analytics.logOrder(
                        FeedbackSendEvent(
                            stars = state.orderAnswerParameters.getRating(),
                            comment = state.orderAnswerParameters.getCommentText()
                        )
                    )
                    // Passing true closes the popup with the result marked as sent.
                    eventHub.send(PopupAction.ClosePopup(true))
                },
                {
                    // Same reporting and reset as onSendFailed.
                    errorHandler.onError(it)
                    changeState {
                        copy(
                            isLoading = false,
                            isSuccess = false
                        )
                    }
                }
            )
            .connect()
    }

    /**
     * Changes only the review with the matching id; with no match the list comes back unchanged.
     */
    private fun List<DishReviewUi>.setRating(dishId: Int, rating: Int): List<DishReviewUi> = map {
        if (it.id == dishId) {
            it.copy(dishRatingUi = it.dishRatingUi.copy(rating = rating))
        } else {
            it
        }
    }

    /**
     * Returns a full new list of answer forms for all dishes with one parameter's answer set,
     * changed or removed. The values given replace both valueString and valueInteger, so the one
     * left out becomes null.
     */
    private fun updateDishAnswerForms(
        state: LorleBexPopupState,
        dishId: Int,
        paramId: String,
        valueInteger: Int? = null,
        valueString: String? = null,
    ): List<DishFeedbackAnswerForm> {
        // Decides the path below: edit the existing answer in place, or build and attach a new
        // one.
        val previusAnswer = state.dishesAnswerForms.firstOrNull { it.dishId == dishId }
            ?.parameters
            ?.find { it.id == paramId }

        // Built from the dish's form parameter; empty when the dish or the parameter is not in
        // dishForms.
        val newAnswerParams = state.dishForms
            .firstOrNull { it.dishId == dishId }?.parameters?.firstOrNull { it.id == paramId }
            ?.toFeedbackAnswerParameterList(valueString = valueString, valueInteger = valueInteger)
            .orEmpty()

        // Merges every form of this dish into the first one, drops the old answer for paramId and
        // appends the new one.
        val newAnswerForm = state.dishesAnswerForms
            .firstOrNull { it.dishId == dishId }
            ?.let { updatedDishAnswers ->
                state.dishesAnswerForms.filter { it.dishId == dishId }
                    .flatMap { it.parameters }
                    .filterNot { answerParam -> answerParam.id == paramId }
                    .plus(newAnswerParams)
                    .let {
                        updatedDishAnswers.copy(parameters = it)
                    }
            } ?: DishFeedbackAnswerForm(
            dishId = dishId,
            parameters = newAnswerParams
        )

        // With a previous answer, a BOOLEAN answer set to "false" or a STRING answer set to a
        // blank value is removed, and otherwise its values are overwritten; newAnswerForm is not
        // used here.
        val updatedAnswerList = if (previusAnswer != null) state.dishesAnswerForms.map { answerForm ->
                if (answerForm.dishId == dishId) {
                    answerForm.copy(
                        parameters = answerForm.parameters
                            .filterNot { answerParam ->
                                answerParam.id == previusAnswer.id && (
                                        (answerParam.type == FeedbackParameterType.BOOLEAN && valueString == "false") ||
                                                (answerParam.type == FeedbackParameterType.STRING && valueString != null && valueString.isBlank()) )
                            }
                            .map { answerParam ->
                                if (answerParam.id == previusAnswer.id) {
                                    answerParam.copy(
                                        valueString = valueString,
                                        valueInteger = valueInteger
                                    )
                                } else {
                                    answerParam
                                }
                            }
                    )
                } else {
                    answerForm
                }
            } else {
                // No previous answer and a blank string: nothing to add, so the list is returned
                // as it is.
                if (valueString != null && valueString.isBlank()) {
                    state.dishesAnswerForms
                } else {
                    // The dish's form is moved to the end of the list. For example, dish 7 with
                    // [radio, rating] and a new comment "tasty" becomes [radio, rating, comment]
                    // as the last form.
                    state.dishesAnswerForms
                        .filterNot { it.dishId == dishId }
                        .plus(
                            element = newAnswerForm
                        )
                }
        }

        // Every answer form must carry the radio button answer, if the dish has one
        return updatedAnswerList.map { dishAnswerForm ->
            if (!dishAnswerForm.parameters.any { it.type == FeedbackParameterType.RADIO }) {
                // The added radio answer takes the checked button text from the current screen
                // state.
                state.dishForms.firstOrNull { it.dishId == dishAnswerForm.dishId }?.parameters?.firstOrNull { it.type == FeedbackParameterType.RADIO }
                    ?.let { radioParam ->
                        dishAnswerForm.copy(
                            parameters = dishAnswerForm.parameters + listOf(
                                FeedbackAnswerParameter(id = radioParam.id, type = radioParam.type, state.getCheckedRadioButtonText(dishAnswerForm.dishId, radioParam.id))
                            )
                        )
                    } ?: dishAnswerForm
            } else {
                dishAnswerForm
            }
        }
    }

    /**
     * The screen collects popup actions from here.
     */
    override fun observeEvents(): EventFlow = eventHub.events()

    private companion object {
        // Delay in milliseconds before a rating change on already sent feedback is applied; both
        // the order and the dish rating handlers use it.
        @Deprecated(message = "To remove after release Data logic")
        const val RATING_UPDATE_DELAY_MS = 300L
    }
}
