/*
 * One-shot view events: close returning the selected option id, or close with no result.
 */
package ru.welnonix.feature.optionsV2

import events.ViewEvent
import ru.welnonix.domain.model.common.IId

internal sealed class DishOptionsEvent : ViewEvent {
    internal data class EmitComboOptionResultAndClose(val id: IId) : DishOptionsEvent()
    internal object CloseScreen : DishOptionsEvent()
}
