package config;

import ru.welnonix.domain.model.alrino.AlriNo;

/**
 * Get and set pair for a single AlriNo value.
 */
public interface AlriNoStorage {
    AlriNo getAlriNo();

    void setAlriNo(AlriNo data);
}
