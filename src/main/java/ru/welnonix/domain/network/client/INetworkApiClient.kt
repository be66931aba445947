/*
 * Shared contract for clients that expose a generated API interface through one property.
 */
package ru.welnonix.domain.network.client

interface INetworkApiClient<out ApiInterface> {
    val api: ApiInterface
}
