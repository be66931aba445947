package com.yandex.pay.widgets.badge.api

import android.content.Context
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.internal.di.BadgesComponentHolder

/**
 * Both this object and YPayInventoryConfig.badges drive the same BadgesComponentHolder, so
 * migrating keeps one shared module state.
 */
@Deprecated(
    message = "Use the YPayInventory initialization / cleanup instead",
)
public object YPayBadges {

    /**
     * Initialize Yandex Pay Badge module
     *
     * @param context any context instance
     * @param config see [BadgesConfig]
     */
    @Deprecated(
        message = "Use the YPayInventory initialization instead",
        replaceWith = ReplaceWith(
            expression = "YPayInventory.init { ... }.badges { ... }",
            imports = []
        )
    )
    fun init(context: Context, config: BadgesConfig) {
        // The same holder call as YPayInventoryConfig.badges, so initializing through either entry
        // point reaches the same component.
        BadgesComponentHolder.getOrCreate(
            context = context,
            badgesConfig = config
        )
    }

    /**
     * Deinitialize and clean up all Yandex Pay Badge module's dependencies and cached data.
     * After call, a [init] method must be called before any other using module API
     */
    @Deprecated(
        message = "Use the YPayInventory cleanup instead",
        replaceWith = ReplaceWith(
            expression = "YPayInventory.clear().badges()",
            imports = []
        )
    )
    fun clear() {
        // Clears the holder shared with YPayInventoryCleanup.badges, tearing down state set by
        // either initializer.
        BadgesComponentHolder.clear()
    }
}
