/*
 * Four banner kinds; UNKNOWN is the default type in MarathonBannerInfo.
 */
package ru.welnonix.domain.model.marathon

enum class MarathonBannerType {
    START,
    IN_PROGRESS,
    FINISH,
    UNKNOWN
}
