/*
 * Shows a full-width popup, built on BaseTutorialPopup, for a restaurant passed in as extra args.
 * It displays the restaurant's name with its open status and hours, plus the takeout types it
 * offers. createTutorialView inflates the layout and fills both text views from that one
 * restaurant, then setupTutorialView wires the two buttons to the Moxy presenter. The presenter
 * reports back through the view interface: it either closes the popup, or navigates to the menu
 * and then closes. When destroyed, the popup asks a MainActivity host to show its last-order state
 * again.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider
import ru.welnonix.R
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.MainNavigationTargets
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.getColor

@AndroidEntryPoint(BaseTutorialPopup::class)
class AutofillNearestRestaurantPopup: Hilt_AutofillNearestRestaurantPopup(), AutofillNearestRestaurantView {

    /**
     * providePresenter reads this provider when Moxy asks for the presenter, so it must be
     * injected by then; reading an uninitialized lateinit throws.
     */
    @Inject
    lateinit var presenterProvider: Provider<AutofillNearestRestaurantPresenter>

    /**
     * Set by AutofillNearestRestaurantPopup$$PresentersBinder. Only the button listeners read it.
     */
    @InjectPresenter
    lateinit var presenter: AutofillNearestRestaurantPresenter

    @ProvidePresenter
    fun providePresenter(): AutofillNearestRestaurantPresenter = presenterProvider.get()

    override fun isFullScreenWidth(): Boolean = true

    override fun createTutorialView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_nearest_restaurant_popup, container, false)

        val nearestRestaurantNameView = view.findViewById<TextView>(R.id.nearestRestaurantNamePlace)
        val availablePickupTypesView = view.findViewById<TextView>(R.id.nearestRestaurantAvailablePickupTypes)

        // This one restaurant object feeds both renderers below, and nothing reads it after this
        // method returns.
        val restaurant = extractExtraArgs<GeneralRestaurant>()

        renderRestaurantInfo(nearestRestaurantNameView, restaurant)
        renderAvailablePickupTypes(availablePickupTypesView, restaurant)

        return view
    }

    /**
     * The buttons only forward clicks. The presenter logs analytics first and then calls back
     * startToChangeRestaurant or closeScreen.
     */
    override fun setupTutorialView(view: View) {
        val changeRestaurantButton = view.findViewById<ButtonView>(R.id.nearestRestaurantChangeRestaurantButton)
        val selectThisRestaurantButton = view.findViewById<ButtonView>(R.id.nearestRestaurantSelectThisRestaurantButton)

        selectThisRestaurantButton.setOnClickListener {
            presenter.onNearestRestaurantSelected()
        }

        changeRestaurantButton.setOnClickListener {
            presenter.onChangeRestaurantClicked()
        }
    }

    override fun closeScreen() {
        closePopup(tag)
    }

    override fun startToChangeRestaurant() {
        // Navigation runs before closeScreen, while the popup is still attached and
        // requireActivity can still return the host.
        MainActivity.navigate(
            requireActivity(),
            MainNavigationTargets.Menu.defaultTarget,
            true
        )
        closeScreen()
    }

    /**
     * The safe cast means any host other than MainActivity is skipped instead of causing a
     * ClassCastException.
     */
    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as? MainActivity)?.setLastOrderStateVisible()
    }

    /**
     * Builds the name, a space, a small success-colored open label, a no-break space, and then the
     * hours or the all-day text in the secondary color.
     */
    private fun buildRestaurantNameWithOpenTime(restaurant: GeneralRestaurant): SpannedString {
        val restaurantDateTimeInfo = if (restaurant.isAllDay) requireContext().getString(R.string.all_day)
        else requireContext().getString(
            R.string.restaurant_opened_hours,
            DateUtil.getTimeString(restaurant.openDateTime),
            DateUtil.getTimeString(restaurant.closeDateTime)
        )
        val restaurantDateTimeInfoText = replaceSpaceWithNoBreakingSpace(restaurantDateTimeInfo)

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(restaurant.name)
        spannableStringBuilder.append(getString(R.string.space))

        // This is the start offset of the open label. For a seven-character name and a
        // one-character space it is 8, so both spans cover from 8 to 8 plus the label's length.
        val openStatusLength = spannableStringBuilder.length
        spannableStringBuilder.append(getString(R.string.restaurant_is_open_title))
        // With an EXCLUSIVE end, text appended afterwards does not extend the span, so the
        // no-break space and the hours keep normal size and color.
        spannableStringBuilder.setSpan(ForegroundColorSpan(getColor(R.color.colorSuccess)), openStatusLength, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(RelativeSizeSpan(0.7f), openStatusLength, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(getString(R.string.nbsp))

        // This marks where the hours start, so the secondary color covers only them and not the
        // name or the label.
        val timeLength = spannableStringBuilder.length
        spannableStringBuilder.append(restaurantDateTimeInfoText)
        spannableStringBuilder.setSpan(ForegroundColorSpan(getColor(R.color.colorTextSecondary)), timeLength, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(spannableStringBuilder)
    }

    /**
     * Maps the four handled order types to localized labels; any other type yields an empty
     * string.
     */
    private fun getTakeoutNameByType(type: DeliveryOrderType): String {
        return when (type) {
            DeliveryOrderType.KING_DRIVE_PARKING -> requireContext().getString(R.string.delivery_type_king_drive_parking)
            DeliveryOrderType.RESTAURANT_TO_TABLE -> requireContext().getString(R.string.delivery_type_delivery_to_table)
            DeliveryOrderType.RESTAURANT -> requireContext().getString(R.string.delivery_type_self_pickup)
            DeliveryOrderType.KING_DRIVE -> requireContext().getString(R.string.delivery_type_king_drive)
            else -> ""
        }
    }

    /**
     * Replaces each occurrence of the space resource with the no-break-space resource, so the
     * hours are not split across lines when the text wraps.
     */
    private fun replaceSpaceWithNoBreakingSpace(stringWithSpaces: String): String {
        return stringWithSpaces.replace(getString(R.string.space), getString(R.string.nbsp))
    }

    private fun renderAvailablePickupTypes(view: TextView, restaurant: GeneralRestaurant) {
        // Labels keep the list's order and are joined with ", ". An empty list leaves only the
        // title visible.
        val availablePickupTypesFormatted = restaurant.availableTakeutOrderTypes.joinToString(", ") { getTakeoutNameByType(it) }

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.available_takeout_specified_title))
        val takeoutTypesLength = spannableStringBuilder.length
        spannableStringBuilder.append(availablePickupTypesFormatted)
        spannableStringBuilder.setSpan(ForegroundColorSpan(view.getColor(R.color.colorSuccess)), takeoutTypesLength, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        view.text = SpannedString(spannableStringBuilder)
    }

    private fun renderRestaurantInfo(view: TextView, restaurant: GeneralRestaurant) {
        // Shows only the plain name when the restaurant is not all-day and openTime is empty.
        // All-day restaurants always get the styled line with the all-day text.
        view.text = if (!restaurant.isAllDay && TextUtils.isEmpty(restaurant.openTime))
            restaurant.name
        else
            buildRestaurantNameWithOpenTime(restaurant)
    }
}
