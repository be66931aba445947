package repository;

import androidx.annotation.NonNull;

import java.util.List;

import app.banner.BannerAnalyticsData;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import retrofit2.Response;
import ru.welnonix.data.network.model.loyalty.JsonBanner;
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity;

/**
 * Promo banners of the screens, the per-banner display counters stored on the device and the
 * banners already shown in this session.
 */
public interface BannerRequest {

    /**
     * Ids of the banners shown in this session; callers add to it.
     */
    @NonNull
    List<Long> getBannersShownList();

    @NonNull
    Single<Response<Void>> sendBannerAnalytics(@NonNull BannerAnalyticsData data);

    @NonNull
    Single<List<JsonBanner>> loadBanners(@NonNull String token);

    @NonNull
    Maybe<BannerCounterEntity> getBannerCounter(long id);

    @NonNull
    Completable saveBannerCounter(@NonNull BannerCounterEntity banner);

    @NonNull
    Completable updateBannerCounter(@NonNull BannerCounterEntity banner);
}
