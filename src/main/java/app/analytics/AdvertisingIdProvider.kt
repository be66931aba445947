/*
 * Supplies the device's Google Play Services advertising ID as an RxJava Single for
 * AdvertisingIdInteractor callers. The lookup runs only when the Single is subscribed. Any
 * failure, including a rejected or missing ID, reaches the subscriber as an error.
 */
package app.analytics

import android.content.Context
import app.feature.interactor.AdvertisingIdInteractor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import java.io.IOException
import ru.welnonix.domain.error.AdvertisingIdException

/**
 * Провайдер для загрузки Advertising ID.
 */
class AdvertisingIdProvider : AdvertisingIdInteractor {

    override fun loadAdvertisingId(context: Context): Single<String> {
        // fromCallable defers the blocking Play Services call until subscription, so the
        // subscriber's scheduler decides which thread makes it.
        return Single.fromCallable {
            fetchAdvertisingId(context)
        }
    }

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class,
        AdvertisingIdException::class
    )
    private fun fetchAdvertisingId(context: Context): String {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        if (adInfo.isLimitAdTrackingEnabled && adInfo.id == "00000000-0000-0000-0000-000000000000") {
            throw AdvertisingIdException()
        }
        // A null id also fails with AdvertisingIdException instead of emitting.
        return adInfo.id ?: throw AdvertisingIdException()
    }
}
