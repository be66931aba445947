package app.usercar.impl

import app.usercar.GetUserCarsUseCase
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import repository.ReceiptRequest
import ru.welnonix.domain.model.cartV2_take_out.Car

class GetUserCarsUseCaseImpl(
    private val userCarRepository: ReceiptRequest,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : GetUserCarsUseCase {
    /**
     * The token is read when the request is subscribed, so a fresh sign-in is taken into account.
     */
    override fun invoke(): Single<List<Car>> = Single.defer {
        userCarRepository.getCars(getAuthTokenUseCase().orEmpty())
    }
}
