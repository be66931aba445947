package ru.welnonix.common.message_controller.data

/**
 * Text of an alert: [text] is its title line, [subtitle] the optional second line. Equal messages
 * are not shown twice while one is on screen.
 */
data class Message(
    val text: CharSequence,
    val subtitle: CharSequence? = null
) {
    val title: CharSequence
        get() = text

    /**
     * Title and subtitle as one line, as sent to analytics.
     */
    val fullMessage: String
        get() = listOfNotNull(text, subtitle).joinToString(" ")
}
