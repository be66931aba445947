/*
 * Builds the order comment from the selected order type and take-out option. Delivery uses the
 * current address's comment, and a table option formats its table number. A parking option formats
 * either a walk comment, or a car description joined with the parking comment. Any other case
 * gives null.
 */
package ru.welnonix.domain.use_case.cartV2.impl

import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase as GetSelectedTakeOutOptionUseCase2
import app.callbacks2.StringProvider
import app.resources.StringResources
import app.rx.DeliveryAddressProvider
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.R
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.model.other.ToParkingDeliveryType

class GetDeliveryCommentUseCase constructor(
    private val resourceManager: StringResources,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase2
) : StringProvider {

    override operator fun invoke(): String? {
        // The option is read on every call, even when delivery is selected and the option is
        // ignored.
        val option = getSelectedTakeOutOptionUseCase()
        return when {
            // Delivery takes precedence over any take-out option, and a null address or comment
            // gives null.
            isDeliveryOrderTypeSelectedUseCase() -> {
                getCurrentDeliveryAddressUseCase()?.comment
            }
            // A missing table number yields null rather than an empty string.
            option is TakeOutOption.Table -> {
                option.tableNumber
                    ?.let {
                        resourceManager.getFormattedString(
                            R.string.take_out_option_table_comment_format,
                            it
                        )
                    }
            }
            option is TakeOutOption.Parking
                && option.toParkingDeliveryType == ToParkingDeliveryType.WALK -> {
                option.comment
                    ?.let {
                        resourceManager.getFormattedString(
                            R.string.take_out_option_parking_walk_comment_title,
                            it
                        )
                    }
            }
            option is TakeOutOption.Parking
                && option.toParkingDeliveryType == ToParkingDeliveryType.ON_CAR -> {
                // This is null when the array is empty, and then only an empty colour takes the
                // colourless branch.
                val defaultCarColor = resourceManager.getStringArray(R.array.car_colors)
                    .firstOrNull()
                val carComment = option.car?.let { car ->
                    when {
                        // A car whose colour is empty, or matches the first colours entry ignoring
                        // case, is described without a colour.
                        car.color.isEmpty() || car.color.equals(
                            defaultCarColor,
                            ignoreCase = true
                        )
                        -> {
                            resourceManager.getFormattedString(
                                R.string.take_out_option_parking_on_car_comment_with_color_absent_title,
                                car.brandName,
                                car.registrationNumber,
                                car.regionCode
                            )
                        }
                        else -> {
                            resourceManager.getFormattedString(
                                R.string.take_out_option_parking_on_car_comment_title,
                                car.brandName,
                                car.color,
                                car.registrationNumber,
                                car.regionCode
                            )
                        }
                    }
                }
                // The parking comment reuses the walk template.
                val parkingComment = option.comment?.let {
                    resourceManager.getFormattedString(R.string.take_out_option_parking_walk_comment_title, it)
                }
                // The parts are joined with the default ", " separator. With neither a car nor a
                // comment, the result is an empty string, not null.
                listOfNotNull(carComment, parkingComment).joinToString()
            }
            else -> null
        }
    }
}
