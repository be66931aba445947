package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.json_model.JsonMenuCategory

interface IDishAvailability {
    fun getVersionHash(): String?
    fun getCategories(): List<JsonMenuCategory?>?
    fun getDishesPrice(): Map<Long, IPrice?>?
    fun getRestrictedDishesPrice(): Map<Long, IPrice?>?
}
