/*
 * Defines the closed set of one-shot ViewEvent effects the dish details screen can emit. Because
 * the class is sealed, a when over it can be exhaustive without an else branch. Objects carry no
 * data, data classes carry what the next screen or message needs, and MessageEffect adds a further
 * sealed level for messages.
 */
package ru.welnonix.feature.menu.dish_details

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.menu.dish_details.model.DishDetailsResult
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments

sealed class DishDetailsEffect : ViewEvent {
    object Noop : DishDetailsEffect()
    object NavigateBack : DishDetailsEffect()
    object RetryLoad : DishDetailsEffect()

    object ShowDefault : DishDetailsEffect()

    data class CloseScreenDishUnavailable(val dishName: String?) : DishDetailsEffect()
    data class EmitDishDetailsResultAndClose(
        val result: DishDetailsResult
    ) : DishDetailsEffect()

    sealed class MessageEffect : DishDetailsEffect() {
        data class Info(
            val message: Message
        ) : MessageEffect() {
            /**
             * Builds the Message from plain text, so Info("Saved") equals Info(Message("Saved",
             * null)) under data class equality.
             */
            constructor(messageText: String, tag: String? = null) :
                    this(Message(messageText, tag))
        }
    }

    object ShowMyAddresses : DishDetailsEffect()

    /**
     * The dish is nullable here and in ShowRestaurantsMap, so these effects can be emitted with no
     * dish chosen.
     */
    data class ShowAddAddressScreen(val selectedIDish: IDish?) : DishDetailsEffect()
    data class ShowRestaurantsMap(val selectedDish: IDish?) : DishDetailsEffect()
    data class ShowCouponAssembly(val coupon: IDish, val preselectedIDish: IDish?) :
        DishDetailsEffect()

    data class OpenCouponSelection(val data: DishOptionsArguments) : DishDetailsEffect()

    data class ShowUpsaleActivityAndClose(
        val upsaleParentCode: String,
        val upsaleParentId: IId,
        val upsaleParentName: String
    ) : DishDetailsEffect()

    data class ShowAddModifierForUpsalePopup(val upsaleId: IId) : DishDetailsEffect()

    data class ShowInCartInformerForUpsale(val upsaleId: IId) : DishDetailsEffect()

    data class OpenUpsaleDetailsForAddedModifiers(
        val upsaleDish: IDish,
        val countScreen: Int
    ) : DishDetailsEffect()
}
