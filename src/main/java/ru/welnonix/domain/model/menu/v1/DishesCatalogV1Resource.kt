/*
 * Pairs a menu hash with raw JSON categories and turns them into a DishesCatalogV1Impl catalog.
 */
package ru.welnonix.domain.model.menu.v1

import ru.welnonix.data.network.model.menu.catalog_v1.JsonCategoryV1

data class DishesCatalogV1Resource(
    val hash: String,
    val data: ArrayList<JsonCategoryV1>
) {
    fun mapFromJson(): DishesCatalogV1Impl = DishesCatalogV1Impl(data, hash)
}
