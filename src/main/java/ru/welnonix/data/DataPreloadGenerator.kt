/*
 * Builds catalog, dish and restaurant resources from JSON files bundled in the app's assets. Each
 * public method asks loadData for the text of the asset named by a PreloadFile entry and hands it
 * to one shared Gson instance. loadData logs any read failure and returns null instead of
 * throwing.
 */
package ru.welnonix.data

import android.content.Context
import app.session2.PreloadFile
import com.google.gson.Gson
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.restaurants.RestaurantV3ListResource
import ru.welnonix.domain.model.menu.v1.CatalogV1DishResource
import ru.welnonix.domain.model.menu.v1.DishesCatalogV1Resource

class DataPreloadGenerator(private val context: Context) {

    private val gson: Gson = Gson()

    private fun loadData(filename: String): String? {
        try {
            // The ".json" extension is appended here, so callers pass only the bare file name.
            val inputStream = context.assets.open(filename + ".json")
            // use closes the reader and the underlying asset stream even if reading throws.
            return inputStream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Logger.e(filename + " preloading failed", e)
        }
        return null
    }

    fun generatePreloadedCatalog(): DishesCatalogV1Resource {
        return gson.fromJson(loadData(PreloadFile.CATALOG.fileName), DishesCatalogV1Resource::class.java)
    }

    fun generatePreloadedDishes(): CatalogV1DishResource {
        return gson.fromJson(loadData(PreloadFile.DISHES.fileName), CatalogV1DishResource::class.java)
    }

    fun generatePreloadedRestaurants(): RestaurantV3ListResource {
        return gson.fromJson(loadData(PreloadFile.RESTAURANTS.fileName), RestaurantV3ListResource::class.java)
    }
}
