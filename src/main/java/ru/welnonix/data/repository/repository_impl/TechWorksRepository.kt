/*
 * Reads and writes AlriNo through the storage source, while the UUID lives only in this instance's
 * field and is not persisted.
 */
package ru.welnonix.data.repository.repository_impl

import java.util.UUID
import config.AlriNoStorage
import repository.TechWorksRepository
import ru.welnonix.domain.model.alrino.AlriNo

class AlriNoRepositoryImpl (private val source: AlriNoStorage
): TechWorksRepository {
    private var uuid: UUID? = null

    override fun getAlriNo(): AlriNo? {
        return source.getAlriNo()
    }

    override fun setAlriNo(alriNo: AlriNo?) {
        source.setAlriNo(alriNo)
    }

    override fun getUuid(): UUID? = uuid

    override fun setUuid(uuid: UUID?) {
        this.uuid = uuid
    }
}
