/*
 * Groups tag, platform and participant into one request; tag defaults to "Orderapp".
 */
package ru.welnonix.domain.model.trisigma

data class TrisigmaGetFeaturesRequest(
    val tag: String = "Orderapp",
    val platform: TrisigmaPlatform,
    val participant: TrisigmaParticipant,
)
