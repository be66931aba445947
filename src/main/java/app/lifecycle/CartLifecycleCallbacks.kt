package app.lifecycle

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton
import lifecycle.ActivityLifecycleListener
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Saves the cart to preferences whenever a screen goes to the background, so a cart survives the
 * process being killed while the app is not in front.
 */
@Singleton
class CartLifecycleCallbacks @Inject constructor(
    private val cartInteractor: CartInteractor
) : ActivityLifecycleListener {

    override fun onActivityStopped(activity: Activity) {
        cartInteractor.saveDataToPref()
    }
}
