/*
 * Takes marathon info together with participation info and returns a Single with the resulting
 * banner state.
 */
package app.marathon.domain;

import io.reactivex.Single;

import ru.welnonix.domain.model.marathon.MarathonBannerState;
import ru.welnonix.domain.model.marathon.MarathonInfo;
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo;

public interface MarathonJoinAction {
    Single<MarathonBannerState> invoke(MarathonInfo marathonInfo, MarathonParticipationInfo participationInfo);
}
