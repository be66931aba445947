package vpnerror

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import viewmodel.ViewModelContract

/**
 * The VPN error screen: the service refuses connections that come through a VPN, so the screen
 * stays until the user has turned it off.
 */
@HiltViewModel
class VpnErrorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel(), ViewModelContract {

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    /**
     * Closes the screen once the active network no longer goes through a VPN; while it does,
     * the tap changes nothing.
     */
    fun onRetryClick() {
        if (!isVpnActive()) {
            closeRequests.accept(Unit)
        }
    }

    private fun isVpnActive(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
