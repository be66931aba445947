/*
 * Drives a combo option picker. It builds the initial state from DishOptionsArguments in
 * SavedStateHandle, applies selection changes through UpdateDishOptionList and sends one-shot
 * close or result events through a relay. It logs an analytics event on first creation, and a user
 * close first registers the combo token.
 */
package ru.welnonix.feature.optionsV2

import analyticsevents.OpenComboPopupEvent
import analyticsscreens.AnalyticsScreen
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import ui.dishoptions.DishOptionItem
import dishoptionsstate.DishOptionsState
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.EventPerSessionInteractor
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class DishOptionsViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val eventPerSessionInteractor: EventPerSessionInteractor,
    savedInstanceState: SavedStateHandle
) : BaseViewModelWithLifecycleAware<DishOptionsState>() {

    /**
     * PublishRelay only delivers to current subscribers, so events sent before observeEvents is
     * subscribed are not replayed.
     */
    private val eventHub = PublishRelay.create<DishOptionsEvent>()
    override val stateHub: StateHub<DishOptionsState>

    init {
        // The arguments are required, and a missing entry fails construction with
        // IllegalStateException.
        val optionsArguments = checkNotNull(savedInstanceState.get<DishOptionsArguments>(DISH_OPTIONS_ARGUMENTS)) {
            "DISH_OPTIONS_ARGUMENTS must not be null"
        }
        val selectedOptionName = optionsArguments.selectedOptionName
        val selectedOptionPrice = optionsArguments.selectedOptionPrice
        val currentComboToken = optionsArguments.currentComboToken
        val dishId = optionsArguments.dishId
        // An empty dishOptions list throws here, and a null first id fails the !! below.
        val selectedOptionId = optionsArguments.dishOptions[0].id
        // The first option is selected initially
        val dishOptionList = optionsArguments.dishOptions.mapIndexed { index, data ->
            DishOptionItem(data, optionsArguments.price, index == 0)
        }
        // The id taken from option 0 matches item 0 being marked selected, which keeps
        // dishOptionId and the isSelected flags consistent.
        val dishOptionsState = DishOptionsState(
            dishOptionList,
            selectedOptionId!!,
            currentComboToken,
            dishId,
            selectedOptionName,
            selectedOptionPrice
        )
        stateHub = StateHubImpl(dishOptionsState)
    }

    override fun onFirstCreated() {
        super.onFirstCreated()
        logOpenComboPopupEvent()
    }

    private fun logOpenComboPopupEvent() {
        // Null names or a null price become empty strings, and the screen is always DISH_DETAIL.
        val event = OpenComboPopupEvent(
            initialDishName = state.initialDishName.orEmpty(),
            selectedDishName = state.selectedDishName.orEmpty(),
            selectedDishPrice = state.selectedDishPrice.orEmpty(),
            screen = AnalyticsScreen.DISH_DETAIL
        )
        analytics.trackEvent(event)
    }

    fun changeSelectedDishOption(dishOptionId: IId) {
        if (dishOptionId != state.dishOptionId) {
            // Toggles both the newly chosen option and the previously selected one
            val list = state.dishOptionList.map { item ->
                if (item.dish.id == dishOptionId || item.dish.id == state.dishOptionId) {
                    item.copy(isSelected = !item.isSelected)
                } else {
                    item
                }
            }
            changeState(UpdateDishOptionList(list, dishOptionId))
        }
    }

    fun closeScreenByUser() {
        // When a combo token is present it is registered before the Close event, and a null token
        // sends only Close.
        state.currentComboToken?.let {
            eventPerSessionInteractor.registerEvent(it)
        }
        eventHub.accept(DishOptionsEvent.Close)
    }

    fun emitSelectedComboResultAndClose() {
        eventHub.accept(DishOptionsEvent.SelectedComboResult(state.dishOptionId))
    }

    fun observeEvents(): Observable<DishOptionsEvent> = eventHub.hide()

    companion object {
        const val DISH_OPTIONS_ARGUMENTS: String = "DISH_OPTIONS_ARGUMENTS"
    }
}
