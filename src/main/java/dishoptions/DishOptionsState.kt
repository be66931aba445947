package dishoptions

import app.menu.option.SelectableDishOptionUi
import ru.welnonix.domain.model.common.IId
import state.ViewState

/**
 * The combo variants offered for a dish, with the one chosen now, and the dish and category they
 * are shown for.
 */
data class DishOptionsState(
    val dishOptions: List<SelectableDishOptionUi>,
    val selectedOptionId: IId,
    val dishId: IId?,
    val dishName: String?,
    val categoryName: String?,
    val subCategoryName: String?,
) : ViewState
