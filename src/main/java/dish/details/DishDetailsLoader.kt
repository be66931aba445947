/*
 * Builds FullDishDetails in two steps. ApplyDishModifiersUseCase first produces the dish with
 * modifiers, then GetDishInfoUseCase loads its info, and both go into FullDishDetails.Success. A
 * failure in either step becomes FullDishDetails.Error, so the returned Single reports problems as
 * a value, not as an error signal.
 */
package dish.details

import ru.welnonix.domain.use_case.dish_details.ApplyDishModifiersUseCase
import ru.welnonix.domain.use_case.dish_details.GetDishInfoUseCase
import ru.welnonix.domain.use_case.dish_details.GetFullDishDetailsUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails

class DishDetailsLoader(
    private val applyDishModifiersUseCase: ApplyDishModifiersUseCase,
    private val getDishInfoUseCase: GetDishInfoUseCase
) : GetFullDishDetailsUseCase {

    override operator fun invoke(dish: IDish): Single<FullDishDetails> {
        // onErrorResumeNext comes after flatMap, so it covers errors from both steps. The Error
        // value keeps the dish as passed in, not the modified one.
        return applyDishModifiersUseCase(dish)
            .flatMap { dishWithModifiers -> loadDishDetails(dishWithModifiers) }
            .onErrorResumeNext { error -> loadErrorDetails(dish, error) }
    }

    private fun loadDishDetails(dish: IDish): Single<FullDishDetails> {
        return getDishInfoUseCase(dish)
            .map { dishInfo ->
                createSuccessDetails(dish, dishInfo)
            }
    }

    private fun createSuccessDetails(
        dish: IDish,
        dishInfo: IDishInfo
    ): FullDishDetails = FullDishDetails.Success(dish, dishInfo)

    /**
     * fromCallable builds the Error value only when the fallback Single is subscribed, after the
     * original failure.
     */
    private fun loadErrorDetails(
        dish: IDish,
        error: Throwable
    ): Single<FullDishDetails> =
        Single.fromCallable { createErrorDetails(dish, error) }

    private fun createErrorDetails(
        dish: IDish,
        error: Throwable
    ): FullDishDetails = FullDishDetails.Error(dish, error)
}
