/*
 * Sends analytics calls to every function in the pool, and to a separate amplitude function only
 * through the amplitude-specific methods. One AnalyticsUserPropertiesImpl object is created here
 * and given by reference to amplitude and to every pool member. It is then filled in several
 * steps: the device id arrives asynchronously, permission and GPS state are read in the
 * constructor, and account data comes from setUserPropertiesFromCurrentAccount. The class also
 * holds navigation flags, and it saves up-sale records through AnalyticsRepository, converting
 * between UpSaleEntity and UpsaleAnalyticsEntity in both directions.
 */
package ru.welnonix.model.analytics.analytics_impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import repository.AnalyticsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity;
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsOpenPopupEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsOpenScreenEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsFunction;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsPool;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties;

public class AnalyticsCommanderImpl implements IAnalyticsCommander {

    /**
     * Every broadcast method calls getAnalyticsList() again for each event, so the functions are
     * looked up per call rather than cached here.
     */
    private final IAnalyticsPool mPool;
    /**
     * Reached only by the constructor, logAmplitudeEvent and logAmplitudeRevenue; the broadcast
     * methods send to the pool list only, so an event reaches this function through them only if
     * the pool also lists it.
     */
    private final IAnalyticsFunction amplitude;
    private final UserRepository mUserRepository;
    private final AnalyticsRepository mAnalyticsRepository;

    /**
     * Shared by reference with amplitude and every pool member at construction, so later setter
     * calls on it, including the asynchronous device id, are seen by those functions without
     * registering it again.
     */
    private IAnalyticsUserProperties mUserProperties = new AnalyticsUserPropertiesImpl();
    /**
     * These source strings and the three flags below are plain per-commander state: each keeps its
     * last value until set again, and nothing here resets them.
     */
    private String amplitudeDishSourceFrom = "";
    private String amplitudeCouponSourceFrom = "";
    private Boolean isFromSearch = false;
    private Boolean isFromBigCoupon = false;
    private Boolean isFromCoupons = false;

    public AnalyticsCommanderImpl(IAnalyticsPool pPool, IAnalyticsFunction pAmplitude,
                                  UserRepository pUserRepository,
                                  AnalyticsRepository pAnalyticsRepository, Context pContext) {
        mPool = pPool;
        amplitude = pAmplitude;
        // Starts an asynchronous lookup; the device id stays null until it completes, and
        // getProperties leaves device_id out in the meantime.
        setDeviceId(pContext);
        // Permission and GPS state are read only once here, so a later grant or GPS toggle does
        // not show up in the sent properties.
        mUserProperties.setLocationPermissionState(getLocationPermissionState(pContext));
        mUserProperties.setGPSState(getGPSState(pContext));
        pAmplitude.setUserProperties(mUserProperties);
        for (IAnalyticsFunction analyticsFunction : pPool.getAnalyticsList()) {
            analyticsFunction.setUserProperties(mUserProperties);
        }

        mUserRepository = pUserRepository;
        mAnalyticsRepository = pAnalyticsRepository;
    }

