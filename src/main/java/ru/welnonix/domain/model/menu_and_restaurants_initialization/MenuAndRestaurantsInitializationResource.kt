/*
 * Names the two initialization resources, each paired with its string key.
 */
package ru.welnonix.domain.model.menu_and_restaurants_initialization

enum class MenuAndRestaurantsInitializationResource(val stringValue: String) {
    RESTAURANTS("restaurant_catalog"),
    DISHES_AND_CATEGORIES("dishes_catalog")
}
