package router

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dishdetail.DishDetailViewModel
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishDetailFragment
import ru.welnonix.feature.menu.search.impl.presentation.SearchFragment

/**
 * Opens the screens the menu leads to (search, dish card), in the place of the menu and on the back
 * stack.
 */
class MenuRouter @Inject constructor(
    private val fragment: Fragment,
) {

    fun openSearch() {
        open(SearchFragment())
    }

    fun openDish(dish: IDish) {
        val dishId = dish.id.value as? Long ?: return
        open(DishDetailFragment().apply { arguments = bundleOf(DishDetailViewModel.ARG_DISH_ID to dishId) })
    }

    private fun open(screen: Fragment) {
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, screen)
            .addToBackStack(null)
            .commit()
    }
}
