package ru.welnonix.data.repository.repository_interface

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.domain.model.payment.PaymentMethod

/**
 * The user's saved payment methods (cached in memory and in the database) and the availability of
 * Samsung Pay and Google Pay.
 */
interface PaymentRepository {

    val paymentMethods: Collection<PaymentMethod>

    val samsungPayStatus: Boolean

    val samsungPayStatusSubject: BehaviorSubject<Boolean>

    val googlePayStatus: Boolean

    val googlePayStatusSubject: BehaviorSubject<Boolean>

    /** Month numbers "01".."12" for the card expiry pickers. */
    val monthList: Array<String>

    /** The years a card expiry can be picked from. */
    val yearList: Array<String>

    fun addPaymentMethod(method: PaymentMethod): Boolean

    fun clearCache()

    fun deletePaymentMethod(userId: Long, method: PaymentMethod): Observable<Boolean>

    fun preloadPaymentMethods(userId: Long): Observable<List<PaymentMethod>>

    fun resaveOldBankcards(userId: Long): Observable<Boolean>

    fun setSamsungPayStatus(isActive: Boolean)

    fun setGoooglePayStatus(isActive: Boolean)
}
