package ru.welnonix.data.room_db.db_access.data_source

import app.address.PaymentDao
import app.promo.PaymentMapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * The bank cards the user has saved on the device, the selected one among them and when each was
 * last paid with.
 */
class PaymentCardsLocalDataSource(
    private val paymentDao: PaymentDao
) {

    fun getPaymentMethods(userId: Int): Single<List<PaymentDbEntity>> = paymentDao.getPaymentMethods(userId.toLong())

    fun savePaymentMethod(paymentMethod: PaymentDbEntity) = paymentDao.savePaymentMethod(paymentMethod)

    fun deletePaymentMethod(uniqueCode: String): Completable = paymentDao.deletePaymentMethod(uniqueCode)

    fun unselectAllCards(userId: Int): Completable = paymentDao.unselectAllCards(userId.toLong())

    fun setCardSelected(id: Long, userId: Int): Completable = paymentDao.setCardSelected(id, userId.toLong())

    fun setCardSelectedByUniqueCode(uniqueCode: String, userId: Int) =
        paymentDao.setCardSelectedByUniqueCode(uniqueCode, userId.toLong())

    fun setCardLastPayedDate(id: Long, date: Long, userId: Int): Maybe<Int> =
        paymentDao.setCardLastPayedDate(id, date, userId.toLong())

    /**
     * Stores the refreshed [updatedCards] over the saved ones with the same id; the owner of each
     * card stays as saved. [savedCards] are the cards the refresh was requested for.
     */
    fun updatePaymentCards(updatedCards: List<BaseBankCard>, savedCards: List<BaseBankCard>) {
        updatedCards
            .filter { updated -> savedCards.any { it.primaryId == updated.primaryId } }
            .forEach { card ->
                paymentDao.getPaymentMethod(card.primaryId)?.let { stored ->
                    paymentDao.savePaymentMethod(PaymentMapper.toDbEntity(stored.createdAt, card))
                }
            }
    }
}
