/*
 * Holds what the dish options code needs: optional category names, an optional dish id, the dish
 * name, the candidate dishes and the mods price, as a Parcelable.
 */
package ru.welnonix.feature.optionsV2.data

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import java.io.Serializable

@Parcelize
@StabilityInferred(parameters = 0)
data class DishOptionsArguments(
    val categoryName: String?,
    val subCategoryName: String?,
    val dishId: IId?,
    val dishName: String,
    val dishes: List<IDish>,
    val modsPrice: Long,
): Parcelable
