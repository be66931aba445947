/*
 * A versioned catalog that lists its categories and returns the dishes for a category id.
 */
package ru.welnonix.model.api.api_interface

interface IDishesCatalog {
    fun getVersion(): IVersion
    fun getCategories(): List<IDishCategory?>
    fun getGoodsByCategory(categoryId: Long?): List<IDish?>
}
