package repository

import io.reactivex.Single
import ru.welnonix.data.network.model.payment.vtb.VtbConfirmOtpRequestJson
import java.util.Optional

/**
 * VTB bonuses of the signed-in guest: whether a VTB card is linked, the one-time code that links
 * it or confirms a payment with bonuses, and the bonus balance.
 */
interface VtbRepository {

    fun hasLinkedVtbCard(): Boolean

    fun getUserVtbStatus(token: String): Single<Boolean>

    fun updateUserVtbStatus(status: Boolean)

    fun sendOtp(token: String): Single<String>

    fun confirmOtp(token: String, request: VtbConfirmOtpRequestJson): Single<String>

    fun renewOtp(token: String): Single<String>

    fun register(token: String): Single<String>

    fun delete(token: String): Single<String>

    fun getBalance(token: String): Single<Optional<Long>>
}
