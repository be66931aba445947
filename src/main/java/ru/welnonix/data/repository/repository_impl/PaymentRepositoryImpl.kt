/*
 * Keeps an in-memory cache of a user's payment methods in step with PaymentDao, along with two
 * wallet status flags that are each mirrored into a BehaviorSubject. preloadPaymentMethods fills
 * the cache from the DAO. deletePaymentMethod removes a method from the cache and, for
 * BaseBankCard, also deletes its database row. resaveOldBankcards copies rows from BankCardDao
 * into PaymentDao. The cache is mutated on io threads and handed out directly through
 * paymentMethods, so readers see the live list.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.repository.repository_interface.PaymentRepository
import ru.welnonix.data.room_db.db_access.dao.BankCardDao
import ru.welnonix.data.room_db.db_access.dao.PaymentDao
import ru.welnonix.data.room_db.mapper.DbPaymentMapper
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.util.Logger2
import java.util.Calendar

class PaymentRepositoryImpl(
        private val dao: PaymentDao,
        private val oldDao: BankCardDao,
        private val mapper: DbPaymentMapper
) : PaymentRepository {

    companion object {
        private const val TAG = "PaymentRepositoryImpl"

        /**
         * The year range is inclusive at both ends, so current year Y yields Y through Y+6, seven
         * entries.
         */
        private const val YEAR_LIST_SIZE = 6
        private val MONTH_LIST = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    }

    /**
     * paymentMethods returns this list itself rather than a copy, so later additions and removals
     * show up to anyone holding it.
     */
    var _paymentMethodsCache: MutableList<PaymentMethod> = mutableListOf()
    var _yearList: MutableList<String> = mutableListOf()
    private var _isSamsungPayActive: Boolean = false
    private var _isGooglePayActive: Boolean = false

    val _onPaymentUpdateSubject = PublishSubject.create<Collection<PaymentMethod>>()
    /**
     * Replays the latest status to new subscribers, but emits nothing until setSamsungPayStatus is
     * first called.
     */
    val _onSamsungPayUpdateStatusSubject = BehaviorSubject.create<Boolean>()
    val _onGooglePayUpdateStatusSubject = BehaviorSubject.create<Boolean>()

    override val paymentMethods: Collection<PaymentMethod>
        get() = _paymentMethodsCache

    override val samsungPayStatus: Boolean
        get() = _isSamsungPayActive

    override val samsungPayStatusSubject: BehaviorSubject<Boolean>
        get() = _onSamsungPayUpdateStatusSubject

    override val googlePayStatus: Boolean
        get() = _isGooglePayActive

    override val googlePayStatusSubject: BehaviorSubject<Boolean>
        get() = _onGooglePayUpdateStatusSubject

    override fun addPaymentMethod(method: PaymentMethod): Boolean = _paymentMethodsCache.add(method)

    override fun clearCache() = _paymentMethodsCache.clear()

    override fun deletePaymentMethod(userId: Long, method: PaymentMethod): Observable<Boolean> =
            if (method is BaseBankCard) {
                // The cache removal runs on an io thread before the mapper and dao.delete, and the
                // chain emits true whether or not the card was in the cache.
                Single.just(method)
                        .subscribeOn(Schedulers.io())
                        .map { _paymentMethodsCache.remove(it); it }
                        .flatMap { mapper.toEntitySingle(userId, it) }
                        .map { dao.delete(it); true }
                        .toObservable()
            } else {
                // Only the cache changes here, and the emitted value is the result of remove, so
                // it is false when the method was not cached.
                Single.just(method)
                        .map { _paymentMethodsCache.remove(it) }
                        .subscribeOn(Schedulers.io())
                        .toObservable()
            }

    /**
     * Appends rather than replaces, so calling this twice without clearCache leaves every stored
     * method in the cache twice; it emits the cache list itself once.
     */
    override fun preloadPaymentMethods(userId: Long): Observable<List<PaymentMethod>> =
            Observable.just(userId)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        Observable.fromIterable(dao.findByUserId(it))
                                .map { entity -> mapper.fromEntity(entity) }
                                .map { method -> _paymentMethodsCache.add(method) }
                                .toList()
                                .map { _paymentMethodsCache }
                                .toObservable()
                    }

    /**
     * Returns the shared companion array, so a caller writing into it changes it for every later
     * caller.
     */
    override val monthList: Array<String>
        get() = MONTH_LIST

    // Moves the cards stored in the old table into the payment methods table
    override fun resaveOldBankcards(userId: Long): Observable<Boolean> = Observable.just(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { Observable.fromIterable(oldDao.findByUserId(it.toInt())) }
            .flatMap {
                // Each pair holds the old row first and the new entity second, as the loop below
                // uses them.
                mapper.fromOldAsPair(it).toObservable()
            }
            .toList()
            .map { cardPairsList ->
                cardPairsList.forEach {
                    // Inserting before deleting means a failed insert leaves the old row in place;
                    // a failing pair is logged and the loop moves on, and the result is true even
                    // if some pairs failed.
                    try {
                        dao.insert(it.second)
                        oldDao.delete(it.first)
                    } catch (e: Exception) {
                        Logger2.error(Throwable("Error on resaving oldCard: $e"))
                    }
                }
                true
            }
            .toObservable()

    override val yearList: Array<String>
        get() {
            // The list is built on first access only, so the year is fixed for the life of this
            // instance.
            if (_yearList.isEmpty()) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                for (year in currentYear..(currentYear + YEAR_LIST_SIZE)) {
                    _yearList.add(year.toString())
                }
            }

            // toTypedArray returns a fresh array on each call, so callers cannot alter the cached
            // list.
            return _yearList.toTypedArray()
        }

    /**
     * The field is set before onNext so that a subscriber reading samsungPayStatus inside its
     * callback sees the new value.
     */
    override fun setSamsungPayStatus(isActive: Boolean) {
        _isSamsungPayActive = isActive
        _onSamsungPayUpdateStatusSubject.onNext(isActive)
    }

    override fun setGoooglePayStatus(isActive: Boolean) {
        _isGooglePayActive = isActive
        _onGooglePayUpdateStatusSubject.onNext(isActive)
    }

    // Updates cached Sberbank cards with the same primary id, adds the others to the cache
    fun updateSberbankCards(cards: List<PaymentMethod>) {
        // Entries that are not SberbankBankCard are ignored. If the input holds two cards with the
        // same new primaryId, the first is appended and the second updates it in place.
        for (newCard in cards) {
            if (newCard is SberbankBankCard) {
                var isNewCard = true
                for (cachedCard in _paymentMethodsCache) {
                    if (cachedCard !is SberbankBankCard) {
                        continue
                    }
                    if (cachedCard.primaryId == newCard.primaryId) {
                        isNewCard = false
                        cachedCard.updateCardInfo(newCard)
                        break
                    }
                }
                if (isNewCard) {
                    _paymentMethodsCache.add(newCard)
                }
            }
        }
    }
}
