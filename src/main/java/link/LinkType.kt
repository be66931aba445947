package link

/**
 * The form of link that opens Sberbank Online with an invoice: the app's own deep link, the
 * universal links on its two web domains, or an android-app link to its package.
 */
enum class LinkType {
    DEEPLINK,
    UNIVERSAL_LINK,
    UNIVERSAL_ROOT_LINK,
    ANDROID_APP_LINK
}
