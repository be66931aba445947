package com.yandex.pay.widgets.badge.internal.metrica.events

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event

/**
 * Analytics events reported by the badge widget.
 */
internal sealed class BadgeEvent(
    override val name: String,
    protected override val description: String,
    override val additionalParams: Map<String, String>,
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /** Event when the badge was successfully rendered with content. */
    data class BadgeRendered(
        val totalCount: Long,
        val averageTime: Long,
        val extraParams: Map<String, String>
    ) : BadgeEvent(
        name = "badge_rendered_aggregate",
        description = "Бейдж отрисован (успешно установлена нужная картинка)",
        additionalParams = mapOf(
            "total_count" to totalCount.toString(),
            "average_time" to averageTime.toString()
        ) + extraParams
    )

    /** Event when the badge was not rendered and stayed empty. */
    data class BadgeSkipped(
        val totalCount: Long,
        val averageTime: Long
    ) : BadgeEvent(
        name = "badge_skipped_aggregate",
        description = "Бейдж не был отрисован (остался пустым)",
        additionalParams = mapOf(
            "total_count" to totalCount.toString(),
            "average_time" to averageTime.toString()
        )
    )

    /** Event when RemoteConfig for badges has been synced. */
    data class ConfigSynced(
        val isSuccess: Boolean,
        val syncTimeMs: Long
    ) : BadgeEvent(
        name = "remote_config_synced_state",
        description = "Синхронизация RemoteConfig завершилась",
        additionalParams = mapOf(
            "is_success" to isSuccess.toString(),
            "sync_time_ms" to syncTimeMs.toString()
        )
    )
}
