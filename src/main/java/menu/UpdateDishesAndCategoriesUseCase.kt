package menu

import app.update.UpdateResult
import io.reactivex.Single

/**
 * Loads the dishes and categories of the menu from the server into the local store.
 */
interface UpdateDishesAndCategoriesUseCase {
    operator fun invoke(): Single<UpdateResult>
}
