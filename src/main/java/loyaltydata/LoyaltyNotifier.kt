package loyaltydata

/**
 * Tells the user of a change of their crowns.
 */
interface LoyaltyNotifier {

    fun notify(event: LoyaltyEvent)
}
