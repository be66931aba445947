/*
 * Loads the marathon banner state for given banner info as of a Joda DateTime, emitted as a
 * Single.
 */
package app.marathon.domain;

import io.reactivex.Single;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.marathon.MarathonBannerInfo;
import ru.welnonix.domain.model.marathon.MarathonBannerState;

public interface MarathonBannerByDateAction {
    Single<MarathonBannerState> loadBannerAt(MarathonBannerInfo marathonBannerInfo, DateTime ofDate);
}
