package loyaltydata

/**
 * Reports the crowns changes the user was told of to analytics.
 */
interface LoyaltyAnalytics {

    fun trackLoyaltyEvent(event: LoyaltyEvent)
}
