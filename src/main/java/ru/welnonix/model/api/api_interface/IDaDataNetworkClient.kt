/*
 * Gives callers the IApiDaData instance used for address requests.
 */
package ru.welnonix.model.api.api_interface

interface IDaDataNetworkClient {
    val api: IApiDaData
}
