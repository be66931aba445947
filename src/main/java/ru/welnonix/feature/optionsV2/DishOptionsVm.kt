/*
 * Holds the selection state of the dish options sheet and turns user actions into one-shot events
 * for the dialog. State is built once from the arguments in the SavedStateHandle, and an
 * impression analytics event is logged right after. A selection change replaces the options list
 * with two selection flags flipped. Confirming and closing read the current state and emit events
 * through the relay the dialog observes. Only a user close also records the dish id with the popup
 * tracker.
 */
package ru.welnonix.feature.optionsV2

import app.analytics.PopupTracker
import app.analytics3.AnalyticsLogger
import app.bridge.UserFeatureAdapter
import analytics.screen.EventSource
import app.events.EventHub
import eventhub.createSecondaryRelay
import app.menu.option.SelectableDishOptionUi as SelectableDishOption
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dishoptions.DishOptionsState
import events.EventsProvider
import eventflow.EventFlow
import ru.welnonix.common.analytics.event.ComboPopupImpressionEvent
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments
import state.store.StateHub
import statehub.createStateStore

@HiltViewModel
class DishOptionsVm @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val eventPerSessionInteractor: PopupTracker,
    savedInstanceState: SavedStateHandle,
    isFeatureEnabledUseCase: UserFeatureAdapter,
) : DisposingVm<DishOptionsState>(),
    EventsProvider {

    private val eventHub = createSecondaryRelay(this, EventHub)

    /**
     * Example: with three dishes the index is 1, so the second dish starts selected; with one dish
     * the index is 0. An empty dish list makes dishes[0] throw IndexOutOfBoundsException.
     */
    override val stateHub = savedInstanceState.get<DishOptionsArguments>(DISH_OPTIONS_ARGUMENTS)
        ?.let { arguments ->
            val otherButtonIndex = if (arguments.dishes.size > 1) {
                DISH_INDEX_OTHER_BUTTON
            } else {
                DISH_INDEX_MAIN_BUTTON
            }

            val state = DishOptionsState(
                dishOptions = arguments.dishes.mapIndexed { index, dish ->
                    SelectableDishOption(
                        dish = dish,
                        addedPrice = arguments.modsPrice,
                        isSelected = index == otherButtonIndex,
                        isNewComboText = isFeatureEnabledUseCase.isUserFeatureEnabled(FeatureType.COMBO_TEXT)
                    )
                },
                selectedOptionId = arguments.dishes[otherButtonIndex].id,
                dishId = arguments.dishId,
                dishName = arguments.dishName,
                categoryName = arguments.categoryName,
                subCategoryName = arguments.subCategoryName,
            )
            createStateStore(StateHub, initialState = state)

        } ?: throw IllegalStateException("DISH_OPTIONS_ARGUMENTS must not be null")

    init {
        // The init block runs after the stateHub initializer above because of declaration order,
        // so state is already available here.
        logOpenComboPopupEvent()
    }

    private fun logOpenComboPopupEvent() {
        // Null names are logged as empty strings. The source is always the dish detail screen.
        state.run {
            analytics.logEvent(
                ComboPopupImpressionEvent(
                    categoryName = categoryName.orEmpty(),
                    subCategoryName = subCategoryName.orEmpty(),
                    dishName = dishName.orEmpty(),
                    source = EventSource.DISH_DETAIL,
                )
            )
        }
    }

    fun changeSelectedDishOption(dishOptionId: IId) = state.run {
        // Tapping the already selected option changes nothing, so a selection can never be
        // cleared.
        if (dishOptionId != selectedOptionId) {
            // Example: A is selected and C is tapped. A flips to false, C flips to true, and B
            // stays unchanged, so exactly one option remains selected.
            val newDishOptions = dishOptions.map { option ->
                if (option.dish.id == dishOptionId || option.dish.id == selectedOptionId) {
                    // Переключаем выбор у нового и прежнего варианта
                    return@map option.copy(isSelected = !option.isSelected)
                }
                option
            }
            changeState {
                copy(
                    dishOptions = newDishOptions,
                    selectedOptionId = dishOptionId,
                )
            }
        }
    }

    fun closeScreenByUser() = state.run {
        // The tracker gets the dish only when dishId is non-null, and only on a user close, not on
        // confirm.
        dishId?.let(eventPerSessionInteractor::addDish)
        eventHub.emit(DishOptionsEvent.CloseScreen)
    }

    fun emitSelectedComboResultAndClose() = state.run {
        // The id emitted is whichever option is selected in the current state, which starts as the
        // preselected dish.
        eventHub.emit(DishOptionsEvent.EmitComboOptionResultAndClose(id = selectedOptionId))
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    companion object {

        private const val DISH_INDEX_MAIN_BUTTON = 0

        private const val DISH_INDEX_OTHER_BUTTON = 1
        // This key is shared with the dialog's newInstance bundle and the SavedStateHandle lookup.
        const val DISH_OPTIONS_ARGUMENTS = "DISH_OPTIONS_ARGUMENTS"
    }
}
