/*
 * Shows a full-width tutorial popup about the nearest restaurant chosen for autofill.
 * createTutorialView takes a GeneralRestaurant from extractExtraArgs and fills the name, hours and
 * takeout-method fields, hiding the hours line when the restaurant has no time data.
 * getTakeoutNameByType supplies a label for each order type. setupTutorialView then wires two
 * buttons: one only closes the popup, the other opens MainActivity on the delivery root screen and
 * then closes it.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import navigation.RootFragmentType

import ru.welnonix.R
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.util.DateFormatter

class AutofillNearestRestorauntPopup : BaseTutorialPopup() {

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three TextViews found here are filled in below; the hours view's visibility is set
        // last, from the same hasTime flag that shapes the title.
        val view = inflater.inflate(R.layout.autofill_nearest_restaurant, container, false)
        val nameTv    = view.findViewById<TextView>(R.id.name)
        val timeTv    = view.findViewById<TextView>(R.id.open_time_tv)
        val takeoutTv = view.findViewById<TextView>(R.id.takeout_tv)

        // restaurant → GeneralRestaurant
        val restaurant: GeneralRestaurant = extractExtraArgs()
        val takeoutList = restaurant.availableTakeutOrderTypes

        // 1) способы получения заказа
        takeoutTv.text = takeoutList.joinToString(", ") {
            // Each order type becomes its label; a type with no label gives an empty string that
            // still takes a slot between the commas.
            getTakeoutNameByType(it)
        }

        // 2) рассчитываем hasTime
        val hasTime: Boolean = restaurant.isAllDay || !TextUtils.isEmpty(restaurant.openTime)

        // 3) формируем текст
        timeTv.text = when {
            // The all-day check comes first, so an all-day restaurant shows the hours string even
            // when isActive is also true. An active restaurant shows its closing time, and any
            // other shows its next opening time.
            restaurant.isAllDay -> requireContext().getString(R.string.hours)
            restaurant.isActive -> requireContext()
                .getString(
                    R.string.work_until,
                    DateFormatter.formatTime(restaurant.closeDateTime)
                )
            else -> requireContext()
                .getString(
                    R.string.will_be_work_from,
                    DateFormatter.formatTime(restaurant.openDateTime)
                )
        }

        // 4) заголовок
        nameTv.text =
            if (hasTime) {
                // The span covers the last three characters of "name, from-text, trailing space".
                // For a 12-character string it runs from index 9 to 12, so the colored part always
                // ends with that trailing space.
                SpannableString(
                    "${restaurant.name} ${requireContext().getString(R.string.text_from)} "
                ).also { span ->
                    // Логика выделения 3 последних символов:
                    span.setSpan(
                        ForegroundColorSpan(
                            requireContext().resources.getColor(R.color.color_primary)
                        ),
                        span.length - 3,
                        span.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                // With no time data the name is shown without the suffix or color, and the hours
                // line is hidden below.
                restaurant.name
            }

        // 5) Видимость времени
        timeTv.visibility = if (hasTime) View.VISIBLE else View.GONE

        return view
    }

    /**
     * Calls requireContext, so it works only while the popup is attached to a context.
     */
    fun getTakeoutNameByType(type: DeliveryOrderType): String = when (type) {
        DeliveryOrderType.KING_DRIVE              -> requireContext().getString(R.string.dialog_autofill_nearest_restoraunt_king_drive)
        DeliveryOrderType.RESTAURANT              -> requireContext().getString(R.string.dialog_autofill_nearest_restoraunt_in_restoraunt)
        DeliveryOrderType.RESTAURANT_TO_TABLE     -> requireContext().getString(R.string.dialog_autofill_nearest_restoraunt_to_table)
        DeliveryOrderType.KING_DRIVE_PARKING      -> requireContext().getString(R.string.dialog_autofill_nearest_restoraunt_king_drive_parking)
        else                                      -> ""
    }

    override fun setupTutorialView(view: View) {

        val closeButton = view.findViewById<Button>(R.id.letme_set_delivery_button)
        val changeAdressButton = view.findViewById<Button>(R.id.change_restoraunt)

        changeAdressButton.setOnClickListener {
            closePopup(tag)
        }

        // Starts MainActivity on the DELIVERY root and then closes this popup; the
        // change-restaurant button above only closes it.
        closeButton.setOnClickListener {
            MainActivity.start(requireActivity(), RootFragmentType.DELIVERY, true)
            closePopup(tag)
        }
    }

    override fun isFullScreenWidth() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
