/*
 * Stores per-user values in one SharedPreferences: the avatar uri, profile-filling dialog data as
 * Gson JSON, purchase and popup flags, and string sets of order ids, story ids and serialized
 * promotions. Set entries are read, copied into a new HashSet, changed and written back, because
 * Android forbids modifying the set returned by getStringSet. Ids are kept as decimal strings and
 * parsed back where a Long is needed. Every write goes through apply, so it reaches disk
 * asynchronously while later reads see the in-memory value at once.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData

class AppPrefsForCurrentUserDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {

    companion object {
        const val APP_PREFS_FOR_CURRENT_USER_NAME = "bk_APP_PREFS_FOR_CURRENT_USER"

        private const val CONFIG_AVATAR_URI_KEY = "config.avatar.uri"
        private const val USER_PURCHASED_SOMETHING_KEY =
            "user.USER_PURCHASED_SOMETHING"
        private const val PREF_ORDER_POSITION_TRACKING_STATE_KEY =
            "OrderPref.PREF_ORDER_POSITION_TRACKING_STATE"
        private const val PREF_WATCHED_STORIES_KEY = "PREF_WATCHED_STORIES"
        private const val VIEWED_PROMOTIONS_KEY = "VIEWED_PROMOTIONS_KEY"
        private const val FIRST_USER_CAR_POPUP_WAS_SHOWN_KEY =
            "user.FIRST_USER_CAR_POPUP_WAS_SHOWN"
        private const val LOGGED_ORDERS_IDS_KEY = "locally.logged.orders.ids"
        private const val ORDER_IDS_WHERE_TIPS_DIALOG_WAS_SHOWN =
            "ORDER_IDS_WHERE_TIPS_DIALOG_WAS_SHOWN"
        private const val PROFILE_FILLING_UP_DIALOG_DATA_KEY =
            "PROFILE_FILLING_UP_DIALOG_NAME_KEY"
        private const val IS_PROFILE_FILLING_UP_DIALOG_REQUIRED_KEY =
            "IS_PROFILE_FILLING_UP_DIALOG_REQUIRED"

    }

    fun savePhotoUri(uri: Uri?) {
        // A null uri leaves any stored value untouched.
        uri ?: return
        preferences.edit().putString(CONFIG_AVATAR_URI_KEY, uri.toString()).apply()
    }

    fun getPhotoUri(): Uri? {
        val uri = preferences.getString(CONFIG_AVATAR_URI_KEY, null)
        // Both a missing key and the empty string written by deletePhotoUri read back as null.
        return if (TextUtils.isEmpty(uri)) null else Uri.parse(uri)
    }

    fun deletePhotoUri() {
        // Stores an empty string instead of removing the key, which getPhotoUri treats as absent.
        preferences.edit().putString(CONFIG_AVATAR_URI_KEY, "").apply()
    }

    fun getProfileFillingDialogData(): FillUpProfileSlideDownDialogData? {
        val type = object : TypeToken<FillUpProfileSlideDownDialogData>() {}.type
        return try {
            // With nothing stored the empty default is parsed, and Gson returns null for empty
            // input; only malformed JSON reaches the catch.
            gson.fromJson(
                preferences.getString(PROFILE_FILLING_UP_DIALOG_DATA_KEY, ""),
                type
            )
        } catch (exception: JsonSyntaxException) {
            Logger.e(exception)
            null
        }
    }

    fun setProfileFillingDialogData(data: FillUpProfileSlideDownDialogData) {
        preferences.edit().let { editor ->
            gson.toJson(data).also {
                editor.putString(PROFILE_FILLING_UP_DIALOG_DATA_KEY, it)
            }
            editor.apply()
        }
    }

    fun setProfileFillingDialogRequired(isRequired: Boolean) {
        preferences.edit().let { editor ->
            editor.putBoolean(IS_PROFILE_FILLING_UP_DIALOG_REQUIRED_KEY, isRequired)
            editor.apply()
        }
    }

    fun isProfileFillingDialogRequired(): Boolean =
        preferences.getBoolean(IS_PROFILE_FILLING_UP_DIALOG_REQUIRED_KEY, false)

    fun isUserPurchasedSomething(): Boolean =
        preferences.getBoolean(USER_PURCHASED_SOMETHING_KEY, false)

    /**
     * Compares by decimal string, the same form markOrderAsLoggedLocally writes.
     */
    fun isOrderLoggedLocally(orderId: Long): Boolean =
        preferences.getStringSet(LOGGED_ORDERS_IDS_KEY, emptySet())?.let {
            it.isNotEmpty() && it.contains(orderId.toString())
        } ?: false

    fun markOrderAsLoggedLocally(loggedId: Long) {
        val loggedIdString = loggedId.toString()
        (preferences.getStringSet(LOGGED_ORDERS_IDS_KEY, HashSet()) ?: HashSet())
            .let {
                // An id that is already stored causes no write.
                if (!it.contains(loggedIdString)) {
                    // Example: with ids 1, 2, 3 stored, adding 4 keeps four entries; adding 5 then
                    // sees size 4, clears, and stores only 5, so no more than four ids are kept.
                    HashSet(it).apply {
                        // Start over once more than three ids are stored
                        if (it.size > 3) {
                            clear()
                        }
                        add(loggedIdString)
                    }.also {
                        preferences.edit().putStringSet(LOGGED_ORDERS_IDS_KEY, it).apply()
                    }
                }
            }
    }

    fun setUserPurchasedSomething() {
        preferences.edit().putBoolean(USER_PURCHASED_SOMETHING_KEY, true).apply()
    }

    fun savePositionTrackingStateForOrder(orderId: Long?) {
        // The non-null assertion relies on getStringSet returning the HashSet default when the key
        // is absent.
        preferences.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE_KEY, HashSet())!!.let {
            if (!it.contains(orderId.toString())) {
                HashSet(it).apply {
                    add(orderId.toString())
                }.also {
                    // The old key is removed first, then the copied set is written, as two
                    // separate applies.
                    preferences.edit().remove(PREF_ORDER_POSITION_TRACKING_STATE_KEY).apply()
                    preferences.edit().putStringSet(PREF_ORDER_POSITION_TRACKING_STATE_KEY,
                        it
                    ).apply()
                }
            }
        }
    }

    fun resetPositionTrackingStateForOrder(orderId: Long?) {
        preferences.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE_KEY, HashSet())!!.let {
            if (it.contains(orderId.toString())) {
                HashSet(it).apply {
                    remove(orderId.toString())
                }.also {
                    preferences.edit().remove(PREF_ORDER_POSITION_TRACKING_STATE_KEY).apply()
                    // When the last id goes, the key stays removed rather than holding an empty
                    // set.
                    if (it.isNotEmpty()) {
                        preferences.edit().putStringSet(PREF_ORDER_POSITION_TRACKING_STATE_KEY,
                            it
                        ).apply()
                    }
                }
            }
        }
    }

    /**
     * Each stored string is parsed to a Long and compared; a value that does not parse ends the
     * loop and the method returns false.
     */
    fun getPositionTrackingStateByOrder(orderId: Long?): Boolean {
        val state = preferences.getStringSet(PREF_ORDER_POSITION_TRACKING_STATE_KEY, HashSet())
        try {
            for (stateOrderId in state!!) {
                if (stateOrderId!!.toLong() == orderId) {
                    return true
                }
            }
        } catch (ignored: NullPointerException) {
        } catch (ignored: NumberFormatException) {
        }
        return false
    }

    fun saveWatchedStory(id: Long) {
        // The empty default lets the first story create the key, and a repeated id collapses in
        // the set.
        getWatchedStoriesFromPrefs()?.let {
            HashSet(it).apply {
                add(id.toString())
            }.also {
                preferences.edit().putStringSet(PREF_WATCHED_STORIES_KEY, it).apply()
            }
        }
    }

    /**
     * Parsing stops at the first entry that is not a number and returns the ids added so far; the
     * list follows the set's iteration order.
     */
    fun getWatchedStories(): List<Long> = arrayListOf<Long>().also {
        try {
            getWatchedStoriesFromPrefs()?.forEach { viewedStoryId ->
                it.add(viewedStoryId.toLong())
            }
        } catch (_: NumberFormatException) { }
    }

    private fun getWatchedStoriesFromPrefs(): MutableSet<String>? {
        return preferences.getStringSet(PREF_WATCHED_STORIES_KEY, HashSet())
    }

    fun savePromotionsWithAddedCoupons(promotions: List<Promotion>) {
        // Promotions with identical JSON collapse into one entry, and the previous set is
        // replaced, not merged.
        promotions.map { Gson().toJson(it) }.toSet().also {
            preferences.edit().remove(VIEWED_PROMOTIONS_KEY).apply()
            preferences.edit().putStringSet(VIEWED_PROMOTIONS_KEY, it).apply()
        }
    }

    fun clearPromotions() {
        preferences.edit().remove(VIEWED_PROMOTIONS_KEY).apply()
    }

    /**
     * Entries are parsed with a new Gson instance rather than the injected one; the list follows
     * the set's iteration order.
     */
    fun getPromotions(): List<Promotion> {
        val viewedPromotions = preferences.getStringSet(VIEWED_PROMOTIONS_KEY, HashSet())?.map {
            // TODO gson
            Gson().fromJson(it, Promotion::class.java)
        } ?: emptyList()
        return viewedPromotions
    }

    /**
     * A promotion is identified by its whole JSON text, so the same promotion with any field
     * changed is added as another entry.
     */
    fun savePromotionViewedByUser(viewedPromotion: Promotion) {
        (preferences.getStringSet(VIEWED_PROMOTIONS_KEY, HashSet()) ?: emptySet()).let { viewedIds ->
            // TODO gson
            Gson().toJson(viewedPromotion).let {
                if (!viewedIds.contains(it)) {
                    HashSet(viewedIds).apply {
                        add(it)
                    }.also {
                        preferences.edit().remove(VIEWED_PROMOTIONS_KEY).apply()
                        preferences.edit().putStringSet(VIEWED_PROMOTIONS_KEY, it).apply()
                    }
                }
            }
        }
    }

    fun setFirstUserCarPopupShown(wasShown: Boolean) {
        preferences.edit().putBoolean(FIRST_USER_CAR_POPUP_WAS_SHOWN_KEY, wasShown).apply()
    }

    fun wasFirstUserCarPopupShown() =
        preferences.getBoolean(FIRST_USER_CAR_POPUP_WAS_SHOWN_KEY, false)

    /**
     * Always writes, even when the id is already present; the set absorbs the duplicate.
     */
    fun saveOrderIdWhereTipsDialogWasShown(orderId: Long) {
        (preferences.getStringSet(ORDER_IDS_WHERE_TIPS_DIALOG_WAS_SHOWN, HashSet()) ?: HashSet())
            .let { ordersIds ->
                HashSet(ordersIds).apply {
                    add(orderId.toString())
                }.also {
                    preferences.edit().putStringSet(ORDER_IDS_WHERE_TIPS_DIALOG_WAS_SHOWN, it).apply()
                }
            }
    }

    /**
     * Matches on the decimal string that saveOrderIdWhereTipsDialogWasShown stores.
     */
    fun isTipsDialogWasShownForThisOrder(orderId: Long) =
        preferences.getStringSet(ORDER_IDS_WHERE_TIPS_DIALOG_WAS_SHOWN, emptySet())?.find {
            orderId.toString() == it
        } != null

    fun clear() {
        // Removes every key in this preferences object: avatar uri, flags, dialog data and all id
        // sets.
        preferences.edit().clear().apply()
    }
}
