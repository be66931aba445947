/*
 * Loads the dish list and the dish catalog from MenuApi, and reads the X-Response-Hash header from
 * HEAD requests. This lets callers compare a stored hash with the latest one before downloading
 * again.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import app.network.api.MenuApi
import io.reactivex.Single
import ru.welnonix.domain.model.menu.v1.CatalogV3Dish
import ru.welnonix.domain.model.menu.v1.DishesCatalogV1Impl
import ru.welnonix.domain.model.menu.v1.IDishesCatalogV1
import javax.inject.Inject

class MenuRemoteDataSource @Inject constructor(
    private val menuApi: MenuApi
) {

    /**
     * Turns each JSON dish into a CatalogV3Dish via mapFromJson and collects the results into one
     * list in the same order.
     */
    fun fetchDishes(): Single<List<CatalogV3Dish>> {
        return menuApi.getDishes()
            .map { it.response.dishes }
            .flatMapIterable { it }
            .map { CatalogV3Dish.mapFromJson(it) }
            .toList()
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * A missing header yields "" rather than null, so callers compare against an empty string.
     */
    fun fetchResponseHash(): Single<String?> {
        return menuApi.headDishes()
            .map { it.headers().get("X-Response-Hash") ?: "" }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * categories is null when the body or its response is null. hash is null when the header is
     * absent, unlike the HEAD methods, which return "". No scheduler is set here.
     */
    fun fetchCatalog(): Single<IDishesCatalogV1> {
        return menuApi.getCatalog()
            .map { catalogData ->
                return@map DishesCatalogV1Impl(
                    categories = catalogData.body()?.response?.categories,
                    hash = catalogData.headers()["X-Response-Hash"]
                )
            }
    }

    /**
     * Same header handling as fetchResponseHash, but it reads the catalog HEAD request.
     */
    fun fetchLatestResponseHash(): Single<String?> {
        return menuApi.headCatalog()
            .map { it.headers().get("X-Response-Hash") ?: "" }
            .subscribeOn(SchedulerProvider.io())
    }
}
