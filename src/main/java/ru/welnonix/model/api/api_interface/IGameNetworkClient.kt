/*
 * Gives callers the IGameApiRest instance for game requests.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_interface.rest_schema.IGameApiRest

interface IGameNetworkClient {
    val api: IGameApiRest
}
