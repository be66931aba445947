/*
 * Banner for a running marathon that shows a caption, a remote image, a task progress bar, a
 * padded finished/total count and the time left until an end date. Each setter stores its value
 * and then calls refresh helpers that read the current fields. The count text is refreshed from
 * the total and end-date setters, while the finished setter refreshes only the bar. Tapping the
 * subtitle invokes the info listener, and the subtitle's touch area is widened whenever the banner
 * is made visible.
 */
package ru.welnonix.feature.marathon.view

import ru.welnonix.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProgressShimmerBinding
import image.loader.ImageRequest as ImageUrlModel
import com.bumptech.glide.Glide
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColorStateList
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.util.applyRuLocale
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.colorize
import ru.welnonix.util.extension.expandHitArea
import ru.welnonix.util.extension.getDrawable
import ru.welnonix.util.extension.getString

class MarathonProgressBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var title: String = ""
        set(value) {
            field = value
            binding.captionText.text = value
        }

    var imageUrl: String = ""
        set(value) {
            field = value
            actionIfChanged(value) {
                Glide.with(binding.imageView.context)
                    .load(ImageUrlModel(value))
                    .into(ShimmerTarget(binding.imageView, binding.shimmerLayout))
            }
        }

    var totalTaskCount: Int = 0
        set(value) {
            field = value
            refreshTaskCountText()
            refreshProgress()
        }

    var finishedTaskCount: Int = 0
        set(value) {
            field = value
            refreshProgress()
        }

    var endDate: DateTime? = null
        set(value) {
            field = value
            refreshTaskCountText()
            refreshTimeText()
        }

    private val binding = ProgressShimmerBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = getDrawable(R.drawable.v2_bg_rounded_20)
        backgroundTintList = context.getThemeAttrColorStateList(2130968899)
    }

    private fun refreshProgress() = with(binding) {
        // max is set before progress so that the progress is clamped against the new total, not
        // the old one. With a total of 0 the bar stays empty whatever the finished count is.
        progressBar.max = totalTaskCount
        progressBar.progress = finishedTaskCount
    }

    private fun refreshTaskCountText() {
        // Pads each count to at least two digits: 3 becomes "03", while 12 and 123 stay as they
        // are, because padStart never truncates.
        val finished = finishedTaskCount.toString().padStart(MAX_NUMBER_LENGTH, NUMBER_PAD_CHAR)
        val total = totalTaskCount.toString().padStart(MAX_NUMBER_LENGTH, NUMBER_PAD_CHAR)
        // The two colorized numbers replace the template's ^1 and ^2 placeholders.
        binding.titleText.text =
            TextUtils.expandTemplate(
                resources.getString(2131952603),
                finished.colorize(context.getThemeAttrColor(2130968908)),
                total.colorize(context.getThemeAttrColor(2130968907))
            )
    }

    private fun refreshTimeText() {
        // Does nothing while endDate is null, so the subtitle keeps its previous text.
        endDate?.let {
            val now = DateTime.now()
            // Spans into the past are clamped to zero. For an end 50 hours away, days is 2 and
            // hours is 50 - 48 = 2.
            val days = Days.daysBetween(now, it).days.coerceAtLeast(0)
            // Hours left beyond the full days
            val hours = (Hours.hoursBetween(now, it).hours - (days * 24)).coerceAtLeast(0)
            // A zero day count gives an empty string that the filter drops, leaving only the hours
            // phrase; otherwise both phrases are joined with " и ".
            val timePlaceholder = context.applyRuLocale().run {
                listOf(
                    if (days > 0) resources.getQuantityString(2131820566, days, days) else "",
                    resources.getQuantityString(2131820567, hours, hours),
                ).filter { it.isNotEmpty() }.joinToString(" и ")
            }
            binding.subtitleText.text =
                listOf(
                    getString(2131952604),
                    timePlaceholder,
                ).joinToString(" ")
        }
    }

    fun setOnInfoClickListener(onClick: () -> Unit) {
        binding.subtitleText.setOnClickListener { onClick() }
    }

    /**
     * MarathonBannerView shows and hides this banner through isVisible, which goes through this
     * override, so the widened hit area is applied again each time the banner becomes visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            binding.subtitleText.expandHitArea(binding.footerFrame)
        }
    }

    private companion object {
        const val NUMBER_PAD_CHAR = '0'
        const val MAX_NUMBER_LENGTH = 2
    }
}
