package ru.welnonix.data.repository.repository_impl

/**
 * What the splash screen shows: the greeting of the day part, the Lottie animation JSON and how the
 * greeting is drawn over it.
 */
data class SplashAnimationModel(
    val greeting: String,
    val animationContent: String,
    val text_enable: Boolean = true,
    val text_y: Double = 0.14,
    val text_size: Int = 24,
    val text_color: String = "#FFFFFF",
    val text_shadow_color: String = "",
) {
    val animation: String
        get() = animationContent
}
