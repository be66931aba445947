/*
 * Maps a promocode failure, received as a Callback, to a PromocodeStatus by its runtime type, then
 * hands that status to the store's removeCallback. Only five exception types have a status of
 * their own; any other Callback yields NO_ERROR.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.ResultCallback
import promocode.Callback
import ru.welnonix.data.network.exception.PromocodeCannotBeUsedException
import ru.welnonix.data.network.exception.PromocodeFaulException
import ru.welnonix.data.network.exception.PromocodeIsExpiredException
import ru.welnonix.data.network.exception.PromocodeIsNotFoundException
import ru.welnonix.data.network.exception.PromocodeIsUsedException
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class PromocodeErrorReporter(private val repository: CartPromocodeStore) : ResultCallback {
    override fun onResult(promocodeException: Callback) {
        val promocodeStatus: PromocodeRepository.PromocodeStatus
        // The is checks run in order, so an object that matches more than one type takes the
        // status of the first branch it matches.
        when (promocodeException) {
            is PromocodeCannotBeUsedException -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED
            }

            is PromocodeIsExpiredException -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED
            }

            is PromocodeIsUsedException -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED
            }

            is PromocodeIsNotFoundException -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND
            }

            is PromocodeFaulException -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.PROMOCODE_FAULT
            }

            else -> {
                promocodeStatus = PromocodeRepository.PromocodeStatus.NO_ERROR
            }
        }
        repository.removeCallback(promocodeStatus)
    }
}
