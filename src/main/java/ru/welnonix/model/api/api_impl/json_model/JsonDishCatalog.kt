package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Класс помощи для Json сериализации
 */
class JsonDishCatalog {

    /**
     * поле catalog доступно на запись и чтение
     */
    @SerializedName("catalog")
    var catalog: JsonMainMenu? = null

    /**
     * поле hash доступно на запись и чтение
     */
    @SerializedName("hash")
    var hash: String? = null
}