    // Uses the advertising id, falling back to ANDROID_ID when it cannot be obtained
    @SuppressLint("CheckResult")
    private void setDeviceId(final Context pContext){
        // The advertising id lookup runs on the IO scheduler because it blocks; on failure,
        // doOnError writes ANDROID_ID into the shared properties before the error reaches the
        // printStackTrace handler, so a failed lookup still leaves a device id set.
        Observable
                .fromCallable(() -> {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(pContext);
                    return adInfo;
                })
                .doOnError(throwable -> {
                    String advertisingId = Settings.Secure.getString(pContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    mUserProperties.setDeviceId(advertisingId);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(info -> {
                    mUserProperties.setDeviceId(info.getId());
                }, Throwable::printStackTrace);
    }

    /**
     * True only when fine location is granted; a coarse-only grant counts as false.
     */
    private boolean getLocationPermissionState(Context pContext){
        if (ContextCompat.checkSelfPermission(pContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else{
            return false;
        }
    }

    /**
     * Checks only the GPS provider, so network-based location being on does not make this true.
     */
    private boolean getGPSState(Context pContext){
        LocationManager lm = (LocationManager)pContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }

    /**
     * The source is set only for a non-empty upSaleIdFrom, so null and "" both leave it unset;
     * toStored later stores that as "".
     */
    private UpSaleEntity prepareAnalyticsUpSaleEntityFrom(Long upSaleId, @Nullable String upSaleIdFrom,
                                                          String upSaleActionName) {
        UpSaleEntity upSaleEntity = new UpSaleEntity();
        upSaleEntity.setGoodId(upSaleId);
        if (!TextUtils.isEmpty(upSaleIdFrom)) {
            upSaleEntity.setSource(upSaleIdFrom);
        }
        upSaleEntity.setName(upSaleActionName);
        return upSaleEntity;
    }

    @Override
    public void setUserProperties(IAnalyticsUserProperties pUserProperties) {
        // Updates pool members only; amplitude keeps the object it was given in the constructor.
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            analyticsFunction.setUserProperties(pUserProperties);
        }
    }

    @Override
    public void setUserPropertiesFromCurrentAccount() {
        // Copies the current account into the shared object and then registers it again with every
        // pool member; events reflect the account only as of the last call.
        mUserProperties.setAuthorized(mUserRepository.isAuthorized());
        mUserProperties.setUserId(mUserRepository.getUserId());
        mUserProperties.setUserName(mUserRepository.getUserName());
        setUserProperties(mUserProperties);
    }

    @Override
    public void logEvent(String pEvent) {
        // The shorter overloads pass null for missing params; the AppsFlyer and Yandex functions
        // substitute an empty object for null.
        logEvent(pEvent, null, null);
    }

    @Override
    public void logEvent(String pEvent, JSONObject pParams) {
        logEvent(pEvent, pParams, null);
    }

    @Override
    public void logEvent(@NonNull String pEvent, @Nullable JSONObject pParams, @Nullable JSONObject pAdditionalParams) {
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            analyticsFunction.logEvent(pEvent, pParams, pAdditionalParams);
        }
    }
    @Override
    public void logEvent(IAnalyticsEvent pEvent) {
        // Sends only the event's JSON parameters; the map form goes through logEventFromMap
        // instead.
        logEvent(pEvent.getName(), pEvent.getParameters());
    }

    @Override
    public void logEventFromMap(String pEvent, HashMap<String, Object> pParams) {
        // The same map instance is passed to every function in turn, so anything one function puts
        // into it, such as user_properties, is visible to the next.
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            analyticsFunction.logEventFromMap(pEvent, pParams);
        }
    }

    @Override
    public void logEventFromMap(IAnalyticsEvent pEvent) {
        logEventFromMap(pEvent.getName(), pEvent.getParamsMap());
    }

    @Override
    public void logSingleEventFromMap(IAnalyticsEvent pEvent, AnalyticsType pAnalyticsType) {
        // The type check is repeated for each pool member: APP_METRICA picks
        // YandexAnalyticsFunction instances, APPS_FLYER picks AppsFlyerAnalyticsFunction
        // instances, and a type with no case here logs nothing.
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            switch (pAnalyticsType) {
                case APP_METRICA:
                    if (analyticsFunction instanceof YandexAnalyticsFunction) {
                        analyticsFunction.logEventFromMap(pEvent.getName(), pEvent.getParamsMap());
                    }
                    break;
                case APPS_FLYER:
                    if (analyticsFunction instanceof AppsFlyerAnalyticsFunction) {
                        analyticsFunction.logEventFromMap(pEvent.getName(), pEvent.getParamsMap());
                    }
                    break;
            }
        }
    }

    @Override
    public void logMapJsonParamsEvent(IAnalyticsEvent pEvent) {
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            // Passes both forms so that each function can choose: AppsFlyer sends the JSON
            // parameters, while Yandex sends the map.
            analyticsFunction.logMapJsonParamsEvent(pEvent.getName(), pEvent.getParamsMap(), pEvent.getParameters());
        }
    }

    @Override
    public IAnalyticsEvent event(String pEvent) {
        // The factories only build the event object; nothing is sent until the object is passed to
        // one of the log methods.
        return new AnalyticsEvent(pEvent);
    }

    @Override
    public IAnalyticsEvent openScreenEvent(String pEvent) {
        return new AnalyticsOpenScreenEvent(pEvent);
    }

    @Override
    public IAnalyticsEvent popupScreenEvent(String pEvent) {
        return new AnalyticsOpenPopupEvent(pEvent);
    }

    @Override
    public void logAmplitudeEvent(IAnalyticsEvent pEvent) {
        // Sends straight to amplitude with no additional params, bypassing the pool.
        this.amplitude.logEvent(pEvent.getName(), pEvent.getParameters(), null);
    }

