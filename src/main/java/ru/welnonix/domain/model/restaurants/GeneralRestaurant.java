/*
 * Models a restaurant that is built either from a network JSON object or from a stored database
 * entity. Each constructor copies the plain flags first and then calls calculateTimetableFields.
 * That method works out opening and closing strings and the active, all-day, pick-up and delivery
 * flags from the hall and delivery weekly schedules, using the current time in the restaurant's
 * own UTC offset. Most getters return these stored results. isPickUpOrderAvailable and
 * isDeliveryOrderAvailable recompute them first, and getOpenDateTime and getCloseDateTime rebuild
 * dates from the stored strings on each call. Equality and hashing depend on the id alone.
 */
package ru.welnonix.domain.model.restaurants;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.welnonix.R;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.data.network.model.restaurants.JsonRestaurant;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel;
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity;
import ru.welnonix.domain.model.address.Coordinates;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.JsonStringMapper;
import ru.welnonix.util.GeoConverter;

/**
 * The derived fields (mOpenTime, mCloseTime, mIsActive, mIsAllDay, mIsDelivery,
 * isPickUpOrderAvailable, isDeliveryOrderAvailable) show the moment calculateTimetableFields last
 * ran, so getters that do not recompute can report a state from earlier in the day.
 */
public class GeneralRestaurant implements IRestaurant, Serializable {

    /**
     * Opening times are parsed as HH:mm, while closing times are parsed as HH:mm:ss after
     * getDateTimeByHHmmss appends seconds or maps "24:00" to "23:59:59".
     */
    private static DateTimeFormatter dateTimeFormatterHHmmss = DateTimeFormat.forPattern("HH:mm:ss");
    private static DateTimeFormatter dateTimeFormatterHHmm = DateTimeFormat.forPattern("HH:mm");

    private static final String CENTRAL_EUROPE_TIMEZONE = "UTC+01:00";

    /**
     * Both fallbacks are computed once, when the class is initialized, so they hold midnight and
     * 23:59 of the day the class was loaded rather than the day they are returned.
     */
    private static final DateTime DEFAULT_OPEN_TIME = getDefaultOpenDateTime();
    private static final DateTime DEFAULT_CLOSE_TIME = getDefaultCloseDateTime();
    /**
     * Delivery ordering closes this many minutes before the delivery window ends; with a
     * 10:00–22:00 window, 21:50 still counts as delivering but no longer accepts delivery orders,
     * because it is not before 21:45.
     */
    private static int ALLOWED_TO_DELIVERY_MINUTES_BEFORE_CLOSING = 15;

    private Long mId = 0L;
    private String axaptaId;
    private String mName;
    private String mAddress;
    private String mInn;
    private boolean mIsActive;
    private boolean mIsBlockedByMenuNotExists;
    private boolean mIsActions;
    private boolean mIsWifi;
    private boolean mIsAllDay;
    private IId mCityId;
    private String phone;
    private boolean mIsDelivery;
    private boolean mKingDrive;
    private boolean isKingDriveEnabled;
    private boolean mChildrenParty;
    private boolean mChildrenRoom;
    private boolean mBreakfast;
    private boolean mIsMobile;
    private boolean mIsSyrovelAvailable;
    private boolean isParkingActive;
    private boolean isTableActive;
    private List<LatLng> parkingZone;
    private boolean mIsDefault;
    private Long mMnimalOrderPrice;
    private Integer mApproximateDeliveryTime;
    private boolean canUsePromocode;
    private boolean mIsSbpAvailable;
    private boolean isTelnoTiaAvailable;

    /**
     * Distance is in meters, and Integer.MAX_VALUE means it is unknown; the formatters print
     * nothing for that value or for zero and below, and compareByDistance sorts it last.
     */
    private int mDistance;
    private Coordinates mLocation = new Coordinates();
    private List<List<PolygonOptions>> mAreas;

