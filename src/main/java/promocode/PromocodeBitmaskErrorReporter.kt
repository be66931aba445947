/*
 * Turns the error bitmask from a payment failure into a single PromocodeStatus and hands it to the
 * store's addCallback. Only one status is reported even when several bits are set. When no listed
 * bit is set, NO_ERROR is still passed on.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.CartPayment
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class PromocodeBitmaskErrorReporter(private val repository: CartPromocodeStore) : CartPayment {
    override fun onPaymentError(errorBitmask: Int) {
        val promocodeStatus: PromocodeRepository.PromocodeStatus
        // Branches are tested top to bottom and the first set bit wins. For example, with
        // errorBitmask 0x200100, the 0x200000 test matches before 0x100, so the result is
        // PROMOCODE_IS_EXPIRED rather than PROMOCODE_ONE_DISH. The extra leading zeros on the
        // right-hand literals do not change their values.
        when {
            errorBitmask and 0x80000 == 0x000080000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED
            }

            errorBitmask and 0x200000 == 0x000200000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED
            }

            errorBitmask and 0x400000 == 0x000400000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED
            }

            errorBitmask and 0x800000 == 0x000800000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND
            }

            errorBitmask and 0x1000000 == 0x001000000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE
            }

            errorBitmask and 0x2000000 == 0x002000000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_FAULT
            }

            //ошибка с промокодами на конкретные блюда
            errorBitmask and 0x100 == 0x000000100 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_ONE_DISH
            }

            errorBitmask and 0x40000 == 0x000040000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_CATEGORY
            }

            errorBitmask and 0x8000 == 0x000008000 -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.SERVICE_NOT_AVAILABLE
            }

            else -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.NO_ERROR
            }
        }
        repository.addCallback(promocodeStatus)
    }
}
