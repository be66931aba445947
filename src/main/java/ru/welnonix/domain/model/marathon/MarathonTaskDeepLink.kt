/*
 * Typed task link; as a plain class, its equality is by reference, not fields.
 */
package ru.welnonix.domain.model.marathon

class MarathonTaskDeepLink(
    val type: MarathonTaskDeepLinkType = MarathonTaskDeepLinkType.COMMON,
    val link: String = ""
) {

    companion object {
        val EMPTY = MarathonTaskDeepLink()
    }
}
