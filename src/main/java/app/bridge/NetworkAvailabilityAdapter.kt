/*
 * Answers the network-connected use case from the network manager's isConnected, read fresh on
 * each call.
 */
package app.bridge

import usecase.IsNetworkConnectedUseCase
import network.AppNetworkManager as NetworkManager

class NetworkAvailabilityAdapter(private val networkManager: NetworkManager) : IsNetworkConnectedUseCase {
    override operator fun invoke() = networkManager.isConnected()
}
