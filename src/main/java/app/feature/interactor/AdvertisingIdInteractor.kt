package app.feature.interactor

import android.content.Context
import io.reactivex.Single

/**
 * The Google advertising id of the device.
 */
interface AdvertisingIdInteractor {

    /** Reads the id when subscribed; fails when it can't be read or tracking is off. */
    fun loadAdvertisingId(context: Context): Single<String>
}
