package usecase

import io.reactivex.Single
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.domain.model.auth.YandexIdAuthData

/**
 * Signs in with a Yandex ID token and starts the user's session.
 */
interface YandexIdLoginUseCase {
    fun loginWithYandex(yandexIdRequest: YandexIdRequestModel): Single<YandexIdAuthData>
}
