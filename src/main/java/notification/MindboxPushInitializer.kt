/*
 * Sets up the Mindbox SDK and the push registration state. initialize starts the SDK at once when
 * the user's CDP is MINDBOX, then returns a Completable that checks authorization when subscribed.
 * An authorized Mindbox user is marked registered. Anyone else is marked unregistered and gets a
 * device id, which is either the GMS advertising id or a random UUID, saved in the PushInteractor.
 */
package notification

import android.content.Context
import app.feature.interactor.AdvertisingIdInteractor
import app.feature.interactor.PushInteractor
import app.gms.MobileServicesType
import app.rx2.RxUtils
import usecase.GetPreferredPlatformServicesUseCase
import auth.IsUserAuthorizedUseCase
import app.profile.GetUserCdpUseCase
import cloud.mindbox.mobile_sdk.Mindbox
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import ru.welnonix.domain.model.profile.UserCdp

class MindboxPushInitializer(
    private val context: Context,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val pushInteractor: PushInteractor,
    private val pushService: MindboxPushService,
    private val getUserCdpUseCase: GetUserCdpUseCase,
    private val gmsAdvertisingIdInteractor: AdvertisingIdInteractor,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase
) {
    fun initialize(): Completable {
        // Runs at call time, not on subscription, so the SDK starts even if the returned
        // Completable is never subscribed.
        if (getUserCdpUseCase() == UserCdp.MINDBOX) {
            Mindbox.init(context, buildMindboxConfiguration(), listOf(pushService))
        }
        return isUserAuthorizedUseCase().flatMapCompletable { resolveInitCompletable(it) }
    }

    private fun buildMindboxConfiguration(): MindboxConfiguration {
        val configurationBuilder = MindboxConfiguration.Builder(context, "api.mindbox.ru", "MINDBOX_ENDPOINT_ID")
            .subscribeCustomerIfCreated(true)

        // Stored ids from an earlier registration are passed to the SDK only when non-null and
        // non-empty.
        pushInteractor.getRegisterResponse()?.let { response ->
            response.installationId?.let { id ->
                if (id.isNotEmpty()) configurationBuilder.setPreviousInstallationId(id)
            }
        }

        pushInteractor.getDeviceId()?.let { id ->
            if (id.isNotEmpty()) configurationBuilder.setPreviousDeviceUUID(id)
        }

        return configurationBuilder.build()
    }

    private fun resolveInitCompletable(isAuthorized: Boolean): Completable =
        if (isAuthorized && getUserCdpUseCase() == UserCdp.MINDBOX) {
            pushInteractor.setRegistered(true)
            RxUtils.singleOf(Unit).ignoreElement()
        } else {
            pushInteractor.setRegistered(false)
            Completable.merge(
                listOf(
                    RxUtils.singleOf(Unit).ignoreElement(),
                    getDeviceIdSingle().ignoreElement()
                )
            )
        }

    private fun getDeviceIdSingle(): Single<String> =
        (if (getPreferredPlatformServicesUseCase() == MobileServicesType.GMS) {
            // A failure to load the advertising id falls back to a random UUID, so this branch
            // does not end in an error.
            gmsAdvertisingIdInteractor.loadAdvertisingId(context).onErrorResumeNext {
                RxUtils.singleOf(UUID.randomUUID().toString())
            }
        } else {
            // Without GMS a random UUID is used; doOnSuccess saves whichever id was produced.
            RxUtils.singleOf(UUID.randomUUID().toString())
        }).doOnSuccess { pushInteractor.setDeviceId(it) }
}