    /**
     * Holds the schedule's HH:mm text for the period in effect, or "" when there is no hall
     * schedule; getOpenDateTime turns it into a DateTime each time it is called.
     */
    @Nullable
    private String mOpenTime = "";
    /**
     * The closing text may be "24:00", which the HH:mm:ss parsing path maps to 23:59:59.
     */
    @Nullable
    private String mCloseTime = "";
    private String mapImageUrl;
    /**
     * Whole-hour UTC offset used both for "now" and for the zone of the parsed schedule times; it
     * stays 3 unless a constructor overwrites it.
     */
    private int timezoneOffset = 3;
    private boolean isPickUpOrderAvailable;
    private boolean isDeliveryOrderAvailable;
    /**
     * The hall and delivery schedules are read as seven day entries, Monday first, indexed by
     * calculateTimetableFields.
     */
    private RestaurantWeekScheduleModel timetable = null;
    private List<RestaurantDayScheduleModel> deliveryTimetable = null;

    private static final int METERS_IN_KILOMETER = 1000;

    public GeneralRestaurant() {
    }

    /**
     * Replacing the delivery schedule recomputes every derived field, not just the delivery ones;
     * a null or empty list turns mIsDelivery and isDeliveryOrderAvailable off.
     */
    public void updateOrderDeliveryStatus(final @Nullable List<RestaurantDayScheduleModel> orderDeliveryTimetable) {
        this.deliveryTimetable = orderDeliveryTimetable;
        calculateTimetableFields();
    }

    public void updateTelnoTiaAvailability(final boolean telnoTiaAvailability) {
        this.isTelnoTiaAvailable = telnoTiaAvailability;
    }

    /**
     * mIsActive and mIsDelivery read from JSON here are always overwritten by the
     * calculateTimetableFields call at the end.
     */
    public GeneralRestaurant(JsonRestaurant jsonRestaurant) {
        this.mId = jsonRestaurant.getId();
        this.axaptaId = jsonRestaurant.getCustomerId();
        this.mLocation = new Coordinates(jsonRestaurant);
        this.mName = jsonRestaurant.getName();
        this.mAddress = jsonRestaurant.getAddress();
        this.mInn = jsonRestaurant.getInn();
        this.mIsActive = jsonRestaurant.isActive();
        this.mIsBlockedByMenuNotExists = !jsonRestaurant.isMenuExists();
        this.mIsActions = jsonRestaurant.isActions();
        this.mIsWifi = jsonRestaurant.isWifi();
        this.mIsAllDay = jsonRestaurant.isRoundClock();
        this.mCityId = new LongId(jsonRestaurant.getCityId());
        this.phone = jsonRestaurant.getPhone();
        this.mIsDelivery = jsonRestaurant.isDelivery();
        this.mKingDrive = jsonRestaurant.isKingDrive();
        this.isKingDriveEnabled = jsonRestaurant.isKingDriveEnabled();
        this.mChildrenParty = jsonRestaurant.isChildrenParty();
        this.mChildrenRoom = jsonRestaurant.isChildrenRoom();
        this.mBreakfast = jsonRestaurant.isBreakfast();
        this.timetable = jsonRestaurant.getTimetable();
        this.deliveryTimetable = jsonRestaurant.getDeliveryTimetables();
        this.mIsMobile = jsonRestaurant.isMobile();
        this.mIsSyrovelAvailable = jsonRestaurant.isSyrovelAvailable();
        this.mIsSbpAvailable = jsonRestaurant.isSbpAvailable();
        this.isParkingActive = jsonRestaurant.isParkingActive();
        this.isTableActive = jsonRestaurant.isTableServiceActive();
        this.isKingDriveEnabled = jsonRestaurant.isKingDriveEnabled();
        if (jsonRestaurant.getParkingZone() != null) {
            this.parkingZone = GeoConverter.convertToLatLng(jsonRestaurant.getParkingZone());
        }
        // timezoneOffset is assigned after the timetables, so the recomputation below has to stay
        // last or it would use the default offset of 3.
        this.timezoneOffset = jsonRestaurant.getTimeZoneOffset();
        this.mIsDefault = jsonRestaurant.isDefault;
        this.mMnimalOrderPrice = jsonRestaurant.minimalOrderPrice;
        this.mApproximateDeliveryTime = jsonRestaurant.approximateDeliveryTime;
        this.canUsePromocode = jsonRestaurant.getCanUsePromocode();
        this.isTelnoTiaAvailable = jsonRestaurant.isTelnoTiaAvailable();
        calculateTimetableFields();
    }

