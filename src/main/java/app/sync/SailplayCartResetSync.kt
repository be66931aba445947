/*
 * Sends the abandoned-cart reset event with the current auth token, only when the user's CDP is
 * Sailplay; otherwise completes immediately.
 */
package app.sync

import app.cart.command.SendSailplayResetCartUseCase as ObserveOrderStatusUseCase
import auth.GetAuthTokenUseCase
import app.profile.GetUserCdpUseCase
import io.reactivex.Completable
import ru.welnonix.data.repository.repository_impl.AbandonedCartRepository
import ru.welnonix.domain.model.profile.UserCdp
import javax.inject.Inject

class SailplayCartResetSync @Inject constructor(
    private val abandonedCartRepository: AbandonedCartRepository,
    private val getUserCDPUseCase: GetUserCdpUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : ObserveOrderStatusUseCase {

    override fun invoke(): Completable {
        if (getUserCDPUseCase.invoke() != UserCdp.SAILPLAY) {
            return Completable.complete()
        }
        // The token is read when invoke is called, not when the returned Completable is
        // subscribed.
        return abandonedCartRepository.sendResetCartEvent(getAuthTokenUseCase.invoke())
    }
}
