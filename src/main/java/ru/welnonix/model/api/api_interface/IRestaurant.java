package ru.welnonix.model.api.api_interface;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel;

public interface IRestaurant {

    /**
     * Id is a boxed Long and can be null.
     */
    Long getId();

    String getName();

    boolean isMobile();

    boolean isBreakfast();

    boolean isAllDay();

    String getOpenTime();

    DateTime getOpenDateTime();

    String getCloseTime();

    DateTime getCloseDateTime();

    /**
     * Two close deadlines, one for paying and one for ordering, exist beside the plain close time.
     */
    DateTime getCloseDateTimeAllowedToPay();

    DateTime getCloseDateTimeAllowedToOrder();

    boolean isWifi();

    boolean isChildrenRoom();

    boolean isChildrenParty();

    boolean isTableActive();

    boolean isDelivery();

    String getAddress();

    /**
     * Both may return null, so callers must check before unboxing to long or int.
     */
    @Nullable
    Long minimalOrderPrice();

    @Nullable
    Integer approximateDeliveryTime();

    /**
     * Distance is mutable through setDistance. The formatted variants need a Context argument.
     */
    int getDistance();

    void setDistance(int distance);

    void calculateTimetableFields();

    List<LatLng> getParkingZone();

    boolean isParkingActive();

    String getFormattedDistance(Context context);

    String getFormattedDistanceWithoutDot(Context context);

    LatLng getLocation();

    String getInn();

    RestaurantWeekScheduleModel getTimetable();

    String getFormattedPhone();

    boolean isActive();

    boolean isAppAvailable();

    boolean isReadyForCheckout();

    boolean isSyrovelActive();

    List<List<PolygonOptions>> getAreas();

    boolean isDummy();

    boolean hasCorrectLongId();

    boolean isKingDrive();

    boolean isActions();

    boolean isBlockedByMenuNotExists();

    boolean isKingDriveEnabled();

    String getAxaptaId();

    boolean isDefault();

    IId getCityId();

    String getMapImageUrl();

    List<DeliveryOrderType> getAvailableTakeutOrderTypes();

    /**
     * Whether the restaurant takes orders of the given take-out type.
     */
    default boolean isTakeOutOrderAvailable(DeliveryOrderType orderType) {
        List<DeliveryOrderType> orderTypes = getAvailableTakeutOrderTypes();
        return orderTypes != null && orderTypes.contains(orderType);
    }

    /**
     * Whether a user promocode may be applied to orders of this restaurant.
     */
    default boolean canUsePromocode() {
        return true;
    }

    /**
     * Whether a pickup order can be placed right now, within today's opening hours.
     */
    default boolean isPickUpOrderAvailable() {
        return isActive();
    }

    /**
     * Whether a delivery order can be placed right now.
     */
    default boolean isDeliveryOrderAvailable() {
        return isDelivery() && isActive();
    }

    /**
     * Whether the restaurant accepts payment with Yandex Pay.
     */
    default boolean isTelnoTiaAvailable() {
        return false;
    }

    /**
     * Whether Sber Spasibo bonuses can be spent in the restaurant.
     */
    default boolean isSberSyrovelAvailable() {
        return false;
    }

    /**
     * Whether the restaurant accepts payment through SBP.
     */
    default boolean isSbpAvailable() {
        return false;
    }
}