    /**
     * A null entity leaves an id of 0 and every other field at its default, and skips the
     * timetable calculation, so isDummy reports true.
     */
    public GeneralRestaurant(RestaurantEntity entity) {
        if (entity == null) {
            this.mId = 0L;
            return;
        }
        this.mId = entity.getId();
        this.axaptaId = entity.getAxaptaId();
        // A stored value of zero or less becomes Integer.MAX_VALUE, the marker for an unknown
        // distance.
        this.mDistance = (entity.getUpdatedAt() <= 0) ? Integer.MAX_VALUE : (int) entity.getUpdatedAt();
        this.mLocation = new Coordinates(entity.getLatitude(), entity.getLongitude());
        this.mName = entity.getName();
        this.mAddress = entity.getAddress();
        this.mOpenTime = "";
        this.mCloseTime = "";
        this.mInn = entity.getInn();
        // These constant flags are placeholders: mIsActive and mIsDelivery are recomputed from the
        // timetables below, and mIsAllDay may be set to true there.
        this.mIsActive = false; 
        this.mIsBlockedByMenuNotExists = !entity.getHasMenu();
        this.mIsActions = true; 
        this.mIsWifi = entity.getWifi();
        this.mIsAllDay = false;
        this.mCityId = new LongId(entity.getCityId());
        this.phone = entity.getPhone();
        this.mIsDelivery = false;
        this.mKingDrive = entity.getKingDrive();
        this.isKingDriveEnabled = entity.getKingDriveEnabled();
        this.mChildrenParty = entity.getChildrenParty();
        this.mChildrenRoom = entity.getChildrenRoom();
        this.mBreakfast = entity.getBreakfast();
        this.timetable = RestaurantWeekScheduleModel.fromString(entity.getTimetableJson());
        this.deliveryTimetable = RestaurantWeekScheduleModel.listFromString(entity.getDeliveryTimetableJson());
        this.mIsMobile = entity.getMobile();
        this.mIsSyrovelAvailable = entity.getSberSyrovelAvailable();
        this.mIsSbpAvailable = entity.getSbpAvailable();
        this.timezoneOffset = entity.getTimeZoneOffset();
        this.mapImageUrl = entity.getImage();
        this.isParkingActive = entity.getParkingActive();
        this.isTableActive = entity.getTableServiceActive();
        this.isKingDriveEnabled = entity.getKingDriveEnabled();
        this.canUsePromocode = entity.getPromocode();
        this.isTelnoTiaAvailable = entity.getTelnoTiaAvailable();
        if (entity.getAreas() != null) {
            // hashCode reads mId, so this call relies on the id having been assigned above.
            this.mAreas = GeoConverter.convertAreas(this.hashCode(), entity.getAreas());
        }
        if (entity.getParkingZone() != null) {
            this.parkingZone = GeoConverter.convertToLatLng(entity.getParkingZone());
        }
        calculateTimetableFields();
    }

    @Override
    @Nullable
    public Integer approximateDeliveryTime() {
        return mApproximateDeliveryTime;
    }

    @Override
    public void calculateTimetableFields() {
        // Day indexes come from the restaurant's zone, not the device's, so near midnight "today"
        // can differ from the phone's calendar day.
        DateTimeZone restaurantTimeZone = DateTimeZone.forOffsetHours(timezoneOffset);
        DateTime currentTime = DateTime.now(restaurantTimeZone);
        int todayIndex = currentTime.getDayOfWeek() - 1;
        // Joda numbers days 1 (Monday) to 7 (Sunday); Wednesday (3) gives today 2 and yesterday 1,
        // while Monday (1) gives -1, which wraps to 6 (Sunday).
        int yesterdayIndex = currentTime.getDayOfWeek() - 2 != -1 ? currentTime.getDayOfWeek() - 2 : 6;
        // The hall step runs first and may set mIsDelivery to false, but the delivery step always
        // reassigns mIsDelivery, so the delivery schedule decides it.
        calculateFieldsBasedOnTimetable(restaurantTimeZone, currentTime, todayIndex, yesterdayIndex);
        calculateDeliveryFieldBasedOnTimetable(restaurantTimeZone, currentTime, todayIndex, yesterdayIndex);
    }

    @Override
    public boolean canUsePromocode() {
        return canUsePromocode;
    }

