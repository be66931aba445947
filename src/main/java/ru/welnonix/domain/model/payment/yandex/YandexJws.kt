package ru.welnonix.domain.model.payment.yandex

import com.google.gson.JsonObject
import org.jose4j.json.JsonUtil
import ru.welnonix.data.network.model.yandex.JwsModel

/**
 * A request to Yandex.Kassa signed for [client]. Without an instance id it is issued by the
 * client itself (the instance id request); with one, by that instance.
 */
class YandexJws(
    private val client: YandexClient,
    instanceId: String? = null,
) {

    /**
     * The claims of the request; callers add theirs before [buildSecureRequest].
     */
    val payload: JsonObject = JsonObject()

    /**
     * The instance id the request is issued by.
     */
    var issue: String? = instanceId

    /**
     * The compact JWS of the payload, stamped with the server time [serverTimeMillis].
     */
    fun buildSecureRequest(serverTimeMillis: Long): String {
        val jws = JwsModel()
        val instanceId = issue
        if (instanceId.isNullOrEmpty()) {
            jws.setIssue(JwsModel.IssueType.CLIENT_ID, client.clientId)
        } else {
            jws.setIssue(JwsModel.IssueType.INSTANCE_ID, instanceId)
        }
        jws.setKey(client.privateKey)
        jws.payload.putAll(JsonUtil.parseJson(payload.toString()))
        return jws.build(serverTimeMillis)
    }
}
