/*
 * Holds the marathon details screen as one immutable snapshot: the marathon info, the
 * participation info, the prepared task rows and the participate button's loading flag. Its
 * getters read the display fields from the marathon info and combine them with participation to
 * decide what is visible.
 */
package ru.welnonix.feature.marathon.details

import state.ViewState
import org.joda.time.DateTime
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo
import ru.welnonix.feature.marathon.details.model.MarathonDetailsTaskUiItem

data class MarathonDetailsState(
    val marathonInfo: MarathonInfo = MarathonInfo.EMPTY,
    val participationInfo: MarathonParticipationInfo = MarathonParticipationInfo.EMPTY,
    val taskUiItems: List<MarathonDetailsTaskUiItem> = emptyList(),
    val isParticipateButtonLoading: Boolean = false
) : ViewState {
    val description: String
        get() = marathonInfo.marathonDetailsInfo.description

    val title: String
        get() = marathonInfo.marathonDetailsInfo.title

    val subtitle: String
        get() = marathonInfo.marathonDetailsInfo.subtitle

    val imageUrl: String
        get() = marathonInfo.marathonDetailsInfo.imageUrl

    val crownsAmountText: String
        get() = marathonInfo.marathonDetailsInfo.crownsAmountText

    val endDate: DateTime?
        get() = marathonInfo.marathonDetailsInfo.endDate

    /**
     * The end date shows only after the user has joined, and a null date hides it in either case.
     */
    val isEndDateVisible: Boolean
        get() = endDate != null && participationInfo.isParticipated

    val isParticipateButtonVisible: Boolean
        get() = !participationInfo.isParticipated

    /**
     * A blank link such as "  " becomes null, so isFullTermsLinkVisible is false for it as well as
     * for an empty one.
     */
    val fullTermsLink: String?
        get() = marathonInfo.marathonDetailsInfo.fullTermsLink.takeIf { it.isNotBlank() }

    val isFullTermsLinkVisible: Boolean
        get() = !fullTermsLink.isNullOrEmpty()
}
