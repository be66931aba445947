package app.usercar.impl

import app.usercar.DeleteUserCarUseCase
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import repository.ReceiptRequest
import ru.welnonix.domain.model.cartV2_take_out.Car

class DeleteUserCarUseCaseImpl(
    private val userCarRepository: ReceiptRequest,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : DeleteUserCarUseCase {
    /**
     * The token is read when the request is subscribed, so a fresh sign-in is taken into account.
     */
    override fun invoke(car: Car): Single<List<Car>> = Single.defer {
        userCarRepository.deleteCar(getAuthTokenUseCase().orEmpty(), car)
    }
}
