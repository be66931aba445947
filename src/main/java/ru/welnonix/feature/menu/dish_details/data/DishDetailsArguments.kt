/*
 * Carries the launch arguments of the dish details screen, and @Parcelize generates the Parcelable
 * code so the whole object can travel in a Bundle. The mode field is the screen mode, imported
 * under the ButtonState alias.
 */
package ru.welnonix.feature.menu.dish_details.data

import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import analytics.screen.EventSource
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish

@Parcelize
data class DishDetailsArguments(
    val mode: ButtonState,
    val sourceScreen: SourceType?,
    val eventSource: EventSource?,
    val selectedDish: IDish?,
    val categoryName: String?,
    val subCategoryName: String?,
    val challengeId: Int?,
    val isItemAddClick: Boolean,
) : Parcelable {
}
