package orderusecase

import io.reactivex.Single

/**
 * Whether any of the user's loaded orders was paid with Yandex Pay.
 */
interface IHasOrdersPaidByYandexPayUseCase {
    operator fun invoke(): Single<Boolean>
}
