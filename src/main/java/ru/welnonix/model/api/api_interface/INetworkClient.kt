/*
 * Gives callers the IApiRest instance that requests go through.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_interface.rest_schema.IApiRest

interface INetworkClient {
    val api: IApiRest
}