    /**
     * A close time earlier than the open time means the hours cross midnight, for example
     * 10:00–02:00.
     */
    private boolean isWorkTimeIncludeMidnight() {
        return DateUtil.parseTime(mCloseTime).isBefore(DateUtil.parseTime(mOpenTime));
    }

    /**
     * Only hours are compared: with close 02:00 this is true at 01:40 and false at 15:00, as well
     * as at 02:30 because 2 is not greater than 2.
     */
    private boolean nowTimeIsBetweenMidnightAndClose() {
        return DateUtil.parseTime(mCloseTime).getHourOfDay() > DateTime.now().getHourOfDay();
    }

    /**
     * Chooses whether today's window or an overnight window from yesterday applies, then sets
     * mIsActive, isPickUpOrderAvailable and the open/close strings to match that window.
     */
    private void calculateFieldsBasedOnTimetable(DateTimeZone restaurantTimeZone, DateTime currentTime, int todayIndex, int yesterdayIndex) {
        // Without a hall schedule the restaurant is treated as closed, with empty times;
        // isPickUpOrderAvailable keeps its previous value.
        if (timetable == null || timetable.getHall() == null || timetable.getHall().size() == 0) {
            mOpenTime = "";
            mCloseTime = "";
            mIsAllDay = false;
            mIsActive = false;
            mIsDelivery = false;
            return;
        }

        // A non-empty list with fewer than seven entries throws here whenever the computed index
        // is out of range.
        RestaurantDayScheduleModel todaySchedule = timetable.getHall().get(todayIndex);
        RestaurantDayScheduleModel yesterdaySchedule = timetable.getHall().get(yesterdayIndex);

        mIsActive = todaySchedule.isActive();

        if (mIsActive) {
            // All-day schedules skip the time comparison completely; the strings are copied as
            // given.
            if (todaySchedule.isAllTime()) {
                mIsAllDay = true;
                isPickUpOrderAvailable = true;
                mOpenTime = todaySchedule.getTimeFrom();
                mCloseTime = todaySchedule.getTimeTill();
            } else {
                // Both windows are placed on the current date in the restaurant zone; yesterday's
                // window is then moved back one day.
                DateTime from = getDateTimeByHHmm(currentTime, todaySchedule.getTimeFrom(), restaurantTimeZone);
                DateTime tillVariable = getDateTimeByHHmmss(currentTime, todaySchedule.getTimeTill(), restaurantTimeZone);
                DateTime fromYesterday = null;
                if (yesterdaySchedule.getTimeFrom() != null) {
                    fromYesterday = getDateTimeByHHmm(currentTime, yesterdaySchedule.getTimeFrom(), restaurantTimeZone).minusDays(1);
                }
                DateTime tillYesterday = null;
                if (yesterdaySchedule.getTimeTill() != null) {
                    tillYesterday = getDateTimeByHHmmss(currentTime, yesterdaySchedule.getTimeTill(), restaurantTimeZone).minusDays(1);
                }

                // For an overnight window such as 18:00–02:00, the close moves to tomorrow's 02:00
                // so that "from" comes before "till".
                if (from.isAfter(tillVariable)) {
                    tillVariable = tillVariable.plusDays(1);
                }

                // Yesterday's 20:00–03:00 becomes yesterday 20:00 to today 03:00, which can still
                // cover the current early-morning time.
                if (fromYesterday != null && tillYesterday != null && fromYesterday.isAfter(tillYesterday)) {
                    tillYesterday = tillYesterday.plusDays(1);
                }

                // Yesterday's working hours may still be running after midnight
                if (fromYesterday != null && tillYesterday != null && currentTime.isBefore(tillYesterday)) {
                    // At 01:30 with yesterday's 20:00–03:00, yesterday's window decides: the
                    // restaurant is active and the strings show 20:00 and 03:00, even if today's
                    // schedule starts later.
                    mIsActive = currentTime.isAfter(fromYesterday) && currentTime.isBefore(tillYesterday);
                    isPickUpOrderAvailable = currentTime.isAfter(fromYesterday) && currentTime.isBefore(tillYesterday);
                    mOpenTime = yesterdaySchedule.getTimeFrom();
                    mCloseTime = yesterdaySchedule.getTimeTill();
                } else {
                    // Strict comparisons are used, so exactly at the opening instant the
                    // restaurant is not yet counted as open.
                    mIsActive = currentTime.isAfter(from) && currentTime.isBefore(tillVariable);
                    isPickUpOrderAvailable = currentTime.isAfter(from) && currentTime.isBefore(tillVariable);
                    mOpenTime = todaySchedule.getTimeFrom();
                    mCloseTime = todaySchedule.getTimeTill();
                }
            }
        } else {
            // A day marked inactive keeps mIsActive false; this branch only picks which opening
            // and closing strings to show.
            if (todaySchedule.getTimeTill() != null) {
                DateTime closeTime = getDateTimeByHHmmss(currentTime, todaySchedule.getTimeTill(), restaurantTimeZone);
                if (currentTime.isAfter(closeTime)) {
                    int todayIndexVar = todayIndex;
                    // Walks forward up to seven days, wrapping Sunday (6) to Monday (0), to the
                    // next active day; if no day is active, it ends back on today's entry.
                    for (int i = 0; i < 7; i++) {
                        if (todayIndexVar < 6) {
                            todayIndexVar += 1;
                        } else {
                            todayIndexVar = 0;
                        }
                        todaySchedule = timetable.getHall().get(todayIndexVar);
                        if (todaySchedule.isActive()) {
                            break;
                        }
                    }

                    // If the schedule found has null times, the strings from the previous
                    // calculation are kept.
                    if (todaySchedule.getTimeFrom() != null) {
                        mOpenTime = todaySchedule.getTimeFrom();
                    }

                    if (todaySchedule.getTimeTill() != null) {
                        mCloseTime = todaySchedule.getTimeTill();
                    }
                } else {

                    // Before today's closing time the strings show today's own entry even though
                    // the day is inactive.
                    if (todaySchedule.getTimeFrom() != null) {
                        mOpenTime = todaySchedule.getTimeFrom();
                    }
                    mCloseTime = todaySchedule.getTimeTill();
                }
            }
        }
    }

