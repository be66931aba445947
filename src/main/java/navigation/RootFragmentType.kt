package navigation

/**
 * Root screens of the main screen that other screens can open it on.
 */
enum class RootFragmentType {
    /**
     * The delivery addresses of the user.
     */
    DELIVERY,
}
