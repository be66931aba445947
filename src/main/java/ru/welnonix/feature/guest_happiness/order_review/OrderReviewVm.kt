/*
 * ViewModel for an order review screen. Init reads the order's feedback forms and an active-order
 * flag from the saved state and builds the first OrderReviewState. User actions on the rating,
 * comment and improvement options each rebuild the answer list in that state. The rating is sent
 * either as new feedback or as an update to existing feedback, depending on isFirstFeedbackSend.
 * Both request paths set isSuccess and isFirstFeedbackSend when they start and reset them when
 * they finish. One-off UI events such as the success snack go out through the event relay.
 */
package ru.welnonix.feature.guest_happiness.order_review

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import app.lorlebex.OrderFeedbackSender
import app.lorlebex.OrderFeedbackUpdater

import app.review.ui.ImprovementOption

import app.events.EventHub
import eventhub.createSecondaryRelay

import events.EventsProvider

import eventflow.EventFlow

import app.rx2.PausableTimer
import rx.observeOnMain

import state.store.StateHub
import statehub.createStateHub

import javax.inject.Inject

import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.feature.guest_happiness.extensions.getCommentUi
import ru.welnonix.feature.guest_happiness.extensions.getImprovementOptions
import ru.welnonix.feature.guest_happiness.extensions.getRating
import ru.welnonix.feature.guest_happiness.extensions.toFeedbackAnswerParameterList

/**
 * serverType only picks which disabled-id list applies; onOrderCompletedEventHub is subscribed
 * once, in init, for the life of the ViewModel.
 */