    /**
     * Mirrors the hall logic for the delivery schedule, and adds the ordering cut-off that applies
     * before closing.
     */
    private void calculateDeliveryFieldBasedOnTimetable(DateTimeZone restaurantTimeZone, DateTime currentTime, int todayIndex, int yesterdayIndex) {
        if (deliveryTimetable == null || deliveryTimetable.size() == 0) {
            mIsDelivery = false;
            isDeliveryOrderAvailable = false;
            return;
        }

        RestaurantDayScheduleModel todaySchedule = deliveryTimetable.get(todayIndex);
        RestaurantDayScheduleModel yesterdaySchedule = deliveryTimetable.get(yesterdayIndex);

        mIsDelivery = todaySchedule.isActive();

        // All-day delivery and inactive days skip the window checks and are handled by the else
        // branch.
        if (mIsDelivery && !todaySchedule.isAllTime()) {
            DateTime from = getDateTimeByHHmm(currentTime, todaySchedule.getTimeFrom(), restaurantTimeZone);
            DateTime tillVariable = getDateTimeByHHmmss(currentTime, todaySchedule.getTimeTill(), restaurantTimeZone);
            DateTime fromYesterday = null;
            if (yesterdaySchedule.getTimeFrom() != null) {
                fromYesterday = getDateTimeByHHmm(currentTime, yesterdaySchedule.getTimeFrom(), restaurantTimeZone).minusDays(1);
            }
            DateTime tillYesterday = null;
            if (yesterdaySchedule.getTimeTill() != null) {
                tillYesterday = getDateTimeByHHmmss(currentTime, yesterdaySchedule.getTimeTill(), restaurantTimeZone).minusDays(1);
            }

            if (from.isAfter(tillVariable)) {
                tillVariable = tillVariable.plusDays(1);
            }

            if (fromYesterday != null && tillYesterday != null && fromYesterday.isAfter(tillYesterday)) {
                tillYesterday = tillYesterday.plusDays(1);
            }

            if (fromYesterday != null && tillYesterday != null && currentTime.isBefore(tillYesterday)) {
                mIsDelivery = currentTime.isAfter(fromYesterday) && currentTime.isBefore(tillYesterday);
                // With yesterday's 20:00–03:00 at 02:50, delivery is running but ordering has
                // stopped, since 02:50 is not before 02:45.
                isDeliveryOrderAvailable = currentTime.isAfter(fromYesterday) && currentTime.isBefore(tillYesterday.minusMinutes(ALLOWED_TO_DELIVERY_MINUTES_BEFORE_CLOSING));
            } else {
                mIsDelivery = currentTime.isAfter(from) && currentTime.isBefore(tillVariable);
                isDeliveryOrderAvailable = currentTime.isAfter(from) && currentTime.isBefore(tillVariable.minusMinutes(ALLOWED_TO_DELIVERY_MINUTES_BEFORE_CLOSING));
            }
        } else {
            // Here mIsDelivery is true only for an active all-day schedule, so ordering is open
            // exactly in that case.
            isDeliveryOrderAvailable = mIsDelivery && todaySchedule.isAllTime();
        }
    }

