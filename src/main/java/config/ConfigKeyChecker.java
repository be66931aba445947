/*
 * Answers whether a given debug configuration key is enabled.
 */
package config;

import ru.welnonix.domain.model.debug.configurations.ConfigKey;

public interface ConfigKeyChecker {
    boolean isKeyEnabled(ConfigKey configKey);
}
