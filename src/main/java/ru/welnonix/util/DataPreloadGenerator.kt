/*
 * Loads bundled JSON assets and turns each one into a catalog, dish or restaurant resource. Each
 * public method takes its asset name from a PreloadFile entry, reads the text through loadData,
 * and parses it with one shared Gson instance.
 */
package ru.welnonix.util

import android.content.Context
import app.session2.PreloadFile
import com.google.gson.Gson
import ru.welnonix.data.network.model.restaurants.RestaurantV3ListResource
import ru.welnonix.domain.model.menu.v1.CatalogV1DishResource
import ru.welnonix.domain.model.menu.v1.DishesCatalogV1Resource
import ru.welnonix.common.logging.local.Logger

class DataPreloadGenerator(private val context: Context) {

    /**
     * One Gson instance is reused by all three generate methods.
     */
    private val gson = Gson()

    /**
     * Reads the bundled "<filename>.json" asset; returns null if it cannot be read.
     */
    private fun loadData(filename: String): String? {
        return try {
            // The asset name gets a ".json" suffix here, and use() closes the reader even when
            // reading throws.
            context
                .assets
                .open("$filename.json")
                .bufferedReader()
                .use { it.readText() }
        } catch (e: Exception) {
            // Any exception, such as a missing asset or an I/O error, is logged under the class
            // tag and swallowed, so callers get null.
            Logger.d("$TAG $filename preloading failed", e)
            null
        }
    }

    fun generatePreloadedCatalog(): DishesCatalogV1Resource {
        val catalogJson = loadData(PreloadFile.CATALOG.fileName)
        return gson.fromJson(catalogJson, DishesCatalogV1Resource::class.java)
    }

    fun generatePreloadedDishes(): CatalogV1DishResource {
        val dishesJson = loadData(PreloadFile.DISHES.fileName)
        return gson.fromJson(dishesJson, CatalogV1DishResource::class.java)
    }

    fun generatePreloadedRestaurants(): RestaurantV3ListResource {
        val restaurantsJson = loadData(PreloadFile.RESTAURANTS.fileName)
        return gson.fromJson(restaurantsJson, RestaurantV3ListResource::class.java)
    }

    companion object {
        /**
         * The simple class name prefixes every log line written by loadData.
         */
        private val TAG: String = DataPreloadGenerator::class.java.simpleName
    }

}
