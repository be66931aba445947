package jackpotdata

/**
 * A jackpot draw: the crowns in its pot and whether the user has won it.
 */
data class Jackpot(
    val id: String,
    val title: String,
    val crowns: Long,
    val isWon: Boolean,
)
