/*
 * Registers the installation with Mindbox and Azure and sends click events, using RxJava on the io
 * scheduler. minboxRegistration returns the JsonMindboxRegisterResponse that azureRegistration
 * needs, so a caller chains them in that order. azureRegistration derives the Azure URL and token
 * from those credentials through AzureCredentialsHelper, then posts the installation id and the
 * Firebase token. sendClickEvent subscribes by itself, and it only logs the success or the error.
 */
package ru.welnonix.model.api.api_impl

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import ru.welnonix.model.api.api_impl.api_network.ApiAzureClient
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonAzureRegisterRequest
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxClickRequest
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse
import ru.welnonix.model.api.api_interface.ApiMindboxService
import ru.welnonix.model.api.api_interface.IApiMindboxClient
import ru.welnonix.util.RxUtil
import ru.welnonix.util.azure.AzureCredentialsHelper
import ru.welnonix.util.Logger2

class ApiMindboxServiceImpl(
    private val networkClient: IApiMindboxClient,
    private val okHttpClient: OkHttpClient
) : ApiMindboxService {

    /**
     * Log tag built from the class's simple name.
     */
    private val TAG = ApiMindboxServiceImpl::class.java.simpleName

    private fun callAzureRegistration(
        url: String,
        token: String,
        requestBody: JsonAzureRegisterRequest
    ): Observable<RxUtil.Irrelevant> {

        // Creates a new ApiAzureClient on every call, because the base URL comes from the
        // credentials, while the OkHttpClient is shared. The response is mapped to Irrelevant, so
        // callers see only completion or an error.
        return ApiAzureClient(url, okHttpClient).api.registration(token, requestBody)
            .subscribeOn(Schedulers.io())
            .map { RxUtil.Irrelevant.INSTANCE }

    }

    override fun azureRegistration(
        mindboxCredentials: JsonMindboxRegisterResponse,
        firebaseToken: String
    ): Observable<RxUtil.Irrelevant> {

        val azureUrl = AzureCredentialsHelper.getAzureUrl(mindboxCredentials)

        val requestBody = JsonAzureRegisterRequest(mindboxCredentials.installationId, firebaseToken)

        val token = AzureCredentialsHelper.getToken(mindboxCredentials)

        // Runs as soon as azureRegistration is called, before anyone subscribes to the returned
        // Observable.
        Logger2.log(
            TAG,
            "Azure registration with azureUrl=$azureUrl requestBody=$requestBody"
        )

        return callAzureRegistration(azureUrl, token, requestBody)

    }

    override fun minboxRegistration(): Observable<JsonMindboxRegisterResponse?> {
        // subscribeOn moves the request to the io scheduler, but nothing is sent until the caller
        // subscribes.
        return networkClient.api.registerInstallation()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Subscribes here and returns nothing: success logs the request JSON, and failures go to
     * Logger2.logError.
     */
    override fun sendClickEvent(messageKey: String) {
        JsonMindboxClickRequest(messageKey).let { json ->
            networkClient.api.sendClickEvent(json)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger2.log(TAG, "send click to Mindbox with $json")
                }, {
                    Logger2.logError(it)
                })
        }
    }
}
