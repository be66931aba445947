/*
 * Loads a banner state for the given banner info, delivered as an RxJava Single.
 */
package app.marathon.domain;

import io.reactivex.Single;

import ru.welnonix.domain.model.marathon.MarathonBannerInfo;
import ru.welnonix.domain.model.marathon.MarathonBannerState;

public interface MarathonBannerAction {
    Single<MarathonBannerState> loadBanner(MarathonBannerInfo marathonBannerInfo);
}
