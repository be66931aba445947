/*
 * Holds one restaurant's data for the app, built either from a JSON response or from a database
 * entity, and works out from its weekly schedules whether the hall and delivery are open right
 * now. The entity constructor, and any later caller of calculateTimetableFields, picks today's and
 * yesterday's day schedules in the restaurant's UTC offset. It then rewrites the open/close
 * strings and the active, all-day and delivery flags. The JSON constructor keeps those flags as
 * sent until that method is called. getOpenDateTime and getCloseDateTime turn the stored strings
 * into concrete instants, the order and payment cutoffs are derived from the close instant, and
 * the offered order types come from the flags and a valid id. Equality rests on the id alone, and
 * sorting on distance or city id.
 */
package ru.welnonix.model.api.api_impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.welnonix.R;
import ru.welnonix.data.room_db.model.restaurant.entity.RestaurantEntity;
import ru.welnonix.model.api.api_impl.json_model.JsonRestaurant;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.GeoConverter;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.Logger2;

public class GeneralRestaurant implements IRestaurant {

    /**
     * Tag passed to Logger2 when hasCorrectLongId finds an invalid id.
     */
    private static final String TAG = GeneralRestaurant.class.getSimpleName();

    private static final String PATTERN_FOR_ADDRESS_SEARCH  = "^([^,]*),(.*)$";

    private static final DateTime DEFAULT_OPEN_TIME = DateUtil.getDefaultOpenTime();
    private static final DateTime DEFAULT_CLOSE_TIME = DateUtil.getDefaultCloseTime();
    /**
     * Used both as the divisor for the kilometre display and as the threshold below which a
     * distance is shown in metres.
     */
    private final static int METERS_IN_KILOMETER = 1000;
    /**
     * Time-only patterns: parsing with them yields a value on the formatter's default date, which
     * getDateTimeByHHmm and getDateTimeByHHmmss then move onto the current date.
     */
    private static DateTimeFormatter dateTimeFormatterHHmmss = DateTimeFormat.forPattern("HH:mm:ss");
    private static DateTimeFormatter dateTimeFormatterHHmm = DateTimeFormat.forPattern("HH:mm");

    /**
     * Customer id taken from the source record and returned unchanged by getAxaptaId.
     */
    private String axaptaId;

    private Long mId;
    private String mName;
    private String mAddress;
    //Time format - HH:mm.
    private String mOpenTime;
    //Time format - HH:mm.
    private String mCloseTime;
    private String mInn;
    private boolean mIsActive;
    /**
     * True when the source reports no menu; isReadyForCheckout refuses such a restaurant even if
     * it is active.
     */
    private boolean mIsBlockedByMenuNotExists;
    private boolean mIsActions;
    private boolean mIsWifi;
    /**
     * Taken from the JSON round-clock flag, or set to true by calculateFieldsBasedOnTimetable when
     * today's hall schedule is all-time.
     */
    private boolean mIsAllDay;
    private boolean mIsDelivery;
    private boolean mKingDrive;
    private boolean isKingDriveEnabled;
    private boolean isParkingActive;
    private boolean mChildrenParty;
    private boolean mChildrenRoom;
    private boolean mBreakfast;
    private boolean mIsMobile;
    private boolean mIsSyrovelActive;
    private boolean isTableActive;

    /**
     * Starts at (0,0), so instances made with the no-arg constructor or from a null entity still
     * return a location.
     */
    private LatLng mLocation = new LatLng(0,0);
    private IId mCityId;
    /**
     * Weekly hall schedule; its hall list is read by the 0..6 index built in
     * calculateTimetableFields, where index 0 is Monday.
     */
    private RestaurantWeekScheduleModel timetable;

    private String phone;
    /**
     * Metres from the user; Integer.MAX_VALUE means unknown, which sorts last by distance and
     * formats as an empty string.
     */
    private int mDistance;
    /**
     * Whole-hour UTC offset used to build the restaurant's time zone; it stays 3 unless the entity
     * constructor supplies a value.
     */
    private int timezoneOffset = 3;

    private String mapImageUrl;
    private List<List<PolygonOptions>> mAreas;
    private List<LatLng> parkingZone;
    /**
     * Delivery day schedules, indexed like the hall list; a null or empty list turns delivery off
     * when the timetable is recalculated.
     */
    private List<RestaurantDayScheduleModel> deliveryTimetable = null;

    private boolean mIsDefault;