    /**
     * Parses an HH:mm string, moves it from the parser's default date to the year and day of
     * copyYMD, then keeps the wall-clock fields but puts them in timeZone; a null or unparsable
     * string returns the device's current time.
     */
    private DateTime getDateTimeByHHmm(DateTime copyYMD, String hhmm, DateTimeZone timeZone) {
        try {
            if (hhmm == null)
                return DateTime.now();
            DateTime time = DateTime.parse(hhmm, dateTimeFormatterHHmm);
            // Adjusting the year first and then the day of year keeps the difference correct even
            // across leap years, because the day offset is measured within the target year.
            time = time.plusYears(copyYMD.getYear() - time.getYear());
            time = time.plusDays(copyYMD.getDayOfYear() - time.getDayOfYear());
            return time.withZoneRetainFields(timeZone);
        } catch (Exception e) {
            return DateTime.now();
        }
    }

    /**
     * Same date transfer as getDateTimeByHHmm for closing times; a null string fails on equals
     * and, like a bad format, falls back to the device's current time.
     */
    private DateTime getDateTimeByHHmmss(DateTime copyYMD, String hhmmss, DateTimeZone timeZone) {
        try {
            // The HH field accepts only 0–23, so "24:00" becomes the last second of the day; any
            // other value such as "22:00" gets ":00" appended to make "22:00:00".
            if (hhmmss.equals("24:00")) {
                hhmmss = "23:59:59";
            } else {
                hhmmss = hhmmss + ":00";
            }
            DateTime time = DateTime.parse(hhmmss, dateTimeFormatterHHmmss);
            time = time.plusYears(copyYMD.getYear() - time.getYear());
            time = time.plusDays(copyYMD.getDayOfYear() - time.getDayOfYear());
            return time.withZoneRetainFields(timeZone);
        } catch (Exception e) {
            return DateTime.now();
        }
    }

    private static DateTime getDefaultCloseDateTime() {
        DateTimeZone CETFormattedDate = DateTimeZone.forID(CENTRAL_EUROPE_TIMEZONE);
        return LocalDateTime.now(CETFormattedDate).withHourOfDay(23).withMinuteOfHour(59).toDateTime(CETFormattedDate);
    }

    private static DateTime getDefaultOpenDateTime() {
        DateTimeZone CETFormattedDate = DateTimeZone.forID(CENTRAL_EUROPE_TIMEZONE);
        return LocalDateTime.now(CETFormattedDate).withHourOfDay(0).withMinuteOfHour(0).toDateTime(CETFormattedDate);
    }

