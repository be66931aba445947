package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonDishInfo {

    /**
     * поле allergens доступно на запись и чтение
     */
    @SerializedName("allergens")
    var allergens: List<JsonAllergen>? = null
        /**
         * Outside code changes allergens only through setComposition below.
         */
        private set

    /**
     * поле composition доступно на запись и чтение
     */
    @SerializedName("composition")
    var composition: JsonComposition? = null

    /**
     * поле description доступно на запись и чтение
     */
    @SerializedName("description")
    var description: String? = null

    /**
     * поле id доступно на запись и чтение
     */
    @SerializedName("id")
    var id: Long? = null

    /**
     * поле name доступно на запись и чтение
     */
    @SerializedName("name")
    var name: String? = null

    /**
     * Установить связанное значение
     * @param allergens
     */
    fun setComposition(allergens: List<JsonAllergen>?) {
        // This writes allergens, not composition; composition keeps its value.
        this.allergens = allergens
    }
}