    @Override
    public void logAppsFlyerEvent(IAnalyticsEvent pEvent) {
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            // Filters the pool by instanceof, so subclasses of AppsFlyerAnalyticsFunction match as
            // well.
            if (analyticsFunction instanceof AppsFlyerAnalyticsFunction) analyticsFunction.logEvent(pEvent.getName(), pEvent.getParameters(), null);
        }
    }

    @Override
    public void logAppMetricaEvent(IAnalyticsEvent pEvent) {
        for (IAnalyticsFunction analyticsFunction : mPool.getAnalyticsList()) {
            if (analyticsFunction instanceof YandexAnalyticsFunction) analyticsFunction.logEvent(pEvent.getName(), pEvent.getParameters(), null);
        }
    }

    @Override
    public void logAmplitudeRevenue(String pProductId, long pPrice, String productType) {
        // Revenue is sent only when amplitude is an AmplitudeAnalyticsFunction; otherwise the call
        // does nothing.
        if (amplitude instanceof AmplitudeAnalyticsFunction) ((AmplitudeAnalyticsFunction)amplitude).logRevenue(pProductId, pPrice, productType);
    }

    @Override
    public void setAmplitudeDishSourceFrom(String pAmplitudeDishSourceFrom) {
        amplitudeDishSourceFrom = pAmplitudeDishSourceFrom;
    }

    @Override
    public String getAmplitudeDishSourceFrom() {
        return amplitudeDishSourceFrom;
    }

    @Override
    public void setAmplitudeCouponSourceFrom(String pAmplitudeCouponSourceFrom) {
        amplitudeCouponSourceFrom = pAmplitudeCouponSourceFrom;
    }

    @Override
    public String getAmplitudeCouponSourceFrom() {
        return amplitudeCouponSourceFrom;
    }

    @Override
    public void setFromSearch(boolean pIsFromSearch) {
        isFromSearch = pIsFromSearch;
    }

    @Override
    public boolean isFromSearch() {
        return isFromSearch;
    }

    @Override
    public void setFromBigCoupon(boolean pIsFromBigCoupon) {
        isFromBigCoupon = pIsFromBigCoupon;
    }

    @Override
    public boolean isFromBigCoupon() {
        return isFromBigCoupon;
    }

    @Override
    public void setFromCoupons(boolean pIsFromCoupons) {
        isFromCoupons = pIsFromCoupons;
    }

    @Override
    public boolean isFromCoupons() {
        return isFromCoupons;
    }

    @Override
    public void addUpSale(Long upSaleId, @Nullable String upSaleIdFrom, String upSaleActionName) {
        // Example: addUpSale(5L, null, "add") stores goodId 5, name "add" and source "".
        mAnalyticsRepository.addUpsale(toStored(prepareAnalyticsUpSaleEntityFrom(upSaleId, upSaleIdFrom, upSaleActionName)));
    }

    @Override
    public void removeUpSale(Long upSaleId, String upSaleActionName) {
        // The removal record always carries source "", whatever source was used when the up-sale
        // was added.
        mAnalyticsRepository.removeUpsale(toStored(prepareAnalyticsUpSaleEntityFrom(upSaleId, null, upSaleActionName)));
    }

    @Override
    public Observable<List<UpSaleEntity>> getUpSales() {
        // Each list the repository emits is converted as a whole into a new list of UpSaleEntity.
        return mAnalyticsRepository.getUpsales().toObservable().map(AnalyticsCommanderImpl::fromStored);
    }

    @Override
    public void clearUpSales() {
        mAnalyticsRepository.clearUpsales();
    }

    /**
     * A null name or source becomes "", so stored rows never hold null for those fields; goodId is
     * copied as given.
     */
    private static UpsaleAnalyticsEntity toStored(UpSaleEntity upSale) {
        UpsaleAnalyticsEntity stored = new UpsaleAnalyticsEntity();
        stored.setGoodId(upSale.getGoodId());
        stored.setName(upSale.getName() == null ? "" : upSale.getName());
        stored.setSource(upSale.getSource() == null ? "" : upSale.getSource());
        return stored;
    }

    /**
     * Also copies id and quantity from the stored row, which prepareAnalyticsUpSaleEntityFrom
     * never sets; an empty stored list gives an empty result.
     */
    private static List<UpSaleEntity> fromStored(List<UpsaleAnalyticsEntity> storedList) {
        List<UpSaleEntity> upSales = new ArrayList<>();
        for (UpsaleAnalyticsEntity stored : storedList) {
            upSales.add(new UpSaleEntity(stored.getId(), stored.getGoodId(), stored.getName(), stored.getSource(), stored.getQuantity()));
        }
        return upSales;
    }
}
