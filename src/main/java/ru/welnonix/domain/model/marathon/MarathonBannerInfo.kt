/*
 * Banner content with every field defaulted, so EMPTY is an UNKNOWN-type instance with empty
 * strings.
 */
package ru.welnonix.domain.model.marathon

data class MarathonBannerInfo(
    val type: MarathonBannerType = MarathonBannerType.UNKNOWN,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = ""
) {

    companion object {
        val EMPTY = MarathonBannerInfo()
    }
}