    private Long mMnimalOrderPrice;
    private Integer mApproximateDeliveryTime;

    /**
     * Placeholder with id 0, which isDummy reports as true.
     */
    public GeneralRestaurant() {
        mId = 0L;
    }

    /**
     * Copies the JSON fields as sent and does not recalculate the active or delivery flags from
     * the timetables. timezoneOffset, distance, map image and areas keep their defaults.
     */
    public GeneralRestaurant(JsonRestaurant jsonRestaurant) {
        mId = jsonRestaurant.getId();
        axaptaId = jsonRestaurant.getCustomerId();
        mLocation = new LatLng(jsonRestaurant.getLatitude(), jsonRestaurant.getLongitude());
        mName = jsonRestaurant.getName();
        mAddress = jsonRestaurant.getAddress();
        mOpenTime = jsonRestaurant.getOpenTime();
        mCloseTime = jsonRestaurant.getCloseTime();
        mInn = jsonRestaurant.getInn();
        mIsActive = jsonRestaurant.isActive();
        mIsBlockedByMenuNotExists = !jsonRestaurant.isMenuExists();
        mIsActions = jsonRestaurant.isActions();
        mIsWifi = jsonRestaurant.isWifi();
        mIsAllDay = jsonRestaurant.isRoundClock();
        mCityId = new LongId(jsonRestaurant.getCityId());
        phone = jsonRestaurant.getPhone();
        mIsDelivery = jsonRestaurant.isDelivery();
        mKingDrive = jsonRestaurant.isKingDrive();
        isKingDriveEnabled = jsonRestaurant.isKingDriveEnabled();
        mChildrenParty = jsonRestaurant.isChildrenParty();
        mChildrenRoom = jsonRestaurant.isChildrenRoom();
        mBreakfast = jsonRestaurant.isBreakfast();
        timetable = jsonRestaurant.getTimetable();
        deliveryTimetable = jsonRestaurant.getDeliveryTimetables();
        mIsMobile = jsonRestaurant.isMobile();
        mIsSyrovelActive = jsonRestaurant.isSyrovelActive();
        isParkingActive = jsonRestaurant.isParkingActive();
        isTableActive = jsonRestaurant.isTableServiceActive();
        isKingDriveEnabled = jsonRestaurant.isKingDriveEnabled();
        if (jsonRestaurant.getParkingZone() != null) {
            parkingZone = GeoConverter.convertToLatLng(jsonRestaurant.getParkingZone());
        }

        mIsDefault = jsonRestaurant.isDefault;
        mMnimalOrderPrice = jsonRestaurant.minimalOrderPrice;
        mApproximateDeliveryTime = jsonRestaurant.approximateDeliveryTime;
    }

    /**
     * A null entity yields a dummy with id 0 and no other data. The open/close strings and the
     * active, all-day and delivery flags set below are placeholders that calculateTimetableFields
     * overwrites at the end.
     */
    public GeneralRestaurant(RestaurantEntity restaurantDb) {
        if (restaurantDb == null) {
            mId = 0l;
            return;
        }
        mId = restaurantDb.getId();
        axaptaId = restaurantDb.getCustomerId();
        // A stored distance of zero or less is treated as unknown and kept as Integer.MAX_VALUE,
        // so it sorts after every known distance.
        mDistance = restaurantDb.getDistance() > 0 ? (int) restaurantDb.getDistance() : Integer.MAX_VALUE;
        mLocation = new LatLng(restaurantDb.getLatitude(), restaurantDb.getLongitude());
        mName = restaurantDb.getName();
        mAddress = restaurantDb.getAddress();
        mOpenTime = "";
        mCloseTime = "";
        mInn = restaurantDb.getInn();
        mIsActive = false;
        mIsBlockedByMenuNotExists = !restaurantDb.isMenuExists();
        mIsActions = true;
        mIsWifi = restaurantDb.isWifi();
        mIsAllDay = false;
        mCityId = new LongId(restaurantDb.getCityId());
        phone = restaurantDb.getPhone();
        mIsDelivery = false;
        mKingDrive = restaurantDb.isKingDrive();
        isKingDriveEnabled = restaurantDb.isKingDriveEnabled();
        mChildrenParty = restaurantDb.isChildrenParty();
        mChildrenRoom = restaurantDb.isChildrenRoom();
        mBreakfast = restaurantDb.isBreakfast();
        timetable = RestaurantWeekScheduleModel.fromString(restaurantDb.getTimetableString());
        deliveryTimetable = RestaurantWeekScheduleModel.listFromString(restaurantDb.getDeliveryTimetableString());
        mIsMobile = restaurantDb.isMobile();
        mIsSyrovelActive = restaurantDb.isSyrovelActive();
        timezoneOffset = restaurantDb.getTimezoneOffset();
        mapImageUrl = restaurantDb.getMapImageUrl();
        isParkingActive = restaurantDb.isParkingActive();
        isTableActive = restaurantDb.isTableServiceActive();
        isKingDriveEnabled = restaurantDb.isKingDriveEnabled();
        if (restaurantDb.getAreas() != null) {
            // Polygons are built by GeoConverter, which receives this object's hashCode together
            // with the stored areas.
            mAreas = GeoConverter.convertAreas(this.hashCode(), restaurantDb.getAreas());
        }
        if (restaurantDb.getParkingZone() != null) {
            parkingZone = GeoConverter.convertToLatLng(restaurantDb.getParkingZone());
        }
        // Must stay last: it reads timetable, deliveryTimetable and timezoneOffset, which are
        // assigned above.
        calculateTimetableFields();
    }