    @Override
    public List<DeliveryOrderType> getAvailableTakeutOrderTypes() {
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
        // Any subclass instance is accepted, and only ids are compared, so two objects with a null
        // id are equal.
        if (!GeneralRestaurant.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        final GeneralRestaurant other = (GeneralRestaurant) o;
        if (this.mId == null ? other.mId != null : !this.mId.equals(other.mId)) {
            return false;
        }
        return true;
    }

    /**
     * By id, as equals is, so equal restaurants share a hash.
     */
    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public List<List<PolygonOptions>> getAreas() {
        return mAreas;
    }

    @Override
    public String getAxaptaId() {
        return axaptaId;
    }

    @Override
    public IId getCityId() {
        return mCityId;
    }

    @Override
    public DateTime getCloseDateTime() {
        // Builds the close instant from the stored string; if the hours cross midnight and the
        // current hour is not in the after-midnight part, the close moves to the next day.
        if (!TextUtils.isEmpty(mCloseTime)) {
            try {
                DateTime closeTime = DateUtil.parseTime(mCloseTime, DateTimeZone.forOffsetHours(timezoneOffset));
                // With 10:00–02:00 at 15:00, the 02:00 close moves a day later so that it comes
                // after the current time; at 01:00 it is left as it is.
                if (isWorkTimeIncludeMidnight() && !nowTimeIsBetweenMidnightAndClose()) {
                    closeTime = closeTime.plusDays(1);
                }
                return closeTime;
            } catch (Exception e) {
                Logger.e(e);
                return DEFAULT_CLOSE_TIME;
            }
        } else {
            return DEFAULT_CLOSE_TIME;
        }
    }

    @Override
    public DateTime getCloseDateTimeAllowedToOrder() {
        // Orders are refused 30 minutes before the close computed by getCloseDateTime, and payment
        // 5 minutes before it.
        return getCloseDateTime().minusMinutes(30);
    }

    @Override
    public DateTime getCloseDateTimeAllowedToPay() {
        return getCloseDateTime().minusMinutes(5);
    }

    @Override
    public boolean isSyrovelActive() {
        return mIsSyrovelAvailable;
    }

    @Override
    public String getCloseTime() {
        return mCloseTime;
    }

    public List<RestaurantDayScheduleModel> getDeliveryTimetable() {
        return deliveryTimetable;
    }

    @Override
    public int getDistance() {
        return mDistance;
    }

    @Override
    public String getFormattedDistance(Context context) {
        // 0 or less and Integer.MAX_VALUE give an empty string; 850 is shown in meters; 2500 is
        // passed as 2.5 to the kilometer format.
        if (mDistance <= 0 || mDistance == Integer.MAX_VALUE) {
            return "";
        } else if (mDistance < METERS_IN_KILOMETER) {
            return String.format(context.getString(R.string.restaurant_distance_m), mDistance);
        } else {
            return String.format(context.getString(R.string.restaurant_distance_km), ModelUtil.getThousandsSeparatedMetersString((double) mDistance / 1000));
        }
    }

    @Override
    public String getFormattedDistanceWithoutDot(Context context) {
        if (mDistance <= 0 || mDistance == Integer.MAX_VALUE) {
            return "";
        } else if (mDistance < METERS_IN_KILOMETER) {
            return String.format(context.getString(R.string.restaurant_distance_m_without_dot), mDistance);
        } else {
            return String.format(context.getString(R.string.restaurant_distance_km_without_dot), ModelUtil.getThousandsSeparatedMetersString((double) mDistance / 1000));
        }
    }

    @Override
    public String getFormattedPhone() {
        return phone == null ? "" : phone;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public String getInn() {
        return mInn;
    }

    @Override
    public LatLng getLocation() {
        // A new LatLng is built from the coordinates on each call.
        return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    @Override
    public String getMapImageUrl() {
        return mapImageUrl == null ? "" : mapImageUrl;
    }

    @Override
    public String getName() {
        return mName == null ? "" : mName;
    }

    @Override
    public DateTime getOpenDateTime() {
        if (!TextUtils.isEmpty(mOpenTime)) {
            try {
                DateTime openTime = DateUtil.parseTime(mOpenTime, DateTimeZone.forOffsetHours(timezoneOffset));
                // In the after-midnight part of an overnight schedule, the opening belongs to the
                // previous day, so it moves back one day.
                if (isWorkTimeIncludeMidnight() && nowTimeIsBetweenMidnightAndClose()) {
                    openTime = openTime.minusDays(1);
                }
                return openTime;
            } catch (Exception e) {
                Logger.e(e);
                return DEFAULT_OPEN_TIME;
            }
        } else {
            return DEFAULT_OPEN_TIME;
        }
    }

    @Override
    public String getOpenTime() {
        return mOpenTime;
    }

    @Override
    public List<LatLng> getParkingZone() {
        return parkingZone;
    }

    @Override
    public RestaurantWeekScheduleModel getTimetable() {
        return timetable;
    }

    @Override
    public boolean hasCorrectLongId() {
        // Id 0 is what the null-entity constructor leaves, so it does not count as a real
        // restaurant id.
        return getId() != null && getId() != 0L;
    }

    @Override
    public boolean isActions() {
        return mIsActions;
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public boolean isAllDay() {
        return mIsAllDay;
    }

    @Override
    public boolean isAppAvailable() {
        // This returns the delivery-schedule flag, the same value that isDelivery returns.
        return mIsDelivery;
    }

    @Override
    public boolean isBlockedByMenuNotExists() {
        return mIsBlockedByMenuNotExists;
    }

    @Override
    public boolean isBreakfast() {
        return mBreakfast;
    }

    @Override
    public boolean isChildrenParty() {
        return mChildrenParty;
    }

    @Override
    public boolean isChildrenRoom() {
        return mChildrenRoom;
    }

    public boolean isCurrentRestaurantMobile() {
        return isMobile() && hasCorrectLongId();
    }

    @Override
    public boolean isDefault() {
        return mIsDefault;
    }

    @Override
    public boolean isDelivery() {
        return mIsDelivery;
    }

    @Override
    public boolean isDeliveryOrderAvailable() {
        // Recomputing refreshes every derived field as a side effect, including mIsActive and the
        // open/close strings.
        calculateTimetableFields();
        return isDeliveryOrderAvailable;
    }

    @Override
    public boolean isDummy() {
        // The comparison unboxes mId, so the result depends on the id being set; the null-entity
        // constructor sets it to 0.
        return mId == 0;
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
    public boolean isMobile() {
        return mIsMobile;
    }

    @Override
    public boolean isParkingActive() {
        return isParkingActive;
    }

    @Override
    public boolean isPickUpOrderAvailable() {
        calculateTimetableFields();
        return isPickUpOrderAvailable;
    }

    @Override
    public boolean isReadyForCheckout() {
        // isActive is the value stored at the last recomputation; this method does not refresh it.
        return this.isActive() && !this.isBlockedByMenuNotExists();
    }

    @Override
    public boolean isSberSyrovelAvailable() {
        return mIsSyrovelAvailable;
    }

    @Override
    public boolean isSbpAvailable() {
        return mIsSbpAvailable;
    }

    @Override
    public boolean isTableActive() {
        return isTableActive;
    }

    @Override
    public boolean isTakeOutOrderAvailable(DeliveryOrderType deliveryOrderType) {
        // A single timestamp is used for both bounds so the open and close checks refer to the
        // same instant.
        long currentMilliseconds = System.currentTimeMillis();
        return this.isActive() && this.isMobile() && this.isReadyForCheckout()
                && this.getOpenDateTime().isBefore(currentMilliseconds)
                && this.getCloseDateTime().isAfter(currentMilliseconds)
                && checkOrderDeliveryTypeAvailability(deliveryOrderType);
    }

    @Override
    public boolean isWifi() {
        return mIsWifi;
    }

    @Override
    public boolean isTelnoTiaAvailable() {
        return isTelnoTiaAvailable;
    }

    @Override
    @Nullable
    public Long minimalOrderPrice() {
        return mMnimalOrderPrice;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    @Override
    public void setDistance(int distance) {
        mDistance = distance;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setLocation(Coordinates location) {
        mLocation = location;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "GeneralRestaurant{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                super.toString() +
                '}';
    }

    /**
     * Static comparators that fit Comparator method references; city order follows IId.compareTo.
     */
    public static int compareByCity(IRestaurant r1, IRestaurant r2) {
        return r1.getCityId().compareTo(r2.getCityId());
    }

    public static int compareByDistance(IRestaurant r1, IRestaurant r2) {
        return Integer.compare(r1.getDistance(), r2.getDistance());
    }

    private boolean checkOrderDeliveryTypeAvailability(DeliveryOrderType deliveryOrderType) {
        // Each order type needs its own flag; KING_DRIVE accepts either of its two flags, and any
        // other type gives false.
        return ((deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING && isParkingActive)
                || (deliveryOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE && isTableActive)
                || (deliveryOrderType == DeliveryOrderType.KING_DRIVE && (isKingDriveEnabled || isKingDrive()))
                ||  (deliveryOrderType == DeliveryOrderType.RESTAURANT && this.isActive()));
    }
}
