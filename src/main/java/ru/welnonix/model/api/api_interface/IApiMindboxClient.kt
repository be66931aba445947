/*
 * Gives callers the Mindbox REST interface instance to issue requests on.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_interface.rest_schema.IMindboxApiRest

interface IApiMindboxClient {
    val api: IMindboxApiRest
}
