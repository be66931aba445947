/*
 * Renders a DeliveryTermsState as a header and a spinner while loading. Once grades are present,
 * it adds the min–max delivery time and one line per grade that pairs its minimal order sum with
 * its cost. The column scrolls vertically, so a long list of grades stays reachable.
 */
package ru.welnonix.feature.delivery.impl.presentation.term

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.util.ModelUtil
import terms.DeliveryTermsState

/**
 * The delivery time and, for each order sum, what the delivery costs.
 */
@Composable
fun DeliveryTermsScreen(state: DeliveryTermsState) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(UiKitTheme.spacings.contentSpacing),
    ) {
        Text(
            text = stringResource(R.string.delivery_grades_header),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        // With no grades the column ends here, leaving only the header and, if loading, the
        // spinner.
        val grades = state.grades ?: return@Column
        Text(
            text = stringResource(R.string.delivery_time_title) + ": " +
                stringResource(R.string.delivery_time_grades_format, grades.minTime, grades.maxTime),
            color = UiKitTheme.colors.textColor,
        )
        grades.deliveryTimeGradesInfo.forEach { grade ->
            val orderFrom = stringResource(
                R.string.delivery_grades_order_from,
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(grade.minimalOrderPrice.toLong()),
            )
            // A grade of value 0 reads as free delivery instead of a price. For example, a grade
            // with minimal order 1500 and value 0 becomes the order-from text for 1500, a dash and
            // the free-delivery text.
            val cost = if (grade.value == 0) {
                stringResource(R.string.delivery_grades_free)
            } else {
                stringResource(
                    R.string.grade_informer_price,
                    ModelUtil.getThousandsSeparatedStringWithoutKopecks(grade.value.toLong()),
                )
            }
            Text(
                text = "$orderFrom — $cost",
                color = UiKitTheme.colors.textColor,
            )
        }
    }
}
