package ru.welnonix.util.azure

import android.util.Base64
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse

/**
 * The address and the access token of the device's installation in the Azure notification hub that
 * Mindbox gave out, built from the hub name and the connection string
 * "Endpoint=sb://...;SharedAccessKeyName=...;SharedAccessKey=...".
 */
object AzureCredentialsHelper {

    private const val ENDPOINT = "Endpoint="
    private const val KEY_NAME = "SharedAccessKeyName="
    private const val KEY = "SharedAccessKey="
    private val TOKEN_LIFETIME_SECONDS = TimeUnit.HOURS.toSeconds(1)

    /**
     * https://{namespace}.servicebus.windows.net/{hub}/installations/{installationId}/
     */
    fun getAzureUrl(credentials: JsonMindboxRegisterResponse): String =
        "${getHubUrl(credentials)}/installations/${credentials.installationId}/"

    /**
     * A shared access signature for the hub, valid for an hour.
     */
    fun getToken(credentials: JsonMindboxRegisterResponse): String {
        val resource = URLEncoder.encode(getHubUrl(credentials).lowercase(), "UTF-8")
        val expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(getPart(credentials, KEY).toByteArray(), "HmacSHA256"))
        val signature = Base64.encodeToString(mac.doFinal("$resource\n$expiry".toByteArray()), Base64.NO_WRAP)
        return "SharedAccessSignature sr=$resource&sig=${URLEncoder.encode(signature, "UTF-8")}" +
            "&se=$expiry&skn=${getPart(credentials, KEY_NAME)}"
    }

    private fun getHubUrl(credentials: JsonMindboxRegisterResponse): String {
        val endpoint = getPart(credentials, ENDPOINT).replaceFirst("sb://", "https://").trimEnd('/')
        return "$endpoint/${credentials.hubName}"
    }

    private fun getPart(credentials: JsonMindboxRegisterResponse, name: String): String =
        credentials.connectionString.orEmpty()
            .split(';')
            .firstOrNull { it.startsWith(name) }
            ?.substring(name.length)
            .orEmpty()
}
