/*
 * Implements AuthSessionInteractor by keeping the auth token encrypted in AuthSessionRepository
 * and a decrypted copy in memory. On construction it first migrates a legacy-format session if one
 * exists. It then starts decrypting the stored token on the io scheduler and delivers the result
 * on the ui scheduler. tokenRelay tells observers whether a token is available, and saveToken and
 * clearSession update it together with storage. Reauth, lock and auth-in-progress are volatile
 * flags, and only the reauth flag is also published to observers.
 */
package app.analytics

import app.feature.interactor.AuthSessionInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import preferences.PreferencesMigrator
import repository.AppPrefsForCurrentUserRepository
import repository.AuthSessionRepository
import repository.LoyaltyBonusRepository
import repository.OrdersRepository
import repository.UserProfileRepository2
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.data.EncryptManager
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import schedulers.SchedulerProvider

/**
 * Управление сессией пользователя, токеном авторизации и подпиской на события.
 */
class SessionManager(
    private val userDataPrefsRepository: UserProfileRepository2,
    private val appPrefsForCurrentUserRepository: AppPrefsForCurrentUserRepository,
    private val loyaltyRepository: LoyaltyBonusRepository,
    private val encryptManager: EncryptManager,
    private val ordersRepository: OrdersRepository,
    private val authSessionRepository: AuthSessionRepository,
    private val prefsInteractor: UserSettingsInteractor,
    private val userAddressLocalDataSource: UserAddressLocalDataSource,
    private val appSettingsInteractor: SessionInteractor,
    private val prefsUtils: PreferencesMigrator,
    private val authMethodLocalDataSource: AuthMethodLocalDataSource
) : AuthSessionInteractor {
    
    @Volatile
    private var reauthRequired = false

    @Volatile
    private var locked = false

    /**
     * Kotlin runs initializers in declaration order, so this block runs before tokenRelay,
     * authEventRelay and tokenChars below are assigned. Decryption starts in a later init block,
     * once they are assigned.
     */
    init {
        // Runs only with a valid session, the bk_USER key present and bk_AUTH_SESSION absent. The
        // old token is copied before the legacy keys are removed.
        if (needsLegacyMigration()) {
            reencryptStoredToken()
            clearLegacyPrefs()
        }
    }

    // Создаются после миграции, чтобы учитывать перенесённый токен
    private val tokenRelay = BehaviorRelay.createDefault(!authSessionRepository.getToken().isNullOrEmpty())
    private val authEventRelay = PublishRelay.create<Boolean>()
    private val reauthRequiredRelay = PublishRelay.create<Boolean>()

    /**
     * Holds the plaintext token. It stays empty until decryption succeeds, so getToken returns an
     * empty string until then.
     */
    @Volatile
    private var tokenChars: CharArray = CharArray(0)

    init {
        // Must come after the field initializers above, because the callbacks write tokenChars and
        // tokenRelay. The subscription is not kept, so it cannot be cancelled.
        decryptStoredToken()
    }

    /**
     * Миграция нужна, если остались данные старого формата (bk_USER), а новой сессии ещё нет.
     */
    private fun needsLegacyMigration(): Boolean =
        appSettingsInteractor.hasValidSession()
                && prefsUtils.isExists("bk_USER")
                && !prefsUtils.isExists("bk_AUTH_SESSION")

    /**
     * Переносит токен старого формата в текущее хранилище сессии.
     */
    private fun reencryptStoredToken() {
        val token = authSessionRepository.getOldToken()
        if (!token.isNullOrEmpty()) {
            authSessionRepository.setToken(token)
        }
    }

    private fun decryptStoredToken() {
        val storedToken = authSessionRepository.getToken()
        Logger.d("Encrypted token: $storedToken")
        // A missing token is decrypted as an empty string. A decryption failure makes clearSession
        // wipe the whole session.
        encryptManager.decryptString(storedToken.orEmpty())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .subscribe(
                { decrypted ->
                    Logger.d("Token decrypted")
                    // A null result becomes an empty array, yet tokenRelay still reports true.
                    tokenChars = decrypted.orEmpty().toCharArray()
                    tokenRelay.accept(true)
                },
                { error ->
                    Logger.e(error)
                    RemoteLogger.recordException(error ?: Throwable("Token decryption error"))
                    clearSession()
                }
            )
    }

    private fun clearLegacyPrefs() {
        prefsUtils.remove("bk_USER")
        prefsUtils.remove("bk_FIREBASE")
        prefsUtils.remove("bk_LASTORDER")
        prefsUtils.remove("bk_LOGGED_IDS")
        prefsUtils.remove("bkRestaurantFilterPresenter.PREFS_FILTERS")
    }

    override fun setReauthRequired(value: Boolean) {
        reauthRequired = value
        // The flag is written before the relay emits, so a subscriber that calls isReauthRequired
        // from its callback sees the new value.
        reauthRequiredRelay.accept(value)
    }

    override fun observeReauthRequired(): Observable<Boolean> = reauthRequiredRelay.hide()

    override fun isReauthRequired(): Boolean = reauthRequired
    override fun isLocked(): Boolean {
        return locked
    }

    override fun setLocked(value: Boolean) {
        locked = value
    }

    @Volatile
    private var authInProgress = false

    override fun isAuthInProgress(): Boolean = authInProgress

    override fun setAuthInProgress(inProgress: Boolean) {
        authInProgress = inProgress
    }

    /**
     * tokenRelay starts as true whenever an encrypted token is stored, even before decryption
     * finishes, and new subscribers get the current value at once.
     */
    override fun observeToken(): Observable<Boolean> = tokenRelay.hide()
    override fun observeAuthEvents(): Observable<Boolean> = authEventRelay

    override fun emitAuthEvent(authorized: Boolean) {
        authEventRelay.accept(authorized)
    }

    /**
     * Checks the stored encrypted token, not tokenChars, so this can be true while getToken still
     * returns an empty string.
     */
    override fun isAuthorized(): Boolean = !authSessionRepository.getToken().isNullOrBlank()

    override fun getToken(): String = tokenChars.concatToString()
    override fun saveToken(token: String): Completable {
        Logger.d("Encrypting token")
        // Nothing runs until the Completable is subscribed. Because of observeOn, the storing
        // action below runs on the ui scheduler.
        return encryptManager.encryptString(token)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .doOnError { error ->
                Logger.e(error)
                RemoteLogger.recordException(error ?: Throwable("Token encryption error"))
                // The error still reaches the subscriber after tokenRelay is set to false.
                tokenRelay.accept(false)
            }
            .flatMapCompletable { encrypted ->
                Completable.fromAction {
                    Logger.d("Encrypted token: $encrypted")
                    // The in-memory copy, the stored value and tokenRelay change only after
                    // encryption succeeds.
                    tokenChars = token.toCharArray()
                    authSessionRepository.setToken(encrypted)
                    tokenRelay.accept(true)
                }
            }
    }

    override fun clearSession() {
        // Overwrites the plaintext characters before dropping the array. Strings that getToken
        // already returned are unaffected.
        tokenChars.fill('0')
        tokenChars = CharArray(0)
        
        // При выходе удаляем выбранный адрес
        userAddressLocalDataSource.deleteUserSelectedAddress(userDataPrefsRepository.getUserProfileFromCache().id)
            .observeOn(SchedulerProvider.ui())
            .subscribe()
        userDataPrefsRepository.clear()
        authSessionRepository.clear()
        prefsInteractor.clear()
        appPrefsForCurrentUserRepository.clear()
        // Emits false after the stored token and preferences are cleared, but before the orders
        // and loyalty data are.
        tokenRelay.accept(false)
        userDataPrefsRepository.setUserPrivatePromo(null)
        ordersRepository.clearOrdersHistory()
        ordersRepository.clearPromoDeliveryOffer()
        loyaltyRepository.clear()
        authMethodLocalDataSource.clear()
        setLocked(false)
    }
}
