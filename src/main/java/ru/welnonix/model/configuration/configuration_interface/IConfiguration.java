/*
 * Declares the configuration values the app reads: order and payment limits, delivery settings per
 * provider, feature flags, review comment limits and time intervals. Because the interface extends
 * LifecycleObserver, an implementation can be added to a lifecycle.
 */
package ru.welnonix.model.configuration.configuration_interface;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import ru.welnonix.data.model.AcquiringType;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_interface.IUniversalTimeInterval;

public interface IConfiguration extends LifecycleObserver {

    /**
     * BehaviorSubject replays its latest list of shortcut items to each new subscriber.
     */
    BehaviorSubject<List<JsonConfiguration.JsonShortcutItem>> getShortcutSubject();

    long getMaxOrderCost();

    AcquiringType getMainAcquiring();

    boolean isGameEnabled();

    long getMenuRelevanceRefreshTime();

    boolean isAdsEnabled();

    long getSberbankSyrovelMinSum();

    boolean isVtbMultibonusEnabled();

    JsonConfiguration.JsonDeliveryPaymentSettings.Settings getSyrovelDeliverySettings();

    JsonConfiguration.JsonDeliveryPaymentSettings.Settings getVtbDeliverySettings();

    JsonConfiguration.JsonDeliveryPaymentSettings.Settings getMindboxDeliverySettings();

    long getMindboxMinSum();

    String getAutoPushCartText();

    IUniversalTimeInterval getOrderRateAndBillDelay();

    IUniversalTimeInterval getOrderRateAndBillSaveTime();

    IUniversalTimeInterval getOrderReviewNotifyDays();

    boolean isAutoNotificationEnabled();

    boolean isOrderReviewNotifyEnable();

    /**
     * Together with getReviewCommentMinLength, this gives the allowed length range of a review
     * comment.
     */
    int getReviewCommentMaxLength();

    int getReviewCommentMinLength();
}
