package app.marathon.domain;

import io.reactivex.Single;

import ru.welnonix.domain.model.marathon.MarathonBannerInfo;

/**
 * Loads the marathon banner described by the given banner info.
 */
public interface MarathonBannerAction {
    Single loadBanner(MarathonBannerInfo marathonBannerInfo);
}
