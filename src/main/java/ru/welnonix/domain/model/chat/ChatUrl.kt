/*
 * Both fields have defaults, so ChatUrl() gives a disabled instance with empty chatUrl.
 */
package ru.welnonix.domain.model.chat

data class ChatUrl(
        val isEnabled: Boolean = false,
        val chatUrl: String = ""
)
