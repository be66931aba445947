/*
 * Turns a Gson-parsed marathon response into the domain MarathonInfo, putting a neutral default in
 * place of each absent field. transform builds the banner list, the details block, the converted
 * tasks and the progress figures in one pass. Each banner is built first and then dropped unless
 * its source fields arrived. The title feeds both the marathon name and the details title.
 */
package ru.welnonix.data.network.model.marathon

import com.google.gson.annotations.SerializedName
import images.ImageNameFormatter
import app.network.util.DomainConvertible
import org.joda.time.DateTime
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.marathon.MarathonBannerInfo
import ru.welnonix.domain.model.marathon.MarathonBannerType
import ru.welnonix.domain.model.marathon.MarathonDetailsInfo
import ru.welnonix.domain.model.marathon.MarathonInfo

data class JsonMarathonInfoResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("banner_title")
    val bannerTitle: String? = null,
    @SerializedName("banner_image")
    val bannerImage: JsonImage? = null,
    @SerializedName("banner_progress_image")
    val bannerProgressImage: JsonImage? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("crowns_amount")
    val crownsAmount: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: JsonImage? = null,
    @SerializedName("end_date")
    val endDate: DateTime? = null,
    @SerializedName("tasks")
    val tasks: List<JsonMarathonTask>? = null,
    @SerializedName("full_terms")
    val fullTerms: String? = null,
    @SerializedName("progress")
    val progress: Int? = null,
    @SerializedName("finishing_date")
    val finishingDate: DateTime? = null,
    @SerializedName("finishing_banner_title")
    val finishingBannerTitle: String? = null,
    @SerializedName("finishing_banner_subtitle")
    val finishingBannerSubtitle: String? = null,
) : DomainConvertible {

    /**
     * Missing numbers fall back to -1 for the id and 0 for finished tasks. Missing text becomes an
     * empty string, an absent task list becomes empty, and both dates stay null.
     */
    override fun transform(): MarathonInfo {

        return MarathonInfo(
            id = id ?: -1,
            name = title ?: "",
            banners = listOfNotNull(
                MarathonBannerInfo(
                    type = MarathonBannerType.START,
                    title = bannerTitle ?: "",
                    imageUrl = ImageNameFormatter.format(bannerImage?.name),
                ).takeIf {
                    // Either field is enough: a response with only banner_image yields a START
                    // banner whose title is an empty string.
                    bannerTitle != null || bannerImage != null
                },
                MarathonBannerInfo(
                    type = MarathonBannerType.IN_PROGRESS,
                    imageUrl = ImageNameFormatter.format(bannerProgressImage?.name),
                ).takeIf {
                    // Only the progress image decides whether this banner is kept, because the
                    // banner carries no text.
                    bannerProgressImage != null
                },
                MarathonBannerInfo(
                    type = MarathonBannerType.FINISH,
                    title = finishingBannerTitle ?: "",
                    subtitle = finishingBannerSubtitle ?: "",
                ).takeIf {
                    // Text alone decides whether this banner is kept, and it is given no image.
                    finishingBannerTitle != null || finishingBannerSubtitle != null
                },
            ),
            marathonDetailsInfo = MarathonDetailsInfo(
                title = title ?: "",
                subtitle = subtitle ?: "",
                description = description ?: "",
                crownsAmountText = crownsAmount ?: "",
                imageUrl = ImageNameFormatter.format(image?.name),
                fullTermsLink = fullTerms ?: "",
                endDate = endDate,
            ),
            tasks = tasks?.map { it.transform() } ?: emptyList(),
            finishedTasksCount = progress ?: 0,
            finishDate = finishingDate,
        )
    }
}
