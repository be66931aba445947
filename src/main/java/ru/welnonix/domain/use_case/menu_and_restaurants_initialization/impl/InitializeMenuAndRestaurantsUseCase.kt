/*
 * Prepares menu and restaurant storage and reports a single result. A state initialization
 * Completable runs first, then the restaurant update and the dish-and-category update. Each update
 * result is paired with its resource tag and logged. The pairs map to Success when every update is
 * valid and to Error() otherwise. Any error in the chain is logged and becomes Error(true), so the
 * Single never fails.
 */
package ru.welnonix.domain.use_case.menu_and_restaurants_initialization.impl

import io.reactivex.Single

import menu.UpdateDishesAndCategoriesUseCase

import restaurant.UpdateAllRestaurantsUseCase

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResource
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult

import startup.CompletableSupplier
import startup.SingleSupplier

class InitializeMenuAndRestaurantsUseCase(
    private val initializeMenuAndRestaurantsStateUseCase: CompletableSupplier,
    private val updateAllRestaurantsUseCase: UpdateAllRestaurantsUseCase,
    private val updateDishesAndCategoriesUseCase: UpdateDishesAndCategoriesUseCase
) : SingleSupplier {

    override operator fun invoke(): Single<MenuAndRestaurantsInitializationResult> {
        return initializeMenuAndRestaurantsStateUseCase.invoke()
            .andThen(
                Single.defer {
                    // defer creates both update Singles only after state initialization completes.
                    // zip emits once both succeed and fails as soon as either fails.
                    Single.zip(
                        updateAllRestaurantsUseCase.invoke().map {
                            MenuAndRestaurantsInitializationResource.RESTAURANTS to it
                        },
                        updateDishesAndCategoriesUseCase.invoke().map {
                            MenuAndRestaurantsInitializationResource.DISHES_AND_CATEGORIES to it
                        }
                    ) { restaurantsUpdateResult, dishesAndCategoriesUpdateResult ->
                        listOf(restaurantsUpdateResult, dishesAndCategoriesUpdateResult)
                    }
                }
            )
            .doOnSuccess { results ->
                results.forEach { (resource, updateResult) ->
                    Logger.d("$DEBUG_MESSAGE_TAG: Data for ${resource.stringValue} updated with status $updateResult")
                }
            }
            .doOnError { Logger.e(it) }
            .map { results ->
                if (results.all { it.second.isValid() }) {
                    // Success needs every pair to pass isValid. For example, valid restaurants
                    // with invalid dishes give Error().
                    MenuAndRestaurantsInitializationResult.Success
                } else {
                    // Error() marks invalid update results, while an upstream exception yields
                    // Error(true) through onErrorReturnItem below.
                    MenuAndRestaurantsInitializationResult.Error()
                }
            }
            .doOnSuccess { result ->
                val message = when (result) {
                    is MenuAndRestaurantsInitializationResult.Error -> "Storage fault signal"
                    is MenuAndRestaurantsInitializationResult.Success -> "Storage ready signal"
                }
                // This log runs only for mapped results; an upstream error skips it after
                // doOnError has logged the exception.
                Logger.d("$DEBUG_MESSAGE_TAG: $message")
            }
            .onErrorReturnItem(MenuAndRestaurantsInitializationResult.Error(true))
    }

    private companion object {
        /**
         * Prefix for every debug message here, taken from this class's simple name.
         */
        val DEBUG_MESSAGE_TAG: String = InitializeMenuAndRestaurantsUseCase::class.java.simpleName
    }
}
