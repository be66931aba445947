package yandexid

/**
 * Whether signing in with Yandex ID is turned on in the remote configuration.
 */
interface ConfigurationProvider {
    operator fun invoke(): Boolean
}
