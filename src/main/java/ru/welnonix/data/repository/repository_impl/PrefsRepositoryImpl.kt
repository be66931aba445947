/*
 * Persists app settings and per-user state in eight SharedPreferences files opened from the
 * application context, and exposes them through the typed getters and setters of PrefsRepository.
 * Structured values such as the configuration, the Mindbox credentials, the tech-works list and
 * the user record are stored as JSON text and parsed on each read, with syntax errors logged and
 * mapped to null or an empty list. The session id and install id are kept in fields: the session
 * id is new for each instance, and the install id is read back or created during construction.
 * Setting the Firebase token also pushes it through a PublishSubject, and nearly every write goes
 * through apply.
 */
package ru.welnonix.data.repository.repository_impl

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException as n
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.HashSet
import java.util.UUID
import javax.inject.Inject
import org.joda.time.DateTime
import ru.welnonix.data.network.DateTimeTypeConverter
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.model.model_impl.KingoGameModel
import ru.welnonix.util.Logger2
import ru.welnonix.util.VersionUtil

/**
 * Hilt injects the application context. Every preference file below is opened from it in property
 * initializers, which Kotlin runs in declaration order before the init block further down, so that
 * block can read mConfigPrefs and mUserPrefs.
 */
class PrefsRepositoryImpl @Inject constructor(@ApplicationContext context: Context) : PrefsRepository {
    /**
     * Held only in memory. Each new instance starts with a fresh random UUID, updateSessionId
     * replaces it, and setSessionId overrides it without persisting anything.
     */
    private var sessionId: String = createNewUUID()
    /**
     * Filled by the init block from CONFIG_INSTALL_UUID, which creates and stores a UUID on first
     * construction, so the value stays the same across instances until the config file is cleared.
     * setAppInstanceId changes only this in-memory copy.
     */
    private var appInstanceId: String? = null

    override fun getSessionId(): String = sessionId

    override fun setSessionId(value: String) {
        sessionId = value
    }

    override fun getAppInstanceId(): String? = appInstanceId

