package loyaltydata

/**
 * Reads a crowns change out of a server event; null for events of other kinds.
 */
interface LoyaltyEventMapper {

    fun map(event: Any): LoyaltyEvent?
}
