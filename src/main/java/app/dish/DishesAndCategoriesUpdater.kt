/*
 * Fulfils the dish-and-category update use case by handing each call straight to the repository
 * and returning its Single result unchanged.
 */
package app.dish

import io.reactivex.Single
import app.update.UpdateResult
import repository.IDishCategoryRepository as DishCategoryRepository2
import menu.UpdateDishesAndCategoriesUseCase

class DishesAndCategoriesUpdater(
    private val dishCategoryRepository: DishCategoryRepository2
) : UpdateDishesAndCategoriesUseCase {

    override fun invoke(): Single<UpdateResult> = dishCategoryRepository.updateDishesAndCategories()
}
