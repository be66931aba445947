/*
 * Declares the analytics entry point. Callers build an IAnalyticsEvent through event,
 * popupScreenEvent or openScreenEvent. They then hand it to one of the logEvent overloads or to a
 * per-service logger such as logAmplitudeEvent. It also holds mutable source strings and boolean
 * flags shared by all callers, user-property setters, and a list of up-sale goods exposed as an
 * Observable of UpSaleEntity.
 */
package ru.welnonix.model.analytics.analytics_interface

import io.reactivex.Observable
import org.json.JSONObject
import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity
import ru.welnonix.model.analytics.analytics_impl.AnalyticsType

interface IAnalyticsCommander {

    /**
     * Emits the up-sale list; addUpSale, removeUpSale and clearUpSales are the declared operations
     * that change it.
     */
    val upSales: Observable<List<UpSaleEntity>>

    var amplitudeCouponSourceFrom: String
    var amplitudeDishSourceFrom: String

    var isFromSearch: Boolean
    var isFromCoupons: Boolean
    var isFromBigCoupon: Boolean

    fun event(eventName: String?): IAnalyticsEvent

    fun popupScreenEvent(eventName: String?): IAnalyticsEvent

    fun openScreenEvent(eventName: String?): IAnalyticsEvent

    fun logEvent(eventType: String?, eventProperties: JSONObject?, groups: JSONObject)

    fun logEvent(eventType: String?, eventProperties: JSONObject?)

    fun logEvent(eventType: String?)

    fun logEvent(event: IAnalyticsEvent?)

    fun logEventFromMap(eventType: String?, eventProperties: HashMap<String, Any?>)

    fun logEventFromMap(event: IAnalyticsEvent?)

    fun logAmplitudeEvent(event: IAnalyticsEvent?)

    fun logAppsFlyerEvent(event: IAnalyticsEvent?)

    fun logAppMetricaEvent(event: IAnalyticsEvent?)

    fun logMapJsonParamsEvent(event: IAnalyticsEvent?)

    /**
     * Takes an AnalyticsType so the caller names one target, which the other map-based overloads
     * do not.
     */
    fun logSingleEventFromMap(event: IAnalyticsEvent?, type: AnalyticsType)

    fun logAmplitudeRevenue(
        id: String?,
        price: Long,
        type: String?
    )

    fun setUserProperties(
        properties: IAnalyticsUserProperties?
    )

    /**
     * Takes no argument, so the properties must come from account state the implementation already
     * holds.
     */
    fun setUserPropertiesFromCurrentAccount()

    // Список сопутствий

    fun addUpSale(goodId: Long?, goodName: String?, source: String?)

    /**
     * Takes no name, so removal is keyed only by goodId and source.
     */
    fun removeUpSale(goodId: Long?, source: String?)

    fun clearUpSales()
}
