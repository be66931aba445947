package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Knows whether the device has a network connection and tells about every change of it.
 */
@Singleton
class AppNetworkManager @Inject constructor(
    @ApplicationContext context: Context
) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val connectionRelay = BehaviorRelay.createDefault(readConnected())

    init {
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = connectionRelay.accept(true)

            override fun onLost(network: Network) = connectionRelay.accept(readConnected())
        })
    }

    /** Whether a connection is there right now. */
    val isNetworkAvailable: Boolean
        get() = readConnected()

    fun isConnected(): Boolean = readConnected()

    /**
     * Emits true or false on every change of the connection. With [emitCurrent] the current state
     * comes first.
     */
    fun observeConnection(emitCurrent: Boolean): Observable<Boolean> {
        val changes = connectionRelay.skip(1).distinctUntilChanged()
        return if (emitCurrent) changes.startWith(readConnected()) else changes
    }

    private fun readConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
