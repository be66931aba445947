/*
 * Drives the marathon details screen. On creation it subscribes to participation info and to
 * marathon info, each on the IO scheduler with results delivered on the main thread, and folds
 * every emission into the shared MarathonDetailsState. Clicks on the participate button, a task
 * row or the close button either start requests or send one-off screen events through the event
 * hub, which the screen reads via observeEvents. Every subscription is passed to connect, and an
 * analytics event is logged when a participate or task request is subscribed.
 */
package ru.welnonix.feature.marathon.details

import app.analytics.events3.MarathonTaskClickEvent
import app.analytics.events3.ParticipationClickEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import eventhub.createEventHub
import eventflow.EventFlow
import javax.inject.Inject
import events.EventsProvider
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo
import ru.welnonix.domain.model.marathon.MarathonTaskNavigationType
import ru.welnonix.feature.marathon.details.model.TaskUiStatus
import ru.welnonix.feature.marathon.details.model.toUiItems
import ru.welnonix.util.toFormattedString
import rx.observeOnMain
import rx.subscribeOnIo
import analytics.screen.EventSource
import state.store.StateHub
import statehub.createStateHub
import ru.welnonix.feature.marathon.details.model.MarathonDetailsTaskUiItem
import app.analytics3.AnalyticsLogger
import usecase.MarathonInfoSupplier
import usecase.MarathonParticipationSupplier
import usecase.MarathonTaskNavigationTypeResolver
import usecase.TakePartMarathonSupplier

