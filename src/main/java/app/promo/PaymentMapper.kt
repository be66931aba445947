/*
 * Converts between stored payment rows and bank-card models; the card itself travels as JSON in
 * payload, while a few columns are copied onto or off the card.
 */
package app.promo

import data.mapper.PaymentRequestMapper
import ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity
import ru.welnonix.domain.model.payment.BaseBankCard

object PaymentMapper {

    fun toPaymentMethod(entity: PaymentDbEntity) =
        PaymentRequestMapper.parseMethod(entity.payload).apply {
            // Results from parseMethod that are not cards come back without these column values.
            if (this is BaseBankCard) {
                primaryId = entity.id
                isSelected = entity.paid
                lastPayedDate = entity.amount
            }
        }

    fun toDbEntity(createdAt: Long, model: BaseBankCard) = PaymentDbEntity().apply {
        id = model.primaryId
        transactionId = model.serviceName
        orderId = model.uniqueCode
        payload = model.json.toString()
        this.createdAt = createdAt
        paid = model.isSelected
        amount = model.lastPayedDate
    }
}
