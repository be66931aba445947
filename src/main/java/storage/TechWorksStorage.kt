package storage

import ru.welnonix.data.network.model.config.JsonTechWork

/**
 * Keeps the technical works announced by the configuration between launches.
 */
interface TechWorksStorage {

    fun getAlriNoJson(): List<JsonTechWork>

    fun setAlriNoJson(jsonAlriNo: List<JsonTechWork>)
}
