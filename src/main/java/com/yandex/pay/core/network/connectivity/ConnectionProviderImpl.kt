package com.yandex.pay.core.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Connectivity from the system's ConnectivityManager: the current availability on request, and
 * Available / Lost changes while subscribed.
 */
internal class ConnectionProviderImpl(
    context: Context,
) : NetworkConnectionObserver, NetworkConnection {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private val mutableState = MutableStateFlow<NetworkConnection.State>(NetworkConnection.State.Initial)

    override val state: StateFlow<NetworkConnection.State> = mutableState.asStateFlow()

    private var isSubscribed = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mutableState.value = NetworkConnection.State.Available
        }

        override fun onLost(network: Network) {
            // Another network may still be up, so Lost is reported only when none is.
            if (!isNetworkAvailable()) {
                mutableState.value = NetworkConnection.State.Lost
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        val manager = connectivityManager ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Synchronized
    override fun subscribe() {
        val manager = connectivityManager ?: return
        if (isSubscribed) return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        runCatching { manager.registerNetworkCallback(request, networkCallback) }
            .onSuccess { isSubscribed = true }
    }

    @Synchronized
    override fun unsubscribe() {
        val manager = connectivityManager ?: return
        if (!isSubscribed) return
        runCatching { manager.unregisterNetworkCallback(networkCallback) }
        isSubscribed = false
    }
}
