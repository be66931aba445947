/*
 * Fixed serializable messages: the private constructor allows only the companion instances, each
 * encoding as a payload holding one type string.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
internal class Message private constructor(private val payload: Payload) {

    @Serializable
    private class Payload(val type: String)

    internal companion object {

        val nativeInitialized = Message(Payload("nativeInitialized"))
        val goBack = Message(Payload("goback"))
    }
}
