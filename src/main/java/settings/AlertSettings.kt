package settings

/**
 * The configuration switches of the app's alerts.
 */
interface AlertSettings {

    suspend fun isClosingAlertEnabled(): Boolean
}
