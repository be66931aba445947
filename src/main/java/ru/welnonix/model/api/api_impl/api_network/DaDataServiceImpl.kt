/*
 * Stores an IDaDataNetworkClient and declares no methods of its own.
 */
package ru.welnonix.model.api.api_impl.api_network

import ru.welnonix.model.api.api_interface.IDaDataNetworkClient

class DaDataServiceImpl(
    private val mNetworkClient: IDaDataNetworkClient
)