    override fun setAppInstanceId(value: String?) {
        appInstanceId = value
    }
    /**
     * Computed once in the init block by comparing the stored LAST_VERSION_SHOWN_AS_UPDATABLE
     * string with a fixed literal. setNewVersionAvailableAsShown clears it and stores that
     * literal, so later instances also start with false.
     */
    private var isNewVersionAvailableNotShownYet: Boolean = false
    /**
     * Emits each token passed to setFirebaseToken. As a PublishSubject it delivers only tokens set
     * after subscription and replays nothing, so a late subscriber should read getFirebaseToken
     * for the current value.
     */
    private val firebaseSetSignal: PublishSubject<String> = PublishSubject.create()
    /**
     * These are eight separate files. clearUserPrefs wipes only this one and loggedIdsPrefs, so
     * config, Firebase, filter, game, last-order and analytics values survive it.
     */
    private val mUserPrefs: SharedPreferences = context.getSharedPreferences(USER_PREFS_NAME, Context.MODE_PRIVATE)
    private val mConfigPrefs: SharedPreferences = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
    private val mFirebasePrefs: SharedPreferences = context.getSharedPreferences(FIREBASE_PREFS_NAME, Context.MODE_PRIVATE)
    private val mLastOrderPrefs: SharedPreferences = context.getSharedPreferences(LAST_ORDER_PREFS_NAME, Context.MODE_PRIVATE)
    private val loggedIdsPrefs: SharedPreferences = context.getSharedPreferences(LOGGED_IDS_PREFS_NAME, Context.MODE_PRIVATE)
    private val mGameKingoPrefs: SharedPreferences = context.getSharedPreferences(GAME_KINGO_PREFS_NAME, Context.MODE_PRIVATE)
    private val mFiltersPrefs: SharedPreferences = context.getSharedPreferences(PREFS_FILTERS, Context.MODE_PRIVATE)
    private val analyticsPrefs: SharedPreferences = context.getSharedPreferences(ANALYTICS_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Assigned in the init block, which is why this val has no initializer here.
     */
    private val mGson: Gson

    /**
     * Text copy of the user id. getUserData and setUserData refresh it, and clearUserPrefs sets it
     * to an empty string.
     */
    private var mUserId: String? = null

    /**
     * Snapshot, taken at construction, of whether CONFIG_DATA existed. It feeds isFirstRun and is
     * changed only by setFirstRun.
     */
    private var hasSavedPrefs: Boolean = false

    /**
     * With no stored CONFIG_CONFIGURATION_LAST_UPDATE, the default Long.MIN_VALUE makes this true.
     * Otherwise it is true once the current time passes the timestamp written by
     * setConfigurationUpdated(true): stored 1000 and now 1001 gives true.
     */
    val isCanUpdateConfiguration: Boolean
        get() = System.currentTimeMillis() > mConfigPrefs.getLong(CONFIG_CONFIGURATION_LAST_UPDATE, Long.MIN_VALUE)


    /**
     * With no stored timeout timestamp the status may update; after a timeout, only once
     * KINGO_MAP_STATUS_TIMEOUT has passed.
     */
    override fun isCanUpdateKingoGameMapStatus(): Boolean =
        !mGameKingoPrefs.contains(GAME_KINGO_TIMEOUT_RETURNED_TIMESTAMP) || System.currentTimeMillis() > mGameKingoPrefs.getLong(GAME_KINGO_TIMEOUT_RETURNED_TIMESTAMP, Long.MIN_VALUE) + KingoGameModel.KINGO_MAP_STATUS_TIMEOUT


    /**
     * True when no configuration JSON was present at construction, or when CONFIG_FIRST_RUN is
     * unset or true. After setFirstRun(false) both parts are false, so this returns false even if
     * no configuration has been saved.
     */
    override fun isFirstRun(): Boolean =
        !hasSavedPrefs || mConfigPrefs.getBoolean(CONFIG_FIRST_RUN, true)

    override fun isOrderReviewEnable(): Boolean =
        mConfigPrefs.getBoolean(CONFIG_ORDER_REVIEW_NOTIFY, false)

    override fun getSavedOrderReviewDays(): Long =
        mConfigPrefs.getLong(CONFIG_ORDER_REVIEW_DAYS, 0)

    override fun getUserToken(): String? =
        mUserPrefs.getString(USER_ENCRYPTED_TOKEN_KEY, null)

    @Deprecated("")
    override fun getUserMaybeEncryptedToken(): String? =
        mUserPrefs.getString(USER_MAYBE_ENCRYPTED_TOKEN_KEY, null)

    /**
     * Unlike getUserToken, this defaults to an empty string rather than null when the key is
     * absent.
     */
    @Deprecated("")
    override fun getNotEncryptedUserToken(): String? =
        mUserPrefs.getString(USER_TOKEN_KEY, "")

    /**
     * The elvis covers the platform-typed return, so an absent key yields an empty string.
     */
    override fun getFirebaseToken(): String =
        mFirebasePrefs.getString(FIREBASE_TOKEN_DATA, "") ?: ""

    /**
     * Returns 1 until setAuthTryCount has stored a value.
     */
    override fun getAuthTryCount(): Int =
        mUserPrefs.getInt(USER_AUTH_TRY_COUNT, 1)

    override fun isFirebaseTokenRegistered(): Boolean =
        mFirebasePrefs.getBoolean(FIREBASE_TOKEN_REGISTERED_DATA, false)

    /**
     * Deserializes the JSON written by setConfigPrefs with a plain Gson. An absent key reads as an
     * empty string, which Gson turns into null, and a syntax error caught as n is logged and also
     * yields null.
     */
    override fun getConfigPrefs(): JsonConfiguration? {
            var config: JsonConfiguration? = null
            val gson = Gson()
            val data = mConfigPrefs.getString(CONFIG_DATA, "")
            try {
                config = gson.fromJson(data, JsonConfiguration::class.java)
            } catch (exc: n) {
                Logger2.logError(exc)
            }

            return config
        }

    override fun isNewVersionFlowActive(): Boolean =
        mConfigPrefs.getBoolean(IS_NEW_VERSION_FLOW_ACTIVE, false)

    override fun isFirstTimeKingoGameStart(): Boolean =
        mGameKingoPrefs.getBoolean(GAME_KINGO_FIRST_START, true)

    /**
     * Returns exactly ten flags in a fixed order: nearest, open, delivery, wifi, king drive,
     * children party, children room, breakfast, parking, table. getDeliveryOderTypeByFilters and
     * saveCurrentOrderType read this list by position, so reordering it breaks both. Any missing
     * flag reads false.
     */
    override fun getRestaurantFiltersFromPref(): List<Boolean> {
            val preferences = ArrayList<Boolean>()
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_NEAREST_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_OPEN_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_DELIVERY_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_WIFI_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_KING_DRIVE_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_CHILDREN_PARTY_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_CHILDREN_ROOM_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_BREAKFAST_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_PARKING_FILTER, false))
            preferences.add(mFiltersPrefs.getBoolean(PREF_IS_TABLE_FILTER, false))
            return preferences
        }

    /**
     * Passes only the four order-type flags to DeliveryOrderType.getActiveTypeFrom, which picks
     * the type. The other six filters play no part.
     */
    override fun getCurrentOrderType(): DeliveryOrderType =
        DeliveryOrderType.getActiveTypeFrom(
            mFiltersPrefs.getBoolean(PREF_IS_DELIVERY_FILTER, false),
            mFiltersPrefs.getBoolean(PREF_IS_KING_DRIVE_FILTER, false),
            mFiltersPrefs.getBoolean(PREF_IS_PARKING_FILTER, false),
            mFiltersPrefs.getBoolean(PREF_IS_TABLE_FILTER, false)
        )

    /**
     * Index 2 is the delivery flag and index 4 the king drive flag, and delivery wins when both
     * are set. Parking and table flags are not consulted, so after
     * saveCurrentOrderType(KING_DRIVE_PARKING) this returns RESTAURANT.
     */
    override fun getDeliveryOderTypeByFilters(): DeliveryOrderType {
            val preferencesList = getRestaurantFiltersFromPref()
            return if (preferencesList[2]) {
                DeliveryOrderType.DELIVERY
            } else {
                if (preferencesList[4]) DeliveryOrderType.KING_DRIVE else DeliveryOrderType.RESTAURANT
            }
        }

    /**
     * Follows the same pattern as getConfigPrefs for the credentials JSON: an absent value gives
     * null, and a syntax error is logged and also gives null.
     */
    override fun getMindboxCredentials(): JsonMindboxRegisterResponse? {
            val localGson = GsonBuilder().create()
            val stringCredentials = mConfigPrefs.getString(CONFIG_MINDBOX_CREDENTIALS, "")
            var jsonCredentials: JsonMindboxRegisterResponse? = null
            try {
                jsonCredentials = localGson.fromJson(stringCredentials, JsonMindboxRegisterResponse::class.java)
            } catch (exc: n) {
                Logger2.logError(exc)
            }

            return jsonCredentials
        }

    override fun getFirebaseTokenSetSignal(): Observable<String> =
        firebaseSetSignal

    /**
     * Returns null both for an absent key and for the empty string that deletePhotoUri stores, so
     * deleted and never-set look the same to callers.
     */
    override fun getPhotoUri(): Uri? {
            var uriStr: String? = mConfigPrefs.getString(CONFIG_AVATAR_URI, null)
            return if (!TextUtils.isEmpty(uriStr)) Uri.parse(uriStr) else null
        }

    /**
     * Reads the stored user JSON and picks a format by which key the top-level object has. With no
     * stored string, or an object with neither key, it falls back to GeneralUserData(). Text that
     * is not valid JSON, or not an object, throws from the parser or getAsJsonObject, since
     * nothing here catches it.
     */
    override fun getUserData(): GeneralUserData {
            val userStr = mUserPrefs.getString(USER_DATA, null)
            // Current format contains "id"; the legacy format stores fields under obfuscated keys
            val data = userStr?.let {
                val userJsonObject = JsonParser().parse(it)
                if (userJsonObject.getAsJsonObject().has("id"))
                    Gson().fromJson(userStr, GeneralUserData::class.java)
                else if (userJsonObject.getAsJsonObject().has("udat0a")) {
                        // Legacy records are mapped key by key into constructor positions, and a
                        // missing key becomes an empty string or false. The positions passed as
                        // literal empty strings or null never come from the record. The udat6g
                        // flag is applied afterward through setIsUserNotifiedAboutEmail.
                        GeneralUserData(
                            userJsonObject.getAsJsonObject().get("udat0a").asInt,
                            if (userJsonObject.getAsJsonObject().has("udat5f"))
                                userJsonObject.getAsJsonObject().get("udat5f").asString
                            else "",
                            if (userJsonObject.getAsJsonObject().has("udat2c"))
                                userJsonObject.getAsJsonObject().get("udat2c").asString
                            else "",
                            "",
                            if (userJsonObject.getAsJsonObject().has("udat3d"))
                                userJsonObject.getAsJsonObject().get("udat3d").asString
                            else "",
                            "",
                            if (userJsonObject.getAsJsonObject().has("udat4e"))
                                userJsonObject.getAsJsonObject().get("udat4e").asString
                            else "",
                            "",
                            if (userJsonObject.getAsJsonObject().has("udat7h"))
                                userJsonObject.getAsJsonObject().get("udat7h").asString
                            else "",
                            if (userJsonObject.getAsJsonObject().has("udat8i"))
                                userJsonObject.getAsJsonObject().get("udat8i").asBoolean
                            else false,
                            null
                        ).also { u->    u.setIsUserNotifiedAboutEmail(if (userJsonObject.getAsJsonObject().has("udat6g")) userJsonObject.getAsJsonObject().get("udat6g").asBoolean else false) }
                    } else null

            } ?: GeneralUserData()
            // Reading the user also refreshes mUserId, so mUserId follows whichever record
            // getUserData last returned, including the fallback.
            mUserId = data.id.toString()
            return data
        }

    override fun getUserBonusBalance(): Long =
        mUserPrefs.getLong(USER_BONUS_BALANCE, 0L)

    /**
     * Defaults to an empty string, not null, until setAppVersion has run. wasAppUpdated and
     * shouldShowWhatsNew both hand this stored value to VersionUtil.
     */
    override fun getAppVersion(): String? =
        mConfigPrefs.getString(CONFIG_APP_VERSION, "")

    /**
     * Registers the same DateTimeTypeAdapter as setAlriNoInfo so DateTime fields round-trip.
     * Absent data or a syntax error gives an empty list rather than null.
     */
    @Synchronized
    override fun getAlriNoInfo(): List<JsonTechWork> {
            val gson = GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
                .create()
            val alriNo = mConfigPrefs.getString(CONFIG_TECH_WORKS, "")
            var result: List<JsonTechWork>? = null

            try {
                result = gson.fromJson(alriNo,
                    object : TypeToken<ArrayList<JsonTechWork>>() {}.type
                )
            } catch (parseException: n) {
                Logger2.logError(parseException)
            }

            return result ?: ArrayList()
        }

    /**
     * Returns the stored set, or a fresh empty HashSet when the key is absent. SharedPreferences
     * forbids modifying the returned instance, so writers copy it first, as saveWatchedStory does.
     */
    private val watchedStoriesFromPrefs: MutableSet<String>?
        get() = mUserPrefs.getStringSet(PREF_WATCHED_STORIES, HashSet())


    /**
     * Must stay below the SharedPreferences initializers above, since Kotlin runs initializers and
     * init blocks top to bottom and this block reads mConfigPrefs and mUserPrefs.
     */
    init {
        Logger2.log(TAG, "PrefsRepositoryImpl: ")

        // Only the presence of the key matters here; the configuration content is not parsed.
        hasSavedPrefs = mConfigPrefs.contains(CONFIG_DATA)

        // The first construction on a device generates and stores the install UUID, and later ones
        // read it back. apply updates the in-memory map at once, so reads in this process see the
        // value before the disk write finishes.
        if (!mConfigPrefs.contains(CONFIG_INSTALL_UUID)) {
            appInstanceId = createNewUUID()
            mConfigPrefs.edit()
                .putString(CONFIG_INSTALL_UUID, appInstanceId)
                .apply()
        } else  appInstanceId = mConfigPrefs.getString(CONFIG_INSTALL_UUID, "")

        // True unless the stored string equals this exact literal, so an empty or absent value
        // counts as not shown.
        isNewVersionAvailableNotShownYet = "9.12.0.g_12533" != mUserPrefs.getString(LAST_VERSION_SHOWN_AS_UPDATABLE, "")

        // Builds the Gson kept in mGson, with DateTimeTypeConverter registered for DateTime.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
        mGson = builder.create()
    }

    private fun createNewUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Kept in the config file, not analyticsPrefs, under ANALYTICS_AMPLITUDE_ENABLED, and defaults
     * to false.
     */
    override fun isAmplitudeAvailable(): Boolean {
        return mConfigPrefs.getBoolean(ANALYTICS_AMPLITUDE_ENABLED, false)
    }

    override fun saveAmplitudeAvailability(isEnabled: Boolean) {
        mConfigPrefs.edit().putBoolean(ANALYTICS_AMPLITUDE_ENABLED, isEnabled).apply()
    }

    /**
     * Only one refused order number is kept, and saveLastRefuseNotifiedOrderId overwrites it, so
     * this is true only for the most recently saved number. A null argument returns false whatever
     * was saved.
     */
    override fun isOrderRefuseNotified(orderNumber: String?): Boolean {
        return orderNumber != null && mLastOrderPrefs.getString(LAST_REFUSED_ORDER_NOTIFY_DATA, "") == orderNumber
    }

    /**
     * Leaves the configuration, Firebase, filter, game and analytics preferences untouched. The
     * two files are cleared by separate applies.
     */
    override fun clearUserPrefs() {
            mUserId = ""
        mUserPrefs.edit().clear().apply()
        loggedIdsPrefs.edit().clear().apply()
    }

    /**
     * An absent set reads as empty and gives false. The id is compared as its decimal string,
     * matching how markOrderAsLoggedLocally stores it.
     */
    override fun isOrderLoggedLocally(orderId: Long): Boolean {
        val orderIdString = orderId.toString()

        val loggedIds = loggedIdsPrefs.getStringSet(LOGGED_ORDERS_IDS, emptySet())

        return loggedIds != null && !loggedIds.isEmpty() && loggedIds.contains(orderIdString)
    }

    /**
     * Passing true stores the current time, which feeds isCanUpdateConfiguration. Passing false
     * removes the key, so that check falls back to Long.MIN_VALUE and returns true.
     */
    override fun setConfigurationUpdated(updated: Boolean) {
        if (updated)
            mConfigPrefs.edit().putLong(CONFIG_CONFIGURATION_LAST_UPDATE, System.currentTimeMillis()).apply()
        else
            mConfigPrefs.edit().remove(CONFIG_CONFIGURATION_LAST_UPDATE).apply()
    }

    /**
     * Keeps the in-memory hasSavedPrefs consistent with the stored flag, so isFirstRun reflects
     * the change within this instance.
     */
    override fun setFirstRun(firstRun: Boolean) {
            hasSavedPrefs = !firstRun

        mConfigPrefs.edit().putBoolean(CONFIG_FIRST_RUN, firstRun).apply()
    }

    /**
     * Pairs with isCanUpdateKingoGameMapStatus: true records now as the start of the wait, and
     * false removes the key so updates are allowed at once.
     */
    override fun setKingoGameTimeoutReturned(timeoutReturned: Boolean) {
        if (timeoutReturned)
            mGameKingoPrefs.edit().putLong(GAME_KINGO_TIMEOUT_RETURNED_TIMESTAMP, System.currentTimeMillis()).apply()
        else
            mGameKingoPrefs.edit().remove(GAME_KINGO_TIMEOUT_RETURNED_TIMESTAMP).apply()
    }

    override fun setOrderReview(orderReviewNotifyEnable: Boolean) {
        mConfigPrefs.edit().putBoolean(CONFIG_ORDER_REVIEW_NOTIFY, orderReviewNotifyEnable).apply()
    }

    /**
     * The !! means a null argument throws NullPointerException before anything is written.
     */
    override fun saveOrderReviewDays(orderReviewNotifyDays: Long?) {
        mConfigPrefs.edit().putLong(CONFIG_ORDER_REVIEW_DAYS, orderReviewNotifyDays!!).apply()
    }

    override fun setFirstTimeKingoGameStart(firstTime: Boolean) {
        mGameKingoPrefs.edit().putBoolean(GAME_KINGO_FIRST_START, firstTime).apply()
    }

    /**
     * The grand id's decimal text is itself the key in the Kingo game file; for example, grandId 5
     * uses key "5". These entries sit beside the named game keys, and unknown ids read as false.
     */
    override fun isKingoGameGrandResultsSeenByUser(grandId: Int): Boolean {
        return mGameKingoPrefs.getBoolean(grandId.toString(), false)
    }

    override fun setKingoGameGrandResultsSeenByUser(grandId: Int, seen: Boolean) {
        mGameKingoPrefs.edit().putBoolean(grandId.toString(), seen).apply()
    }

    override fun isShowedUserBlockedPopup(): Boolean {
        return mGameKingoPrefs.getBoolean(GAME_KINGO_USER_BLOCKED_POPUP_SHOWED, false)
    }

    override fun setShowedUserBlockedPopup(shown: Boolean) {
        mGameKingoPrefs.edit().putBoolean(GAME_KINGO_USER_BLOCKED_POPUP_SHOWED, shown).apply()
    }

    /**
     * Keeps a small rolling record. The set is copied because the returned instance must not be
     * modified, and when it already holds more than three ids it is emptied before adding. Four
     * ids therefore fit, and a fifth new id leaves a set holding only that id. An id already
     * present causes no write.
     */
    override fun markOrderAsLoggedLocally(loggedId: Long) {

        val orderIdString = loggedId.toString()

        var loggedIds: MutableSet<String>? = loggedIdsPrefs.getStringSet(LOGGED_ORDERS_IDS, HashSet())?.let { HashSet(it) }

        if (loggedIds == null) {
            loggedIds = HashSet()
        }


        if (!loggedIds.contains(orderIdString)) {
            if(loggedIds.size > 3)
                loggedIds.clear()

            loggedIds.add(loggedId.toString())
            loggedIdsPrefs.edit().putStringSet(LOGGED_ORDERS_IDS, loggedIds).apply()
        }
    }

    override fun isCrownsPurchaseExists(): Boolean {
        return mUserPrefs.getBoolean(WAS_CROWN_PURCHASE_DONE, false)
    }

    override fun wasFirstUserCarPopupShown(): Boolean {
        return mUserPrefs.getBoolean(FIRST_USER_CAR_POPUP_WAS_SHOWN, false)
    }

    override fun setFirstUserCarPopupShown(wasShown: Boolean) {
        mUserPrefs.edit().putBoolean(FIRST_USER_CAR_POPUP_WAS_SHOWN, wasShown).apply()
    }

    /**
     * Parses each stored string as a Long. A NumberFormatException ends the loop, so only ids
     * parsed before the bad entry are returned, in whatever order the set iterates.
     */
    override fun getWatchedStories(): List<Long> {
        val stories = ArrayList<Long>()

        val storiesStrings = watchedStoriesFromPrefs

        if (storiesStrings != null) {
            try {
                for (id in storiesStrings) {
                    stories.add(java.lang.Long.parseLong(id))
                }
            } catch (ex: NumberFormatException) {

            }

        }
        return stories
    }

    /**
     * Copies before adding because the set from getStringSet must not be modified. Adding an id
     * that is already present stores an identical set.
     */
    override fun saveWatchedStory(id: Long) {
        val ids = HashSet(watchedStoriesFromPrefs!!)

        ids.add(id.toString())
        mUserPrefs.edit().putStringSet(PREF_WATCHED_STORIES, ids).apply()
    }

    /**
     * A null argument removes the key, since putString with null acts as remove, and
     * isOrderRefuseNotified then reads an empty string.
     */
    override fun saveLastRefuseNotifiedOrderId(orderNumber: String?) {
        mLastOrderPrefs.edit().putString(LAST_REFUSED_ORDER_NOTIFY_DATA, orderNumber).apply()
    }

    /**
     * Updates both the in-memory flag and the stored string, so the answer holds for this instance
     * and for future ones.
     */
    override fun setNewVersionAvailableAsShown() {
        isNewVersionAvailableNotShownYet = false

        mUserPrefs.edit().putString(LAST_VERSION_SHOWN_AS_UPDATABLE, "9.12.0.g_12533").apply()
    }

    /**
     * True when VersionUtil.validateAppVersion rejects the stored version, or when "6.0.0" is
     * higher than it. The right-hand comparison runs only after the stored value has passed
     * validation.
     */
    override fun shouldShowWhatsNew(): Boolean {
        val appVersion = mConfigPrefs.getString(CONFIG_APP_VERSION, "")

        return !VersionUtil.validateAppVersion(appVersion) || VersionUtil.validateAppVersion("6.0.0") && VersionUtil.versionIsHigher("6.0.0", appVersion!!)
    }

    override fun updateSessionId() {
            sessionId = createNewUUID()
    }

    /**
     * Writes a fixed version string. Call it only after wasAppUpdated has read the old value,
     * since afterwards the stored and compared strings are identical.
     */
    override fun setAppVersion() {
            mConfigPrefs.edit().putString(CONFIG_APP_VERSION, "9.12.0.g").apply()
    }

    @Deprecated("")
    override fun setNotEncryptedUserToken(token: String) {
        mUserPrefs.edit().putString(USER_TOKEN_KEY, token).apply()
    }

    override fun setAuthTryCount(count: Int) {
        mUserPrefs.edit().putInt(USER_AUTH_TRY_COUNT, count).apply()
    }

    /**
     * A null configuration is written as the JSON text null, which getConfigPrefs parses back as
     * null. Writing this key makes hasSavedPrefs true for the next instance, but the current
     * instance's value does not change.
     */
    override fun setConfigPrefs(jsonConf: JsonConfiguration?) {
        val json = Gson().toJson(jsonConf)
        mConfigPrefs.edit()
            .putString(CONFIG_DATA, json)
            .apply()
    }

    override fun setNewVersionFlowActive(isActive: Boolean) {
        mConfigPrefs.edit().putBoolean(IS_NEW_VERSION_FLOW_ACTIVE, isActive).apply()
    }

    /**
     * As with setConfigPrefs, null is stored as the JSON text null and reads back as null.
     */
    override fun setMindboxCredentials(credentials: JsonMindboxRegisterResponse?) {
        val str = GsonBuilder().create().toJson(credentials)
        mConfigPrefs.edit()
            .putString(CONFIG_MINDBOX_CREDENTIALS, str)
            .apply()
    }

    /**
     * The value is written before the signal fires, and apply updates the in-memory map
     * immediately, so a subscriber that calls getFirebaseToken sees the new token.
     */
    override fun setFirebaseToken(token: String) {
        mFirebasePrefs.edit()
            .putString(FIREBASE_TOKEN_DATA, token)
            .apply()

        firebaseSetSignal.onNext(token)
    }

    /**
     * Sets only the key read by getUserToken; the deprecated token keys keep whatever they held.
     */
    override fun setUserToken(token: String) {
        mUserPrefs.edit()
            .putString(USER_ENCRYPTED_TOKEN_KEY, token)
            .apply()
    }

    /**
     * Stores an empty string rather than removing the key, and getPhotoUri treats the two cases
     * the same.
     */
    override fun deletePhotoUri() {
        mConfigPrefs.edit()
            .putString(CONFIG_AVATAR_URI, "")
            .apply()
    }

    /**
     * Also stores the numeric id under USER_ID and updates mUserId. getUserData reads the JSON
     * back with Gson when the top-level object has an id key.
     */
    override fun setUserData(userData: GeneralUserData) {
            mUserId = userData.id.toString()
        val jsonString = userData.jsonString
        mUserPrefs.edit()
            .putString(USER_DATA, jsonString)
            .putInt(USER_ID, userData.id)
            .apply()
    }

    override fun setUserBonusBalance(amount: Long) {
        mUserPrefs.edit().putLong(USER_BONUS_BALANCE, amount).apply()
    }

    override fun setCrownPurchase(wasDone: Boolean) {
        mUserPrefs.edit().putBoolean(WAS_CROWN_PURCHASE_DONE, wasDone).apply()
    }

    override fun setFirebaseTokenRegistered(isRegistered: Boolean) {
        mFirebasePrefs.edit()
            .putBoolean(FIREBASE_TOKEN_REGISTERED_DATA, isRegistered)
            .apply()
    }

    /**
     * A null uri returns without writing, so it cannot clear a saved avatar; deletePhotoUri does
     * that.
     */
    override fun savePhotoUri(uri: Uri?) {
        var uriStr: String? = null

        if (uri == null)
            return

        uriStr = uri.toString()

        mConfigPrefs.edit()
            .putString(CONFIG_AVATAR_URI, uriStr)
            .apply()
    }

    /**
     * Selection points live in analyticsPrefs, which clearUserPrefs does not clear. Their getters
     * default to an empty string.
     */
    fun setCouponSelectedFrom(point: String?) {
        analyticsPrefs.edit()
            .putString(PREF_COUPON_SELECTION_POINT, point)
            .apply()
    }

    fun setDishSelectedFrom(point: String?) {
        analyticsPrefs.edit()
            .putString(PREF_DISH_SELECTION_POINT, point)
            .apply()
    }

    fun getDishSelectedFrom(): String? {
        return analyticsPrefs.getString(PREF_DISH_SELECTION_POINT, "")
    }

    fun getCouponSelectedFrom(): String? {
        return analyticsPrefs.getString(PREF_COUPON_SELECTION_POINT, "")
    }

    /**
     * Compares the fixed version string with the stored version, so it must run before
     * setAppVersion rewrites that stored value.
     */
    override fun wasAppUpdated(): Boolean {
        val savedVersion = this.appVersion
        return VersionUtil.versionIsHigher("9.12.0.g", savedVersion!!)
    }

    /**
     * Serializes with the same DateTimeTypeAdapter that getAlriNoInfo registers, keeping the write
     * and read formats in step.
     */
    override fun setAlriNoInfo(jsonAlriNo: MutableList<JsonTechWork>) {
        val gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
            .create()

        val alriNo = gson.toJson(jsonAlriNo)

        mConfigPrefs.edit()
            .putString(CONFIG_TECH_WORKS, alriNo)
            .apply()
    }

    override fun setUserAdWasShown(shown: Boolean) {
        mUserPrefs.edit()
            .putBoolean(WAS_AD_POPUP_SHOWN, shown)
            .apply()
    }

    /**
     * Is one-way, since no method in this class writes false. It is kept in the config file rather
     * than user prefs, so clearUserPrefs keeps it.
     */
    override fun setUserPurchasedSomething() {
        mConfigPrefs.edit().putBoolean(USER_PURCHASED_SOMETHING, true).apply()
    }

    override fun isUserPurchasedSomething(): Boolean {
        val purchasedSomething  = mConfigPrefs.getBoolean(USER_PURCHASED_SOMETHING, false)

         "user purchased something is: $purchasedSomething"

        return purchasedSomething
    }

    /**
     * Kept in user prefs, so clearUserPrefs resets it and isLoyaltyInformed returns false again.
     */
    fun setUserAsLoyaltyInformed() {
        mUserPrefs.edit().putBoolean(LOYALTY_INFORMED, true).apply()
    }

    fun isLoyaltyInformed(): Boolean {
        return mUserPrefs.getBoolean(LOYALTY_INFORMED, false)

    }


    override fun wasUserAdShown(): Boolean {
        return mUserPrefs.getBoolean(WAS_AD_POPUP_SHOWN, false)
    }

    /**
     * Returns the value computed at construction, or cleared by setNewVersionAvailableAsShown,
     * without rereading preferences.
     */
    fun isNewVersionAvailableNotShownYet(): Boolean {
        return isNewVersionAvailableNotShownYet
    }

    /**
     * Rewrites all ten filters from the order type. RESTAURANT turns on both nearest and open,
     * each other type sets only its own flag, and wifi, children party, children room and
     * breakfast keep their stored values from positions 3, 5, 6 and 7. A null type turns off every
     * type flag along with nearest and open.
     */
    override fun saveCurrentOrderType(orderType: DeliveryOrderType?) {
        val preferencesList = getRestaurantFiltersFromPref()
        saveFiltersToPrefs(
            orderType == DeliveryOrderType.RESTAURANT,
            orderType == DeliveryOrderType.RESTAURANT,
            orderType == DeliveryOrderType.DELIVERY,
            preferencesList[3],
            orderType == DeliveryOrderType.KING_DRIVE,
            preferencesList[5],
            preferencesList[6],
            preferencesList[7],
            orderType == DeliveryOrderType.KING_DRIVE_PARKING,
            orderType == DeliveryOrderType.RESTAURANT_TO_TABLE
        )
    }

    /**
     * One editor and one apply write all ten flags together, so readers never see a mix of old and
     * new flags from a single call.
     */
    override fun saveFiltersToPrefs(
        isNearest: Boolean,
        isOpen: Boolean,
        isDelivery: Boolean,
        isWifi: Boolean,
        isKingDrive: Boolean,
        isChildrenParty: Boolean,
        isChildrenRoom: Boolean,
        isBreakfast: Boolean,
        isParking: Boolean,
        isTable: Boolean
    ) {
        mFiltersPrefs.edit()
            .putBoolean(PREF_IS_NEAREST_FILTER, isNearest)
            .putBoolean(PREF_IS_OPEN_FILTER, isOpen)
            .putBoolean(PREF_IS_DELIVERY_FILTER, isDelivery)
            .putBoolean(PREF_IS_WIFI_FILTER, isWifi)
            .putBoolean(PREF_IS_KING_DRIVE_FILTER, isKingDrive)
            .putBoolean(PREF_IS_CHILDREN_PARTY_FILTER, isChildrenParty)
            .putBoolean(PREF_IS_CHILDREN_ROOM_FILTER, isChildrenRoom)
            .putBoolean(PREF_IS_BREAKFAST_FILTER, isBreakfast)
            .putBoolean(PREF_IS_PARKING_FILTER, isParking)
            .putBoolean(PREF_IS_TABLE_FILTER, isTable)
            .apply()
    }

    /**
     * Defaults to true, so the rate prompt is allowed until setShouldShowApplicationRate(false).
     * Because it lives in user prefs, clearUserPrefs brings that default back.
     */
    override fun shouldShowApplicationRate(): Boolean {
        return mUserPrefs.getBoolean(SHOULD_SHOW_APPLICATION_RATE, true)
    }

    override fun setShouldShowApplicationRate(show: Boolean) {
        mUserPrefs.edit().putBoolean(SHOULD_SHOW_APPLICATION_RATE, show).apply()
    }

    /**
     * Works on a copy of the stored id set. If the order's id is present (a null id is matched as
     * the text null), it is removed, the key is deleted, and the remaining ids are written back
     * only if any remain. The key therefore stays absent once the last id goes, and an unknown id
     * causes no write.
     */
    override fun resetPositionTrackingStateForOrder(orderId: Long?) {
        "reset - $orderId"

        val ids = mConfigPrefs.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE, HashSet<String>())?.let { HashSet(it) }
        if (ids!!.contains(orderId.toString())) {
            ids.remove(orderId.toString())

            mConfigPrefs.edit()
                .remove(PREF_ORDER_POSITION_TRACKING_STATE)
                .apply()
            if (!ids.isEmpty()) {
                mConfigPrefs.edit()
                    .putStringSet(PREF_ORDER_POSITION_TRACKING_STATE, ids)
                    .apply()
            }
        }
    }

    /**
     * Adds the id as decimal text, or as the text null for a null id, by deleting the key and then
     * writing the enlarged copy in two separate applies. An id already present causes no write.
     */
    override fun savePositionTrackingStateForOrder(orderId: Long?) {
        "save - $orderId"

        val ids = mConfigPrefs.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE, HashSet<String>())?.let { HashSet(it) }
        if (!ids!!.contains(orderId.toString())) {
            ids.add(orderId.toString())
            mConfigPrefs.edit()
                .remove(PREF_ORDER_POSITION_TRACKING_STATE)
                .apply()
            mConfigPrefs.edit()
                .putStringSet(PREF_ORDER_POSITION_TRACKING_STATE, ids)
                .apply()
        }
    }

    /**
     * Matches by parsing each stored string back to a Long, so a null orderId never matches. A
     * stored string that is not a number ends the search with false, even if a later entry would
     * have matched.
     */
    override fun getPositionTrackingStateByOrder(orderId: Long?): Boolean {
        val ids = mConfigPrefs.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE, HashSet())
        "get set size - " + ids!!.size
        try {
            for (id in ids) {
                if (java.lang.Long.parseLong(id) == orderId) {
                    return true
                }
            }
        } catch (ignore: NullPointerException) {
        } catch (ignore: NumberFormatException) {
        }

        return false
    }

    override fun markProfileFillingDialogWasShown() {
        mUserPrefs.edit().putBoolean(WAS_PROFILE_FILLING_UP_DIALOG_SHOWN, true).apply()

    }

    override fun wasProfileFillingDialogShown(): Boolean {
        return mUserPrefs.getBoolean(WAS_PROFILE_FILLING_UP_DIALOG_SHOWN, false)

    }

    /**
     * Stores the inverse of its argument: setDoNotDisturbMoreByLocation(true) writes false, and
     * canShowLocationRequest then returns false. Before any call, the default true allows the
     * request.
     */
    override fun setDoNotDisturbMoreByLocation(doNotDisturbMore: Boolean) {
            mConfigPrefs.edit().putBoolean(CONFIG_CAN_LOCATION_DISTURB, !doNotDisturbMore).apply()
    }

    override fun canShowLocationRequest(): Boolean {
        return mConfigPrefs.getBoolean(CONFIG_CAN_LOCATION_DISTURB, true)
    }

    /**
     * These keys and file names are the on-disk identity of stored values, so changing any string
     * here leaves existing data under the old name unread.
     */
    companion object {

        private val TAG = "PrefsRepositoryImpl"

        //===========================================================================================
        // User data
        //===========================================================================================
        private val USER_DATA = "user.data"
        private val USER_PURCHASED_SOMETHING = "user.USER_PURCHASED_SOMETHING"
        /**
         * Three token keys coexist, and only USER_ENCRYPTED_TOKEN_KEY has a reader and writer that
         * are not deprecated.
         */
        private val USER_TOKEN_KEY = "user.key"
        private val USER_ENCRYPTED_TOKEN_KEY = "user.new_encrypted_token_key"
        private val USER_MAYBE_ENCRYPTED_TOKEN_KEY = "user.encrypted_token_key"
        private val SHOULD_SHOW_APPLICATION_RATE = "user.apprate"
        private val USER_ID = "user.id"
        private val LOYALTY_INFORMED = "user.loyalty.informed"

        private val USER_PREFS_NAME = "bk_USER"

        private val PREFS_PREFIX = "bk"

        //===========================================================================================
        // Config data
        //===========================================================================================

        private val CONFIG_DATA = "config.data"
        private val CONFIG_TECH_WORKS = "config.tech_works"
        private val CONFIG_FIRST_RUN = "config.first_run"
        private val CONFIG_APP_VERSION = "config.app_version"
        private val CONFIG_INSTALL_UUID = "config.install.uuid"
        private val CONFIG_CAN_LOCATION_DISTURB = "config.location.can_disturb"
        private val CONFIG_CONFIGURATION_LAST_UPDATE = "config.last_update"
        private val CONFIG_AVATAR_URI = "config.avatar.uri"
        private val CONFIG_MINDBOX_CREDENTIALS = "config.mindbox.credentials"
        private val CONFIG_ORDER_REVIEW_NOTIFY = "config.order.review.notify"
        private val CONFIG_ORDER_REVIEW_DAYS = "config.order.review.days"
        private val CONFIG_PREFS_NAME = "bk_CONFIG"

        //===========================================================================================
        // Firebase data
        //===========================================================================================

        private val FIREBASE_TOKEN_DATA = "firebase.token.data"
        private val FIREBASE_TOKEN_REGISTERED_DATA = "firebase.token.registered.data"
        private val FIREBASE_PREFS_NAME = "bk_FIREBASE"

        //===========================================================================================
        // Order data
        //===========================================================================================

        private val LAST_REFUSED_ORDER_NOTIFY_DATA = "last.refused.order.notify.data"
        private val LAST_ORDER_PREFS_NAME = "bk_LASTORDER"
        private val LOGGED_IDS_PREFS_NAME = "bk_LOGGED_IDS"
        /**
         * Holds a string set of order ids, whose size markOrderAsLoggedLocally keeps small.
         */
        private val LOGGED_ORDERS_IDS = "locally.logged.orders.ids"
        private val WHATS_NEW_LATEST_VERSION = "6.0.0"
        private val IS_NEW_VERSION_FLOW_ACTIVE = "SplashScreen.IS_NEW_VERSION_FLOW_ACTIVE"
        /**
         * Lives in the config file, so the tracking set outlives clearUserPrefs.
         */
        private val PREF_ORDER_POSITION_TRACKING_STATE = "OrderPref.PREF_ORDER_POSITION_TRACKING_STATE"

        //===========================================================================================
        // Kingo game data
        //===========================================================================================

        private val GAME_KINGO_PREFS_NAME = "bk_GAME_KINGO"
        private val GAME_KINGO_FIRST_START = "game.kingo.first.start"
        /**
         * Holds a millisecond timestamp from System.currentTimeMillis, not a duration.
         */
        private val GAME_KINGO_TIMEOUT_RETURNED_TIMESTAMP = "game.kingo.timeout"
        private val GAME_KINGO_USER_BLOCKED_POPUP_SHOWED = "game.kingo.user_blocked_popup_showed"

        //===========================================================================================
        // Other user flags
        //===========================================================================================

        private val USER_BONUS_BALANCE = "user.bonus.balance_crowns"
        private val WAS_CROWN_PURCHASE_DONE = "WAS_CROWN_PURCHASE_DONE"
        private val FIRST_USER_CAR_POPUP_WAS_SHOWN = "user.FIRST_USER_CAR_POPUP_WAS_SHOWN"
        private val WAS_PROFILE_FILLING_UP_DIALOG_SHOWN = "WAS_PROFILE_FILLING_UP_DIALOG_SHOWN"
        private val LAST_VERSION_SHOWN_AS_UPDATABLE = "user.show.version.update"
        private val WAS_AD_POPUP_SHOWN = "user.was_ad_popup_shown"
        private val USER_AUTH_TRY_COUNT = "user.auth.truy.count"
        /**
         * Evaluates to "bkRestaurantFilterPresenter.PREFS_FILTERS", the file that holds all ten
         * filter flags.
         */
        private val PREFS_FILTERS = "bkRestaurantFilterPresenter" + ".PREFS_FILTERS"
        const val BASKET_PREFS_NAME = "bk_BASKET"

        //===========================================================================================
        // Analytics data
        //===========================================================================================
        private val ANALYTICS_PREFS_NAME = "bk_ANALYTICS"
        private val ANALYTICS_AMPLITUDE_ENABLED = "ANALYTICS_ENABLED"

        //===========================================================================================
        // Coupon and dish selection data
        //===========================================================================================

        private val PREF_COUPON_SELECTION_POINT = ANALYTICS_PREFS_NAME + ".COUPON_SELECTION_POINT"
        private val PREF_DISH_SELECTION_POINT = ANALYTICS_PREFS_NAME + ".DISH_SELECTION_POINT"

        //===========================================================================================
        // Filters data
        //===========================================================================================

        private val PREF_IS_NEAREST_FILTER = "RestaurantFilterPresenter.PREF_IS_NEAREST_FILTER"
        private val PREF_IS_OPEN_FILTER = "RestaurantFilterPresenter.PREF_IS_OPEN_FILTER"
        private val PREF_IS_DELIVERY_FILTER = "RestaurantFilterPresenter.PREF_IS_DELIVERY_FILTER"
        private val PREF_IS_WIFI_FILTER = "RestaurantFilterPresenter.PREF_IS_WIFI_FILTER"
        private val PREF_IS_KING_DRIVE_FILTER = "RestaurantFilterPresenter.PREF_IS_KING_DRIVE_FILTER"
        private val PREF_IS_CHILDREN_PARTY_FILTER = "RestaurantFilterPresenter.PREF_IS_CHILDREN_PARTY_FILTER"
        private val PREF_IS_CHILDREN_ROOM_FILTER = "RestaurantFilterPresenter.PREF_IS_CHILDREN_ROOM_FILTER"
        private val PREF_IS_BREAKFAST_FILTER = "RestaurantFilterPresenter.PREF_IS_BREAKFAST_FILTER"
        private val PREF_IS_PARKING_FILTER = "RestaurantFilterPresenter.PREF_IS_PARKING_FILTER"
        private val PREF_IS_TABLE_FILTER = "RestaurantFilterPresenter.PREF_IS_TABLE_FILTER"
        private val PREF_WATCHED_STORIES = "PREF_WATCHED_STORIES"

        //===========================================================================================
        // Bank card data
        //===========================================================================================

        private val BANKCARD_PREFS_NAME = "bk_BANKCARD"
    }

}
