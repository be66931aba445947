/*
 * Chat link plus on flag; defaults mean disabled with an empty link.
 */
package ru.welnonix.model.api.domain

data class ChatUrl(
        val isEnabled: Boolean = false,
        val chatUrl: String = ""
)
