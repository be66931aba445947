/*
 * Declares push-messaging calls: azureRegistration takes the same response type that
 * minboxRegistration emits, together with a Firebase token, while sendClickEvent reports a message
 * key and returns nothing.
 */
package ru.welnonix.model.api.api_interface

import io.reactivex.Observable
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse
import ru.welnonix.util.RxUtil

interface ApiMindboxService {
    fun minboxRegistration(): Observable<JsonMindboxRegisterResponse?>

    fun sendClickEvent(messageKey: String)

    fun azureRegistration(mindboxCredentials: JsonMindboxRegisterResponse, firebaseToken: String): Observable<RxUtil.Irrelevant>
}
