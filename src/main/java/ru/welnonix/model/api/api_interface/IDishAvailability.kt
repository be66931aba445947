/*
 * An availability snapshot: a version hash, menu categories and prices keyed by Long id, split
 * into normal and restricted maps, all of them nullable.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.json_model.JsonMenuCategory

interface IDishAvailability {
    val versionHash: String?
    val categories: List<JsonMenuCategory?>?
    val dishesPrice: Map<Long, IPrice?>?
    val restrictedDishesPrice: Map<Long, IPrice?>?
}
