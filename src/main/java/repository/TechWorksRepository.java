package repository;

import java.util.UUID;

import ru.welnonix.domain.model.alrino.AlriNo;

/**
 * The stored technical works and the id of the work request that shows them when they start.
 */
public interface TechWorksRepository {

    AlriNo getAlriNo();

    void setAlriNo(AlriNo alriNo);

    /**
     * The id of the scheduled work request, or null when none is scheduled.
     */
    UUID getUuid();

    void setUuid(UUID uuid);
}
