package ru.welnonix.data.repository.repository_impl

import auth.GetAuthTokenUseCase
import cloud.mindbox.mobile_sdk.Mindbox
import rx.android.scheduler.MainThreadSchedulers
import repository.PushRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.mindbox.JsonMindboxRegisterResponse
import ru.welnonix.data.network.source.PushTokenRemoteDataSource
import ru.welnonix.data.prefs.source.MarketingPrefs

/**
 * Реализация репозитория для работы с push-токенами
 * и идентификацией устройства в системе MindBox.
 *
 * Функции:
 * - Хранение токена FCM.
 * - Хранение и отправка DeviceUuid.
 * - Привязка токена к устройству через удалённый источник.
 * - Управление флагом отправки токена.
 */
class PushRepositoryImpl(
    private val pushLocalDataSource: MarketingPrefs,
    private val pushRemoteDataSource: PushTokenRemoteDataSource,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : PushRepository {

    override fun getRegisterResponse(): JsonMindboxRegisterResponse? {
        return pushLocalDataSource.getMindboxCredentials()
    }

    override fun setRegistrationSent(isSuccess: Boolean) {
        // Writes the same flag that registerDevice sets after its request.
        pushLocalDataSource.setFirebaseTokenRegistered(isSuccess)
    }

    /**
     * Получает сохранённый FCM-токен.
     * @return токен или null, если не установлен
     */
    override fun getPushToken(): String? {
        return pushLocalDataSource.getFirebaseToken()
    }

    /**
     * Получает сохранённый MindBox DeviceUuid.
     * @return deviceId или null
     */
    override fun getDeviceId(): String? {
        return pushLocalDataSource.getMindboxDeviceId()
    }

    // Регистрирует устройство; при ошибке флаг регистрации сбрасывается.
    override fun registerDevice(pushToken: String?) {
        // Reads the auth token at call time. A null push token falls back to the stored Sailplay
        // id. The registered flag becomes true only when the send completes and false when it
        // fails.
        pushRemoteDataSource.sendPushToken(
            authToken = getAuthTokenUseCase.invoke().orEmpty(),
            pushToken = (pushToken ?: pushLocalDataSource.getSailplayDeviceId()).orEmpty()
        ).doOnComplete { pushLocalDataSource.setFirebaseTokenRegistered(true) }
            .doOnError {
                Logger.e(it)
                pushLocalDataSource.setFirebaseTokenRegistered(false)
            }
            .subscribe()
    }

    /**
     * Получает сохранённый Sailplay DeviceUuid.
     * @return deviceUuid или null
     */
    override fun getDeviceUuid(): String? {
        return pushLocalDataSource.getSailplayDeviceId()
    }

    /**
     * Устанавливает новый FCM-токен.
     * @param value новый токен FCM
     */
    override fun setPushToken(value: String) {
        pushLocalDataSource.setFirebaseToken(value)
    }

    /**
     * Сохраняет DeviceId Sailplay.
     * @param deviceUuid sailplay DeviceId
     */
    override fun setDeviceId(deviceUuid: String) {
        pushLocalDataSource.setSailplayDeviceId(deviceUuid)
    }

    /**
     * Отправляет FCM-токен на сервер MindBox и привязывает к устройству.
     * Если deviceId не установлен — сначала подписывается на получение deviceId.
     * @param token токен для привязки
     */
    override fun bindTokenToDevice(token: String) {
        val deviceId = pushLocalDataSource.getMindboxDeviceId()
        if (deviceId.isNullOrEmpty()) {
            // Runs when the stored Mindbox id is null or empty. The id from the SDK callback is
            // saved before sending, so later calls go straight to the else branch.
            Mindbox.subscribeDeviceUuid { deviceUuid ->
                pushLocalDataSource.setMindboxDeviceId(deviceUuid)
                sendPushToken(deviceUuid, token)
            }
        } else {
            // Sends the token using the id already saved, with no new subscription to the SDK.
            sendPushToken(deviceId, token)
        }
    }

    /**
     * Подписывается на получение и сохраняет DeviceUuid от Mindbox.
     */
    override fun fetchDeviceUuid() {
        // Only stores the id. Unlike bindTokenToDevice, it sends no token.
        Mindbox.subscribeDeviceUuid { deviceUuid -> pushLocalDataSource.setMindboxDeviceId(deviceUuid) }
    }

    /**
     * Отправляет push-токен на сервер и устанавливает флаг отправки.
     * @param deviceId идентификатор устройства
     * @param token FCM-токен
     */
    fun sendPushToken(deviceId: String, token: String) {
        // The sent flag is set only on success. An error is logged and leaves the flag as it was.
        // Both callbacks run on the main thread.
        pushRemoteDataSource
            .registerMindboxDeviceUuid(token, deviceId)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { pushLocalDataSource.setMindboxDeviceIdSent(true) },
                { Logger.e(it) }
            )
    }
}