@HiltViewModel
class MarathonDetailsVm @Inject constructor(
    private val observeMarathonInfoUseCase: MarathonInfoSupplier,
    private val observeMarathonParticipationInfoUseCase: MarathonParticipationSupplier,
    private val getMarathonTaskNavigationType: MarathonTaskNavigationTypeResolver,
    private val takePartMarathonUseCase: TakePartMarathonSupplier,
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val analyticsCommander: AnalyticsLogger
) : DisposingVm<MarathonDetailsState>(),
    EventsProvider {

    override val stateHub: StateHub<MarathonDetailsState> = createStateHub(StateHub, MarathonDetailsState())

    private val eventHub: EventHub = createEventHub(this, EventHub)

    /**
     * Either stream may emit first, and each handler reconciles task statuses with the other's
     * data already held in state.
     */
    init {
        observeParticipationInfo()
        observeMarathonInfo()
    }

    private fun observeMarathonInfo() {
        val disposable = observeMarathonInfoUseCase.invoke()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(::handleMarathonInfoUpdates)
        connect(disposable)
    }

    private fun observeParticipationInfo() {
        val disposable = observeMarathonParticipationInfoUseCase.invoke()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(::handleParticipationInfoUpdates)
        connect(disposable)
    }

    /**
     * Rebuilds every task row from the new task list, taking the participation flag from the
     * current state. Before any participation emission, that flag comes from
     * MarathonParticipationInfo.EMPTY.
     */
    private fun handleMarathonInfoUpdates(marathonInfo: MarathonInfo) {
        changeState {
            copy(
                marathonInfo = marathonInfo,
                taskUiItems = marathonInfo.tasks.toUiItems(participationInfo.isParticipated)
            )
        }
    }

    /**
     * Keeps the existing rows and recomputes only each row's status from the new participation
     * flag and that row's own task completion. If no marathon info has arrived yet, the list is
     * empty and stays empty until it does.
     */
    private fun handleParticipationInfoUpdates(participationInfo: MarathonParticipationInfo) {
        changeState {
            val isParticipated = participationInfo.isParticipated
            val updatedTaskUiItems = taskUiItems.map { taskUiItem ->
                val newStatus = TaskUiStatus.create(
                    isParticipationCompleted = isParticipated,
                    isTaskCompleted = taskUiItem.task.isDone
                )
                taskUiItem.copy(status = newStatus)
            }
            copy(
                participationInfo = participationInfo,
                taskUiItems = updatedTaskUiItems
            )
        }
    }

    /**
     * The button shows loading from subscription until the request ends, and success sends a
     * participation accepted message. On failure, server text and no-internet errors go to the
     * error handler; any other error shows the default marathon error message and is reported
     * quietly.
     */
    fun handleParticipateButtonClick() {
        val disposable = takePartMarathonUseCase.invoke()
            .doOnSubscribe {
                changeState { copy(isParticipateButtonLoading = true) }

                // Log analytics
                ParticipationClickEvent()
                    .also(analyticsCommander::log)
            }
            .subscribeOnIo()
            .observeOnMain()
            .doFinally {
                // doFinally runs after success, error or disposal, so the button does not stay in
                // loading once the request ends.
                changeState { copy(isParticipateButtonLoading = false) }
            }
            .subscribe(
                ::onParticipationAccepted,
                { throwable ->
                    if (throwable is ServerErrorTextException || throwable is NoInternetException) {
                        errorHandler.onError(throwable)
                    } else {
                        showDefaultErrorMessage()
                        errorHandler.onErrorQuiet(throwable)
                    }
                }
            )
        connect(disposable)
    }

    /**
     * Resolves how the tapped task should open and sends the matching event. For an OpenLink
     * result it sends the deep link and then Close, so the screen is dismissed after handing off
     * the link. Errors are split the same way as for the participate button.
     */
    fun handleTaskClick(uiItem: MarathonDetailsTaskUiItem) {
        val disposable = getMarathonTaskNavigationType.invoke(uiItem.task)
            .doOnSubscribe {
                // Log analytics
                MarathonTaskClickEvent(uiItem.id, EventSource.MARATHON_DETAILS)
                    .also(analyticsCommander::log)
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { type ->
                    when (type) {
                        is MarathonTaskNavigationType.OpenChangeOrderTimeDialog -> {
                            eventHub.send(MarathonDetailsEvent.OpenChangeOrderTime)
                        }

                        is MarathonTaskNavigationType.OpenLink -> {
                            eventHub.send(MarathonDetailsEvent.OpenDeepLink(type.link))
                            eventHub.send(MarathonDetailsEvent.Close)
                        }
                    }
                },
                { throwable ->
                    if (throwable is ServerErrorTextException || throwable is NoInternetException) {
                        errorHandler.onError(throwable)
                    } else {
                        showDefaultErrorMessage()
                        errorHandler.onErrorQuiet(throwable)
                    }
                }
            )
        connect(disposable)
    }

    /**
     * Reads the end date from the current state at the moment participation succeeds. A null date
     * gives an empty string, so the subtitle is formatted with nothing in place of the date;
     * otherwise the pattern gives the day number, full month name and four-digit year.
     */
    private fun onParticipationAccepted() {
        val formattedEndDate = state.endDate
            ?.let { it.toFormattedString("d MMMM yyyy") }
            .orEmpty()
        eventHub.send(
            MarathonDetailsEvent.ShowMessage.ParticipationAccepted(
                Message(
                    resourceManager.getString(R.string.marathon_join_dialog_title),
                    resourceManager.getFormattedString(
                        R.string.marathon_join_dialog_subtitle,
                        formattedEndDate
                    )
                )
            )
        )
    }

    private fun showDefaultErrorMessage() {
        eventHub.send(
            MarathonDetailsEvent.ShowMessage.Error(
                Message(
                    resourceManager.getString(R.string.error_dialog_marathon_title),
                    resourceManager.getString(R.string.error_dialog_marathon_description)
                )
            )
        )
    }

    fun handleCloseButtonClick() {
        eventHub.send(MarathonDetailsEvent.Close)
    }

    /**
     * Exposes the event hub's stream, which carries the close, deep link, change order time and
     * message events sent above.
     */
    override fun observeEvents(): EventFlow = eventHub.events()
}