@HiltViewModel
class OrderReviewVm @Inject internal constructor(
    private val sendOrderFeedbackUseCase: OrderFeedbackSender,
    private val updateOrderFeedbackUseCase: OrderFeedbackUpdater,
    serverType: ServerType,
    onOrderCompletedEventHub: UnitEventSubject,
    savedInstanceState: SavedStateHandle,
) : DisposingVm<OrderReviewState>(), EventsProvider {

    private companion object {
        /**
         * Delay before updateRating runs when a rating change arrives while isFirstFeedbackSend is
         * true.
         */
        @Deprecated("Blinking emojie fix")
        const val RATING_UPDATE_DELAY_MS = 300L

        /**
         * Ids of improvement options that are disabled while the order is active on any non-prod
         * server.
         */
        private val disabledOptionIdsDev =
            listOf(
                "660e8cd1ee50efc362151d94",
                "660e8cdeee50efc362151d95",
                "660e8ceaee50efc362151d96"
            )
        /**
         * The same kind of ids, used only when serverType is ServerType.ProdType.
         */
        private val disabledOptionIdsProd =
            listOf(
                "6614ecfecf994a7ac8ae7141",
                "6614ecc1cf994a7ac8ae713e",
                "6614eccfcf994a7ac8ae713f",
                "6614ed11cf994a7ac8ae7142"
            )
    }

    /**
     * Limits the success snack to one emission per ViewModel instance, however many ratings are
     * sent.
     */
    private var isSuccessSnackWasShown = false
    /**
     * Events emitted here reach the UI through observeEvents.
     */
    private val eventHub = createSecondaryRelay(this, EventHub)
    private val disabledOptionIds: List<String> =
        if (serverType == ServerType.ProdType) disabledOptionIdsProd else disabledOptionIdsDev

    override val stateHub: StateHub<OrderReviewState>

    /**
     * Both saved-state keys must be present; if either is missing, construction fails with
     * IllegalStateException.
     */
    init {
        val feedbackData = savedInstanceState
            .get<FeedbackOrderForms>("order_feedback_data")
            ?: throw IllegalStateException("FEEDBACK_DATA  must not be null")
        val isActive = savedInstanceState
            .get<Boolean>("is_order_active_data")
            ?: throw IllegalStateException("IS_ACTIVE_DATA must not be null")

        // Options are built from the order's parameters together with any earlier answers, so
        // their selections come back.
        val allOptions = feedbackData.orderParameters.getImprovementOptions(feedbackData.answerOrderParameters)

        // showAdditionalForms starts true only when earlier answers exist. The listed ids are
        // disabled only for an active order.
        val orderReviewState = OrderReviewState(
            orderId = feedbackData.orderId,
            title = feedbackData.title,
            feedbackParameters = feedbackData.orderParameters,
            answerParameters = feedbackData.answerOrderParameters,
            showAdditionalForms = feedbackData.answerOrderParameters.isNotEmpty(),
            rating = feedbackData.answerOrderParameters.getRating(),
            improvementOptions = if (isActive) { allOptions.disableSomeOptions() } else { allOptions },
            comment = feedbackData.orderParameters.getCommentUi(
                feedbackData.answerOrderParameters
            ),
        )

        // Once the order is completed, all improvement options become available again
        disposables += onOrderCompletedEventHub.subscribeBy { _ ->
            changeState {
                // The current options keep their selections and every option is enabled,
                // ignoring the disabled-id list.
                copy(improvementOptions = improvementOptions.map { it.copy(enabled = true) })
            }
        }
        stateHub = createStateHub(StateHub, orderReviewState)
    }

    /**
     * Returns a new list in which only options whose id is in disabledOptionIds get enabled =
     * false; their selection is left as it was.
     */
    private fun List<ImprovementOption>.disableSomeOptions(): List<ImprovementOption> =
        map {
            if (it.id in disabledOptionIds)
                it.copy(enabled = false)
            else
                it
        }

    override fun observeEvents(): EventFlow = eventHub.observe()

    /**
     * Rebuilds the comment answer from the new text. With withSendRequest false, only local state
     * changes and nothing is sent.
     */
    fun onCommentChanged(comment: String, withSendRequest: Boolean = false) {
        val isAnswerExists =
            state.answerParameters.find { it.id == state.commentParam?.id } != null
        // If an answer for the comment already exists, it is dropped when the text is blank and
        // gets the new text otherwise. For example, an existing answer with comment "" leaves the
        // list without that answer.
        val answerParams = if (isAnswerExists) {
            val optionAnswer = state.commentParam
            (state.answerParameters.filter {
                it.id != optionAnswer?.id || comment.isNotBlank()
            }).map {
                if (it.id == optionAnswer?.id) it.copy(valueString = comment) else it
            }
        } else {
            val optionAnswer = state.commentParam

            // With no existing answer, one is added only when the comment parameter exists and the
            // text is not blank.
            if (optionAnswer == null || comment.isBlank()) {
                state.answerParameters
            } else {
                state.answerParameters + optionAnswer.toFeedbackAnswerParameterList(
                    valueString = comment
                )
            }
        }

        // The comment UI text follows the input even when no answer is stored for it.
        changeState { copy(answerParameters = answerParams, comment = state.comment?.copy(text = comment)) }

        if (withSendRequest)
            updateFeedback(answerParams)
    }

    /**
     * clickedOption.selected is read as the option's new selection state.
     */
    fun onImprovementOptionClicked(clickedOption: ImprovementOption) {
        val isAnswerExists =
            state.answerParameters.find { it.id == clickedOption.id } != null

        // An existing answer is kept with valueString "true" while selected and removed when
        // deselected. A missing answer is appended only when the option becomes selected.
        val answerParams = if (isAnswerExists) {
            (
                state.answerParameters.filter {
                    clickedOption.id != it.id || clickedOption.selected
                }
            ).map {
                if (it.id == clickedOption.id) it.copy(valueString = clickedOption.selected.toString()) else it
            }
        } else {
            if (clickedOption.selected) {
                state.answerParameters + clickedOption.toFeedbackAnswerParameterList()
            } else {
                state.answerParameters
            }
        }

        changeState {
            copy(
                answerParameters = answerParams,
                improvementOptions = state.improvementOptions.map {
                    if (it.id == clickedOption.id) it.copy(selected = clickedOption.selected) else it
                }
            )
        }

        // Each click sends an update request with the rebuilt answers.
        updateFeedback(answerParams)
    }

    /**
     * When isFirstFeedbackSend is true, the rating is applied after RATING_UPDATE_DELAY_MS through
     * updateRating; otherwise it goes out at once as new feedback.
     */
    fun onRatingValueChanged(rating: Int) {
        if (state.isFirstFeedbackSend) {
            PausableTimer.scheduleDelayed(
                { updateRating(rating) },
                RATING_UPDATE_DELAY_MS
            )
        } else {
            sendFeedback(rating)
        }
    }

    private fun sendFeedback(rating: Int) {
        // The request carries only the rating answer, and doOnSubscribe replaces the state's
        // answer list with it.
        val answerParams = state.ratingParam.toFeedbackAnswerParameterList(
            valueInteger = rating
        )
        sendOrderFeedbackUseCase
            .sendOrderFeedback(state.orderId, answerParams)
            .observeOnMain()
            .doOnSubscribe {
                // Runs when the request starts, before any response. A rating of 4 emits the snack
                // on the first send; a rating of 3 never does.
                if (rating > 3 && !isSuccessSnackWasShown) {
                    eventHub.emit(OrderReviewEvent.ShowSuccessSnack)
                    isSuccessSnackWasShown = true
                }
                // When additional forms are hidden, option selections are cleared and the comment
                // text is emptied; otherwise both are kept.
                changeState {
                    copy(
                        rating = rating,
                        isSuccess = true,
                        isFirstFeedbackSend = false,
                        answerParameters = answerParams,
                        improvementOptions = improvementOptions.map { question ->
                            if (showAdditionalForms) question else question.copy(selected = false)
                        },
                        comment = comment
                            .takeIf { showAdditionalForms }
                            ?: comment?.copy(text = "")
                    )
                }
            }
            .doFinally {
                // Runs on success, error or dispose and restores the flags set in doOnSubscribe.
                changeState {
                    copy(
                        isSuccess = false,
                        isFirstFeedbackSend = true
                    )
                }
            }
            .subscribe {
                // Additional forms are shown only once the sender emits a result.
                changeState { copy(showAdditionalForms = true) }
            }
            .apply { connect() }
    }

    /**
     * ignoreElement drops the updater's result, so only the request's start and end change state.
     */
    private fun updateFeedback(answerParams: List<FeedbackAnswerParameter>) {
        updateOrderFeedbackUseCase
            .updateOrderFeedback(state.orderId, answerParams)
            .ignoreElement()
            .observeOnMain()
            .doOnSubscribe {
                changeState {
                    copy(
                        isSuccess = true,
                        isFirstFeedbackSend = false
                    )
                }
            }
            .doFinally {
                changeState {
                    copy(
                        isSuccess = false,
                        isFirstFeedbackSend = true
                    )
                }
            }
            .subscribe()
            .apply { connect() }
    }

    /**
     * Writes the rating first, then rebuilds the answers from the current state.
     */
    private fun updateRating(rating: Int) {
        changeState { copy(rating = rating) }
        // While additional forms are hidden, only INTEGER answers are kept. For example, [INTEGER
        // 3, comment] becomes [INTEGER rating].
        val answerParams = state.answerParameters.filter {
            state.showAdditionalForms || it.type == FeedbackParameterType.INTEGER
        }
        // Every INTEGER answer that remains gets the new rating as its value.
        val ratingAnswer = answerParams.map {
            if (it.type == FeedbackParameterType.INTEGER) it.copy(valueInteger = rating) else it
        }
        changeState {
            copy(
                answerParameters = ratingAnswer,
                improvementOptions = improvementOptions.map { question ->
                    if (showAdditionalForms) question else question.copy(selected = false)
                },
                comment = comment.takeIf { showAdditionalForms } ?: comment?.copy(text = "")
            )
        }
        // The rebuilt answers go out as an update, not as new feedback.
        updateFeedback(ratingAnswer)
    }
}
