package app.debugconfig

import config.ConfigKeyChecker
import ru.welnonix.domain.model.debug.configurations.ConfigKey

/**
 * Reports every configuration key as disabled.
 */
class NoOpConfigFeatureGate : ConfigKeyChecker {
    /**
     * Returns false for every key, so gated features stay off.
     */
    override fun isKeyEnabled(key: ConfigKey): Boolean = false
}
