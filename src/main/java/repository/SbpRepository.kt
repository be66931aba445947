package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.domain.model.payment.sbp.SbpDiscount

/**
 * The banks that pay by SBP (loaded from the server and kept on the device), the bank the user
 * picked and the SBP discount of an order.
 */
interface SbpRepository {

    /** True once a non-empty bank list was stored. */
    var isBankListLoaded: Boolean

    var selectedBank: SbpBank?

    /** The stored bank list. */
    val bankList: Single<List<SbpBank>>

    fun cleanBankList(): Completable

    /** The bank list from the server. */
    fun loadBankList(): Single<List<SbpBank>>

    fun loadDiscount(token: String, body: JsonSbpDiscountRequest): Single<SbpDiscount>

    fun saveBankList(banksList: List<SbpBank>): Completable
}
