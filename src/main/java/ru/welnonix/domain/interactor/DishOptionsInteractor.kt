/*
 * Builds dish-option lists in two stages. getCachedDishOptionsDto or getDishOptionsDto fetch an
 * option set, from cache or by loading, and resolve its dish ids into items with no details.
 * getDishDetailsDto then takes that result and attaches details to each item, so it must receive
 * the first stage's output.
 */
package ru.welnonix.domain.interactor

import ru.welnonix.mvp.view.basket_three_step.BasketDetailsStepTakeOutView
import W4.DishOptionsRepository
import ru.welnonix.data.repository.repository_impl.DishRepository
import g6.DishOptionsDto
import g6.DishOptionsItem
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.DishInfo
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

class DishOptionsInteractor @Inject constructor(
    private val dishOptionsRepository: DishOptionsRepository,
    private val dishRepository: DishRepository,
    private val dishAvailabilityRepository: BasketDetailsStepTakeOutView
) {

    /**
     * Defer runs the cache check at subscription time rather than when the Single is built, so
     * each subscription sees the cache as it is then.
     */
    private fun getDishOptions(dish: IDish): Single<DishOptions> {
        return Single.defer {
            dishOptionsRepository.getCachedDishOptions(dish)
                ?.let { Single.just(it) }
                ?: dishOptionsRepository.loadDishOptions(dish)
        }
    }

    /**
     * Pairs each item with every details entry of the same id, in list order. An item with no
     * match is dropped, and one with two matches appears twice.
     */
    private fun transformDishDetails(
        dishOptionsDto: DishOptionsDto,
        dishDetailsList: List<IDishInfo>
    ): Single<DishOptionsDto> {
        return Single.just(
            DishOptionsDto(
                dishOptionsDto.title,
                dishOptionsDto.imageUrl,
                dishOptionsDto.dishList.flatMap { dishListItem ->
                    dishDetailsList
                        .filter { it.id == dishListItem.dish.id }
                        .map { DishOptionsItem(dishListItem.dish, it) }
                }
            )
        )
    }

    /**
     * Concat subscribes to the lookups one at a time, keeping id order. An id whose Maybe
     * completes empty is skipped, so three ids with one empty give two items, each with null
     * details.
     */
    private fun transformDishOptionsToUi(dishOptions: DishOptions): Single<DishOptionsDto> {
        return Maybe.concat(
            dishOptions.dishIds
                .map { dishAvailabilityRepository.getLocalAvailableDishByIdMaybe(LongId(it)) }
        )
            .collectInto(mutableListOf<IDish>()) { list, dish -> list.add(dish) }
            .map {
                DishOptionsDto(
                    dishOptions.title,
                    dishOptions.imageUrl,
                    it.map { DishOptionsItem(it, null) }
                )
            }
    }

    fun getCachedDishOptionsDto(dish: IDish): Single<DishOptionsDto> {
        return getDishOptions(dish)
            .flatMap { transformDishOptionsToUi(it) }
    }

    /**
     * Unlike getCachedDishOptionsDto, this skips the cache check and always calls loadDishOptions.
     */
    fun getDishOptionsDto(dish: IDish): Single<DishOptionsDto> {
        return dishOptionsRepository.loadDishOptions(dish)
            .flatMap { transformDishOptionsToUi(it) }
    }

    fun getDishDetailsDto(dishOptionsDto: DishOptionsDto): Single<DishOptionsDto> {
        // concatMapSingle requests details one item at a time, in list order. toList gathers all
        // of them before the merge.
        return Observable.fromIterable(dishOptionsDto.dishList)
            .concatMapSingle { optionsDto ->
                // Fall back to the basic dish data when the details request fails
                dishRepository.getDishInfo((optionsDto.dish.publicId as LongId).id)
                    .onErrorReturn { DishInfo(
                        optionsDto.dish.id,
                        optionsDto.dish.name,
                        optionsDto.dish.description,
                        null,
                        null
                    ) }

            }
            .toList()
            .flatMap { transformDishDetails(dishOptionsDto, it) }
    }
}
