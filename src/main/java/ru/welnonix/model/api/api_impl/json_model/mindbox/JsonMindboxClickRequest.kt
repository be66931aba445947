/*
 * Wraps a message key in a nested click object for a click report body, and toString writes only
 * the message key.
 */
package ru.welnonix.model.api.api_impl.json_model.mindbox

import com.google.gson.annotations.SerializedName

class JsonMindboxClickRequest {
    @SerializedName("click")
    var clickObject: JsonMindBoxClick? = null

    /**
     * An inner class, so each click is tied to its enclosing request; toString never writes
     * buttonKey.
     */
    inner class JsonMindBoxClick {
        @SerializedName("buttonUniqueKey")
        var buttonKey: String? = null
        @SerializedName("messageUniqueKey")
        var messageKey: String? = null

        constructor() {}

        constructor(messageKey: String?) {
            this.messageKey = messageKey
        }
    }

    constructor() {}

    constructor(messageKey: String?) {
        clickObject = JsonMindBoxClick(messageKey)
    }

    override fun toString(): String {
        // With no click object the result is {"click":{"messageUniqueKey":""}}, while a click
        // whose messageKey is null gives the text null instead.
        var messageKey: String? = ""
        if (clickObject != null) {
            messageKey = clickObject!!.messageKey
        }
        val template = "{\"click\":{\"messageUniqueKey\":\"%s\"}}"
        return String.format(template, messageKey)
    }
}
