/*
 * Pairs the button text with a no-argument callback for a message's button.
 */
package message

data class MessageButton(
    val buttonText: CharSequence,
    val buttonListener: () -> Unit
)
