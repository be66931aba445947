/*
 * Shows one dish review as a rating label next to a photo loaded by Glide. Assigning dishReview
 * stores the value and rebinds both parts at once.
 */
package ru.welnonix.feature.guest_happiness.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import app.ui.binding.IconTextBinding5
import app.review.ui.DishShortReview
import ru.welnonix.R

class DishReviewView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: IconTextBinding5 =
        IconTextBinding5.inflate(LayoutInflater.from(context), this, true)

    var dishReview: DishShortReview? = null
        set(value) {
            field = value
            bindReview()
        }

    private fun loadImage(url: String) {
        // Glide shows the default icon while the photo loads, and keeps it there if the URL fails
        // to load.
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.icon_gh_default)
            .error(R.drawable.icon_gh_default)
            .into(binding.iconImage)
    }

    private fun bindReview() = with(binding) {
        // A null review returns without touching the views, so the previous rating and photo stay
        // on screen.
        dishReview?.let {
            labelView.text = it.rating.toString()
            loadImage(it.photoUrl)
        }
    }
}
