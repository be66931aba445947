/*
 * Maps SBP bank data between JSON, domain and Room entity forms. The list position is saved as an
 * ordinal, so stored banks keep their order.
 */
package ru.welnonix.data.room_db.mapper

import ru.welnonix.data.network.model.sbp.JsonSbpBank
import ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity
import ru.welnonix.domain.model.payment.sbp.SbpBank

object SbpMapper {

    /**
     * A missing id becomes 0, and missing text fields become empty strings.
     */
    fun toDomainModel(json: JsonSbpBank): SbpBank {
        return SbpBank(
                json.bankId ?: 0L,
                json.bankName ?: "",
                json.bankLogoUrl ?: "",
                json.schema ?: ""
        )
    }

    fun toEntity(domainModel: SbpBank, ordinalNumber: Int): SbpBankEntity {
        return SbpBankEntity(
            domainModel.bankId,
            domainModel.bankName,
            domainModel.bankLogoUrl,
            ordinalNumber,
            domainModel.schema
        )
    }

    /**
     * Ordinals are zero-based indices: the first bank gets 0 and the second gets 1.
     */
    fun toEntityList(domainModelList: List<SbpBank>) =
        domainModelList.mapIndexed { index, sbpBank -> toEntity(sbpBank, index) }

    /**
     * The ordinal is dropped when reading back; entity.id becomes the bank id.
     */
    fun toDomainModel(entity: SbpBankEntity): SbpBank =
        SbpBank(entity.id, entity.bankName, entity.bankLogoUrl, entity.schema)
}
