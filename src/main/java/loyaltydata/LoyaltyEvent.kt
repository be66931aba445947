package loyaltydata

/**
 * A change of the user's crowns that the server reports: what it was for and how many crowns it
 * brought (negative when spent).
 */
data class LoyaltyEvent(
    val title: String,
    val crownsChange: Long,
)
