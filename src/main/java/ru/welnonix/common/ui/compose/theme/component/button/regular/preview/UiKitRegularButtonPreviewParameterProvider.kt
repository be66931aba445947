/*
 * Builds the list of button states that Compose preview tooling passes, one by one, into a preview
 * that takes a RegularButtonState. Two appearances are crossed with three sizes. Each pair gets a
 * fixed block of text-only and icon variants, each in plain, disabled and loading form. The
 * primary appearance also gets those three forms for the success and error statuses. Nothing is
 * kept between calls: each read of values rebuilds the list from scratch.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ru.welnonix.common.ui.R
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonStatus
import button.RegularButtonState

/**
 * As a PreviewParameterProvider, it makes a preview that uses it render once for each element of
 * values.
 */
class UiKitRegularButtonPreviewParameterProvider : PreviewParameterProvider<RegularButtonState> {
    /**
     * Yields 54 states: each of the 6 appearance and size pairs gives 6, and each of the 3 primary
     * pairs gives 6 more (6 × 6 + 3 × 6 = 54).
     */
    override val values: Sequence<RegularButtonState>
        get() {
            // Filled in nested-loop order, so previews come out grouped by appearance first, then
            // by size from big to small, then in the variant order below.
            val samples = mutableListOf<RegularButtonState>()
            val variations = listOf(RegularButtonAppearances.primaryAppearance, RegularButtonAppearances.secondaryAppearance)
            val sizes = listOf(RegularButtonSizes.bigSize, RegularButtonSizes.mediumSize, RegularButtonSizes.smallSize)
            variations.forEach { variation ->
                sizes.forEach { size ->
                    val shadow = size == RegularButtonSizes.bigSize
                    // Baseline sample that leaves enabled, loading, icon and status at the
                    // RegularButtonState defaults; each following sample overrides one or two of
                    // them.
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            shadow = shadow,
                        ),
                    )
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            enabled = false,
                            shadow = shadow,
                        ),
                    )
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            loading = true,
                            shadow = shadow,
                        ),
                    )
                    // The plain, disabled and loading forms repeat here with the cart example icon
                    // added next to the text.
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            icon = R.drawable.ic_uikit_button_example_cart,
                            shadow = shadow,
                        ),
                    )
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            icon = R.drawable.ic_uikit_button_example_cart,
                            enabled = false,
                            shadow = shadow,
                        ),
                    )
                    samples.add(
                        RegularButtonState(
                            appearance = variation,
                            size = size,
                            text = "Button",
                            icon = R.drawable.ic_uikit_button_example_cart,
                            loading = true,
                            shadow = shadow,
                        ),
                    )

                    // Success and error statuses are sampled only for the primary appearance, so
                    // the secondary appearance gets 6 states per size instead of 12.
                    if (variation == RegularButtonAppearances.primaryAppearance) {
                        // Status samples carry no icon; each status again comes in plain, disabled
                        // and loading form.
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Success,
                                text = "Button",
                                shadow = shadow,
                            ),
                        )
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Success,
                                text = "Button",
                                enabled = false,
                                shadow = shadow,
                            ),
                        )
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Success,
                                text = "Button",
                                loading = true,
                                shadow = shadow,
                            ),
                        )
                        // The error block mirrors the success block above, with only the status
                        // changed.
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Error,
                                text = "Button",
                                shadow = shadow,
                            ),
                        )
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Error,
                                text = "Button",
                                enabled = false,
                                shadow = shadow,
                            ),
                        )
                        samples.add(
                            RegularButtonState(
                                appearance = variation,
                                size = size,
                                state = RegularButtonStatus.Error,
                                text = "Button",
                                loading = true,
                                shadow = shadow,
                            ),
                        )
                    }
                }
            }
            // The getter finishes the whole build before wrapping it, so the sequence is not lazy,
            // and a new list is made on every read of values.
            return samples.asSequence()
        }
}
