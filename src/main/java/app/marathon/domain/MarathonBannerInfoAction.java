/*
 * Produces a banner state Single from both the banner info and the marathon info, through one
 * invoke method.
 */
package app.marathon.domain;

import io.reactivex.Single;

import ru.welnonix.domain.model.marathon.MarathonBannerInfo;
import ru.welnonix.domain.model.marathon.MarathonBannerState;
import ru.welnonix.domain.model.marathon.MarathonInfo;

public interface MarathonBannerInfoAction {
    Single<MarathonBannerState> invoke(MarathonBannerInfo marathonBannerInfo, MarathonInfo marathonInfo);
}
