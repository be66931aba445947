package ru.welnonix.domain.model

data class UserPromocode(
    val code: String = "",
    val description: String = "",
    val isApplied: Boolean = false,
    val isCanceled: Boolean = false,
    val isEntered: Boolean = false,
) {
    // A code counts only when it was applied or entered and not canceled.
    private val isAvailable = (isApplied || isEntered) && !isCanceled
    /**
     * Unavailable codes read as "", so a canceled code is never exposed through value.
     */
    val value: String get() = if (isAvailable) code else ""

    companion object {
        val EMPTY = UserPromocode()
    }
}