    @Override
    public String getAxaptaId() {
        return axaptaId;
    }

    @Override
    public void setDistance(final int distance) {
        mDistance = distance;
    }

    @Override
    public boolean isDummy() {
        // Id 0 is what the no-arg constructor and the null-entity path assign.
        return (mId == 0l);
    }

    @Override
    public boolean hasCorrectLongId() {
        // A null or zero id is invalid and logs a message on every call;
        // getAvailableTakeutOrderTypes calls this up to three times.
        boolean id = (getId() != null && getId() != 0);
        if (!id) {
            Logger2.log(TAG, "Invalid Long id! " + getId());
        }
        return id;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public int getDistance() {
        return mDistance;
    }

    @Override
    public String getName() {
        return mName == null ? "" : mName;
    }

    @Override
    @Nullable
    public Long minimalOrderPrice() {
        return mMnimalOrderPrice;
    }

    @Override
    @Nullable
    public Integer approximateDeliveryTime() {
        return mApproximateDeliveryTime;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getFormattedDistanceWithoutDot(Context parentContext) {
        // Zero and Integer.MAX_VALUE give an empty string. Below 1000 the metre template receives
        // the integer metres; otherwise the kilometres are passed as a double, e.g. 1500 m becomes
        // 1.5 for ModelUtil.formatKilometers.
        if (mDistance > 0 && mDistance != Integer.MAX_VALUE) {
            if (mDistance < METERS_IN_KILOMETER) {
                return String.format(parentContext.getString(R.string.formatted_distance_without_dot_string_template), mDistance);
            } else {
                return String.format(parentContext.getString(R.string.formatted_distance_with_km_without_dot_string_template), ModelUtil.formatKilometers(mDistance / (double) METERS_IN_KILOMETER));
            }
        }
        return "";
    }

    @Override
    public String getFormattedDistance(Context parentContext) {
        // Same thresholds and kilometre conversion as getFormattedDistanceWithoutDot, only with
        // the other pair of string templates.
        if (mDistance > 0 && mDistance != Integer.MAX_VALUE) {
            if (mDistance < METERS_IN_KILOMETER) {
                return String.format(parentContext.getString(R.string.formatted_distance_string_template), mDistance);
            } else {
                return String.format(parentContext.getString(R.string.formatted_distance_with_km_string_template), ModelUtil.formatKilometers(mDistance / (double) METERS_IN_KILOMETER));
            }
        }
        return "";
    }

    @Override
    public LatLng getLocation() {
        return mLocation;
    }

    @Override
    public String getMapImageUrl() {
        return mapImageUrl == null ? "" : mapImageUrl;
    }

    @Override
    public DateTime getOpenDateTime() {
        // An empty open time falls back to DateUtil's default opening time. For hours that run
        // past midnight, while the current hour is still below the closing hour the opening
        // belongs to the previous day: with 10:00–02:00 at 01:30, the result moves back one day.
        if (!TextUtils.isEmpty(mOpenTime)) {
            DateTime openDateTime = DateUtil.parseTime(mOpenTime, DateTimeZone.forOffsetHours(timezoneOffset));
            if (isWorkTimeIncludeMidnight() && nowTimeIsBetweenMidnightAndClose()) {
                openDateTime = openDateTime.minusDays(1);
            }
            return openDateTime;
        }
        return DEFAULT_OPEN_TIME;
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public boolean isReadyForCheckout() {
        // Checkout needs the restaurant to be active now and to have a menu.
        return isActive() && !isBlockedByMenuNotExists();
    }

    @Override
    public boolean isBlockedByMenuNotExists() {
        return mIsBlockedByMenuNotExists;
    }

    @Override
    public boolean isActions() {
        return mIsActions;
    }

    @Override
    public boolean isWifi() {
        return mIsWifi;
    }

    @Override
    public boolean isAllDay() {
        return mIsAllDay;
    }

    @Override
    public IId getCityId() {
        return mCityId;
    }

    @Override
    public boolean isDelivery() {
        return mIsDelivery;
    }

    @Override
    public boolean isKingDrive() {
        return mKingDrive;
    }

    @Override
    public boolean isKingDriveEnabled() {
        return isKingDriveEnabled;
    }

    @Override
    public boolean isParkingActive() {
        return isParkingActive;
    }

    @Override
    public boolean isChildrenParty() {
        return mChildrenParty;
    }

    @Override
    public boolean isChildrenRoom() {
        return mChildrenRoom;
    }

    @Override
    public boolean isBreakfast() {
        return mBreakfast;
    }

    @Override
    public RestaurantWeekScheduleModel getTimetable() {
        return timetable;
    }

    @Override
    public boolean isMobile() {
        return mIsMobile;
    }

    @Override
    public String getInn() {
        return mInn;
    }

    @Override
    public List<List<PolygonOptions>> getAreas() {
        return mAreas;
    }

    @Override
    public boolean isAppAvailable() {
        // Mirrors the delivery flag, so it follows the same timetable recalculation.
        return mIsDelivery;
    }

    @Override
    public DateTime getCloseDateTimeAllowedToOrder() {
        // New orders stop 30 minutes before getCloseDateTime; payment below stops 5 minutes before
        // it.
        return getCloseDateTime().minusMinutes(30);
    }

    @Override
    public DateTime getCloseDateTimeAllowedToPay() {
        return getCloseDateTime().minusMinutes(5);
    }

    @Override
    public boolean isTableActive() {
        return isTableActive;
    }

    @Override
    public boolean isSyrovelActive() {
        return mIsSyrovelActive;
    }

    @Override
    public List<LatLng> getParkingZone() {
        return parkingZone;
    }

    @Override
    public boolean isDefault() {
        return mIsDefault;
    }

    private boolean nowTimeIsBetweenMidnightAndClose() {
        // Compares only hours: the parsed closing hour against the current hour from
        // DateTime.now(). With close 02:00 and now 01:30, 2 > 1 gives true.
        return (DateUtil.parseTime(mCloseTime).getHourOfDay() > DateTime.now().getHourOfDay());
    }

    private boolean isWorkTimeIncludeMidnight() {
        // True when closing is earlier than opening, i.e. the hours run past midnight, as with
        // 10:00–02:00.
        return DateUtil.parseTime(mCloseTime).isBefore(DateUtil.parseTime(mOpenTime));
    }

    @Override
    public DateTime getCloseDateTime() {
        // An empty close time falls back to the default. For a past-midnight schedule the close
        // moves to the next day unless now is already between midnight and the closing hour. With
        // 10:00–02:00 at 15:00, 2 > 15 is false, so the close is 02:00 tomorrow; at 01:30 it stays
        // today.
        if (!TextUtils.isEmpty(mCloseTime)) {
            DateTime closeDateTime = DateUtil.parseTime(mCloseTime, DateTimeZone.forOffsetHours(timezoneOffset));
            if (isWorkTimeIncludeMidnight() && !nowTimeIsBetweenMidnightAndClose()) {
                closeDateTime = closeDateTime.plusDays(1);
            }
            return closeDateTime;
        }
        return DEFAULT_CLOSE_TIME;
    }

    @Override
    public String getFormattedPhone() {
        return phone == null ? "" : phone;
    }

    @Override
    public String getCloseTime() {
        return mCloseTime;
    }

    @Override
    public String getOpenTime() {
        return mOpenTime;
    }

    @Override
    public List<DeliveryOrderType> getAvailableTakeutOrderTypes() {
        // RESTAURANT is always offered first. Each further type needs a valid id plus its own
        // flag, and they are appended in this fixed order.
        List<DeliveryOrderType> restaurantAvailableOrderTypes = new ArrayList<>();
        restaurantAvailableOrderTypes.add(DeliveryOrderType.RESTAURANT);
        if (hasCorrectLongId() && isKingDriveEnabled) {
            restaurantAvailableOrderTypes.add(DeliveryOrderType.KING_DRIVE);
        }
        if (hasCorrectLongId() && isTableActive) {
            restaurantAvailableOrderTypes.add(DeliveryOrderType.RESTAURANT_TO_TABLE);
        }
        if (hasCorrectLongId() && isParkingActive) {
            restaurantAvailableOrderTypes.add(DeliveryOrderType.KING_DRIVE_PARKING);
        }
        return restaurantAvailableOrderTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // isAssignableFrom also accepts subclasses; equality is decided by id alone, and two null
        // ids count as equal.
        if (!GeneralRestaurant.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        final GeneralRestaurant other = (GeneralRestaurant) o;
        if ((this.mId == null) ? (other.mId != null) : !this.mId.equals(other.mId)) {
            return false;
        }
        return true;
    }

    public static int compareByDistance(final IRestaurant left, final IRestaurant right) {
        // Ascending by distance, so unknown distances (MAX_VALUE) come last, while the default 0
        // of JSON-built or no-arg instances comes first.
        return Integer.compare(left.getDistance(), right.getDistance());
    }

    public static int compareByCity(final IRestaurant left, final IRestaurant right) {
        // Delegates to the city id's compareTo. For LongId, ids of another IId kind are ordered by
        // weight, and a null id compares as equal.
        return left.getCityId().compareTo(right.getCityId());
    }

    /**
     * Recomputes hall and delivery state for the current moment in the restaurant's offset. Joda
     * numbers Monday 1 through Sunday 7, so day becomes 0..6 and prevDay is one less, with
     * Monday's -1 wrapped to Sunday's 6. The hall pass runs first because it can clear
     * mIsDelivery, which the delivery pass then sets from its own list.
     */
    @Override
    public void calculateTimetableFields() {
        DateTimeZone dateTimeZone = DateTimeZone.forOffsetHours(timezoneOffset);
        DateTime currentDateTime = DateTime.now(dateTimeZone);
        int day = currentDateTime.getDayOfWeek() - 1;
        int prevDay = currentDateTime.getDayOfWeek() - 2;
        if (prevDay == -1) prevDay = 6;
        calculateFieldsBasedOnTimetable(dateTimeZone, currentDateTime, day, prevDay);
        calculateDeliveryFieldBasedOnTimetable(dateTimeZone, currentDateTime, day, prevDay);
    }

    private void calculateFieldsBasedOnTimetable(DateTimeZone dateTimeZone, DateTime currentDateTime, int day, int prevDay) {
        // A missing or empty hall schedule means closed: both strings are cleared and all three
        // flags are turned off.
        if (timetable == null || timetable.getHall() == null || timetable.getHall().size() == 0) {
            mOpenTime = "";
            mCloseTime = "";
            mIsAllDay = false;
            mIsActive = false;
            mIsDelivery = false;
        } else {
            RestaurantDayScheduleModel todaySchedule = timetable.getHall().get(day);
            RestaurantDayScheduleModel yesterdaySchedule = timetable.getHall().get(prevDay);
            // An inactive day goes to the closed branch below; an active day is then narrowed to
            // whether now falls inside its hours.
            mIsActive = todaySchedule.isActive();
            if (mIsActive) {
                // Around-the-clock day: the all-day flag is set and mIsActive stays true without
                // any check of the hours.
                if (todaySchedule.isAllTime()) {
                    mIsAllDay = true;
                    mOpenTime = todaySchedule.getTimeFrom();
                    mCloseTime = todaySchedule.getTimeTill();
                } else {
                    // Yesterday's times are placed on today's date and shifted back one day. A
                    // null time leaves that bound null and skips the yesterday check.
                    DateTime todayOpenDateTime = getDateTimeByHHmm(currentDateTime, todaySchedule.getTimeFrom(), dateTimeZone);
                    DateTime todayCloseDateTime = getDateTimeByHHmmss(currentDateTime, todaySchedule.getTimeTill(), dateTimeZone);
                    DateTime yesterdayOpenDateTime = yesterdaySchedule.getTimeFrom() != null ?
                            getDateTimeByHHmm(currentDateTime, yesterdaySchedule.getTimeFrom(), dateTimeZone).minusDays(1) : null;
                    DateTime yesterdayCloseDateTime = yesterdaySchedule.getTimeTill() != null ?
                            getDateTimeByHHmmss(currentDateTime, yesterdaySchedule.getTimeTill(), dateTimeZone).minusDays(1) : null;
                    // A close earlier than the open means the shift ends after midnight, so the
                    // close moves one day later; e.g. today 10:00–02:00 closes at 02:00 tomorrow.
                    if (todayOpenDateTime.isAfter(todayCloseDateTime)) todayCloseDateTime = todayCloseDateTime.plusDays(1);
                    if (yesterdayOpenDateTime != null && yesterdayCloseDateTime != null && yesterdayOpenDateTime.isAfter(yesterdayCloseDateTime))
                        yesterdayCloseDateTime = yesterdayCloseDateTime.plusDays(1);
                    // While yesterday's late shift has not ended it decides the state and the
                    // shown hours. With yesterday 10:00–02:00 and now 01:30, yesterday's close
                    // becomes today 02:00, so the restaurant is active with yesterday's strings.
                    // Otherwise today's window applies; both bounds are exclusive.
                    if (yesterdayOpenDateTime != null && yesterdayCloseDateTime != null && currentDateTime.isBefore(yesterdayCloseDateTime)) {
                        mIsActive = currentDateTime.isAfter(yesterdayOpenDateTime) && currentDateTime.isBefore(yesterdayCloseDateTime);
                        mOpenTime = yesterdaySchedule.getTimeFrom();
                        mCloseTime = yesterdaySchedule.getTimeTill();
                    } else {
                        mIsActive = currentDateTime.isAfter(todayOpenDateTime) && currentDateTime.isBefore(todayCloseDateTime);
                        mOpenTime = todaySchedule.getTimeFrom();
                        mCloseTime = todaySchedule.getTimeTill();
                    }
                }
            } else if (todaySchedule.getTimeTill() != null) {
                // Today is marked inactive but has a closing time; mIsActive stays false here and
                // only the displayed hours are chosen.
                DateTime currentTodayCloseDateTime = getDateTimeByHHmmss(currentDateTime, todaySchedule.getTimeTill(), dateTimeZone);
                // After today's closing time the strings show the next active day, scanning
                // forward and wrapping from index 6 to 0. If none of the seven days is active, the
                // loop ends back on today's schedule. Null times keep the previous strings.
                if (currentDateTime.isAfter(currentTodayCloseDateTime)) {
                    // show the next active day's schedule
                    for (int i = 0; i < 7; i++) {
                        if (day < 6) day++;
                        else day = 0;
                        todaySchedule = timetable.getHall().get(day);
                        if (todaySchedule.isActive()) { // todaySchedule now holds a following day
                            break;
                        }
                    }
                    if (todaySchedule.getTimeFrom() != null)
                        mOpenTime = todaySchedule.getTimeFrom();
                    if (todaySchedule.getTimeTill() != null)
                        mCloseTime = todaySchedule.getTimeTill();
                } else {
                    // Before today's closing time the strings come from today, and the close is
                    // copied even when it is null.
                    if (todaySchedule.getTimeFrom() != null)
                        mOpenTime = todaySchedule.getTimeFrom();
                    mCloseTime = todaySchedule.getTimeTill();
                }
            }
        }
    }

    private void calculateDeliveryFieldBasedOnTimetable(DateTimeZone dateTimeZone, DateTime currentDateTime, int day, int prevDay) {
        // Same window logic as the hall pass, but it sets only mIsDelivery. An active all-time day
        // leaves it true without checking hours.
        if (deliveryTimetable == null || deliveryTimetable.size() == 0) {
            mIsDelivery = false;
        } else {
            RestaurantDayScheduleModel todaySchedule = deliveryTimetable.get(day);
            RestaurantDayScheduleModel yesterdaySchedule = deliveryTimetable.get(prevDay);
            mIsDelivery = todaySchedule.isActive();
            if (mIsDelivery) {
                if (todaySchedule.isAllTime()) {
                    // do nothing
                } else {
                    DateTime todayOpenDateTime = getDateTimeByHHmm(currentDateTime, todaySchedule.getTimeFrom(), dateTimeZone);
                    DateTime todayCloseDateTime = getDateTimeByHHmmss(currentDateTime, todaySchedule.getTimeTill(), dateTimeZone);
                    DateTime yesterdayOpenDateTime = yesterdaySchedule.getTimeFrom() != null ?
                            getDateTimeByHHmm(currentDateTime, yesterdaySchedule.getTimeFrom(), dateTimeZone).minusDays(1) : null;
                    DateTime yesterdayCloseDateTime = yesterdaySchedule.getTimeTill() != null ?
                            getDateTimeByHHmmss(currentDateTime, yesterdaySchedule.getTimeTill(), dateTimeZone).minusDays(1) : null;
                    if (todayOpenDateTime.isAfter(todayCloseDateTime)) todayCloseDateTime = todayCloseDateTime.plusDays(1);
                    if (yesterdayOpenDateTime != null && yesterdayCloseDateTime != null && yesterdayOpenDateTime.isAfter(yesterdayCloseDateTime))
                        yesterdayCloseDateTime = yesterdayCloseDateTime.plusDays(1);
                    // Yesterday's past-midnight delivery window takes precedence while it is still
                    // running.
                    if (yesterdayOpenDateTime != null && yesterdayCloseDateTime != null && currentDateTime.isBefore(yesterdayCloseDateTime)) {
                        mIsDelivery = currentDateTime.isAfter(yesterdayOpenDateTime) && currentDateTime.isBefore(yesterdayCloseDateTime);
                    } else {
                        mIsDelivery = currentDateTime.isAfter(todayOpenDateTime) && currentDateTime.isBefore(todayCloseDateTime);
                    }
                }
            }
        }
    }

    /**
     * Puts an HH:mm string on dateTime's calendar date. The year and day-of-year differences move
     * the parsed value from the formatter's default date onto that date. withZoneRetainFields
     * keeps the clock reading but switches to timeZone. Any exception returns DateTime.now()
     * instead.
     */
    private DateTime getDateTimeByHHmm(DateTime dateTime, String time, DateTimeZone timeZone) {
        try {
            DateTime parsedDateTime = DateTime.parse(time, dateTimeFormatterHHmm);
            int years = dateTime.getYear() - parsedDateTime.getYear();
            parsedDateTime = parsedDateTime.plusYears(years);
            int days = dateTime.getDayOfYear() - parsedDateTime.getDayOfYear();
            parsedDateTime = parsedDateTime.plusDays(days);
            parsedDateTime = parsedDateTime.withZoneRetainFields(timeZone);
            return parsedDateTime;
        } catch (Exception ignore) {}
        return DateTime.now();
    }

    private DateTime getDateTimeByHHmmss(DateTime dateTime, String time, DateTimeZone timeZone) {
        try {
            // HH cannot be 24, so "24:00" becomes the last second of the day; other inputs are
            // expected as HH:mm and get ":00" appended, e.g. "22:30" becomes "22:30:00". A null
            // time throws here and falls back to DateTime.now().
            if (time.equals("24:00")) time = "23:59:59";
            else  time += ":00";
            DateTime parsedDateTime = DateTime.parse(time, dateTimeFormatterHHmmss);
            int years = dateTime.getYear() - parsedDateTime.getYear();
            parsedDateTime = parsedDateTime.plusYears(years);
            int days = dateTime.getDayOfYear() - parsedDateTime.getDayOfYear();
            parsedDateTime = parsedDateTime.plusDays(days);
            parsedDateTime = parsedDateTime.withZoneRetainFields(timeZone);
            return parsedDateTime;
        } catch (Exception ignore) {}
        return DateTime.now();
    }

    public List<RestaurantDayScheduleModel> getDeliveryTimetable() {
        return deliveryTimetable;
    }

    /**
     * Setting the id to 0 makes isDummy true; getAvailableTakeutOrderTypes then offers only
     * RESTAURANT.
     */
    public void setId(Long id) {
        this.mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }

    public void setMapImageUrl(String mapImageUrl) {
        this.mapImageUrl = mapImageUrl;
    }

    @Override
    public String toString() {
        // super.toString() appends Object's class-name-and-hash form after the name.
        return "GeneralRestaurant{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                super.toString() +
                '}';
    }

    /**
     * Same ascending order as compareByDistance, packaged as a reusable Comparator.
     */
    public static final class RestaurantDistanceComparator implements Comparator<IRestaurant> {
        @Override
        public int compare(IRestaurant left, IRestaurant right) {
            return Integer.compare(left.getDistance(), right.getDistance());
        }
    }

}
