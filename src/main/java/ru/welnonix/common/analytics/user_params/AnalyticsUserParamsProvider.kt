/*
 * Keeps one shared snapshot of analytics user parameters current as device, A/B test and auth data
 * arrive. Construction starts three subscriptions. A one-off device id lookup rebuilds the
 * snapshot with loyalty, visitor token, user id, name and session. Two streams then patch in A/B
 * test and auth fields. Every writer copies the current value inside a lock on this object, and
 * readers use the volatile field without locking.
 */
package ru.welnonix.common.analytics.user_params

import app.dalromex.usecase.ObserveDalroMexInfoUseCase as ObserveAbTestsInfoUseCase
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import usecase.GetAuthMethodUseCase
import auth.ObserveUserAuthStateUseCase
import app.feature.interactor.AdvertisingIdInteractor
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.LaunchSessionInteractor
import io.reactivex.Single
import java.util.Optional
import app.util.optional.getOrNull
import usecase.GetPreferredPlatformServicesUseCase
import app.analytics.ProfileAvatarInteractor
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.ABTest as AbTestProfileAttribute
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.AuthMethod as AuthMethodProfileAttribute
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.Loyalty as LoyaltyProfileAttribute
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.UserId as UserIdProfileAttribute
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.VisitorId as VisitorIdProfileAttribute
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.model.auth.AuthMethod
import app.gms.MobileServicesType
import app.analytics2.AnalyticsUserParams

class AnalyticsUserParamsProvider(
    private val context: Context,
    private val advertisingIdInteractor: AdvertisingIdInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val userInteractor: ProfileAvatarInteractor,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
    private val observeDalroMexInfoUseCase: ObserveAbTestsInfoUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val getAuthMethodUseCase: GetAuthMethodUseCase,
    private val appSettingsInteractor: SessionInteractor
) {

    /**
     * Volatile so that readers on other threads see the newest snapshot. Writes stay synchronized
     * because each one reads the current value before copying it, and two unguarded writes could
     * drop each other's changes.
     */
    @Volatile
    var userParams = AnalyticsUserParams()
        private set

    init {
        // createUserParams copies the current snapshot, so A/B test data and auth method written
        // by the streams are kept if the device id result arrives after them.
        initUserParams()
        subscribeOnAbTestInfo()
        subscribeOnAuthInfo()
    }

    private fun createUserParams(deviceId: String?): AnalyticsUserParams {
        val data = userInteractor.getUserProfile()

        return userParams.copy(
            loyalty = LoyaltyProfileAttribute(authSessionInteractor.isAuthorized()),
            visitorId = VisitorIdProfileAttribute(appSettingsInteractor.getToken().orEmpty()),
            userId = data.id.takeIf { it != 0 }?.let { UserIdProfileAttribute(it.toString()) },
            deviceId = deviceId,
            userName = data.name,
            sessionId = launchSessionInteractor.getSessionToken()
        )
    }

    // Falls back to ANDROID_ID when the advertising id cannot be obtained
    @SuppressLint("HardwareIds")
    private fun getDeviceIdSingle(): Single<Optional<String>> {
        // Only GMS tries the advertising id. Every other services type gives an empty Optional, so
        // deviceId ends up null.
        return when (getPreferredPlatformServicesUseCase()) {
            MobileServicesType.GMS -> advertisingIdInteractor.loadAdvertisingId(context).map { Optional.ofNullable(it) }.onErrorResumeNext {
                Single.just(
                    Optional.ofNullable(
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    )
                )
            }

            else -> Single.just<Optional<String>>(Optional.empty())
        }
    }

    @SuppressLint("CheckResult")
    private fun initUserParams() {
        // The returned Disposable is dropped, so this lookup is never cancelled.
        getDeviceIdSingle().subscribe(
            { synchronized(this) { userParams = createUserParams(it.getOrNull()) } },
            {
                Logger.e(it)
                // Even when the lookup fails, the other fields are still filled in, with deviceId
                // set to null.
                synchronized(this) { userParams = createUserParams(null) }
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun subscribeOnAbTestInfo() {
        // Each emission replaces the whole A/B test list with one attribute per entry, built from
        // its id and group. An empty list clears it.
        observeDalroMexInfoUseCase().subscribe {
            synchronized(this) {
                userParams = userParams.copy(
                    dalroMexInfo = it.map { AbTestProfileAttribute(it.id, it.group) }
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeOnAuthInfo() {
        // The emitted value is the authorized flag. On login the method comes from
        // getAuthMethodUseCase; on logout it becomes NONE. User id and visitor token are re-read
        // here because they can change with auth state.
        observeUserAuthStateUseCase().subscribe {
            synchronized(this) {
                userParams = userParams.copy(
                    loyalty = LoyaltyProfileAttribute(it),
                    authMethod = if (it) {
                        AuthMethodProfileAttribute(getAuthMethodUseCase().method)
                    } else {
                        AuthMethodProfileAttribute(AuthMethod.NONE.method)
                    },
                    userId = userInteractor.getUserProfile().id.let { it.takeIf { it != 0 }?.let { UserIdProfileAttribute(it.toString()) } },
                    visitorId = VisitorIdProfileAttribute(appSettingsInteractor.getToken().orEmpty())
                )
            }
        }
    }
}
