/*
 * Draws a fixed progress strip for one challenge dish: maxCount dish cells followed by a single
 * bonus cell, all showing the same image. getItemViewType marks the first count cells as reached
 * and the rest as not reached. onCreateViewHolder maps that type to one of three holder classes,
 * which share their view lookups and image request through BaseDishHolder. Each holder styles its
 * cell's container, check mark, dotted connector line and image when bound.
 */
package ru.welnonix.ui.adapter.challenge

import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import ru.welnonix.R
import ru.welnonix.util.images.BitmapColorFilterTransformation
import ru.welnonix.util.images.LoadImageUtil

/**
 * count is how many cells show as reached; maxCount is the number of dish cells before the bonus
 * cell.
 */
class ChallengeProgressAdapter(
        private val dishImageUrl: String,
        private val count: Int,
        private val maxCount: Int) : RecyclerView.Adapter<ChallengeProgressAdapter.BaseDishHolder>() {

    /**
     * One extra cell for the bonus, so maxCount 3 gives four cells.
     */
    override fun getItemCount(): Int = maxCount + 1

    override fun getItemViewType(position: Int): Int {
        // The bonus check comes first, so the last cell is the bonus even when count exceeds
        // maxCount. With count 2 and maxCount 3, positions 0 and 1 are ACTIVE, 2 is DEFAULT and 3
        // is BONUS. A count of 0 gives no ACTIVE cells.
        return when {
            position == itemCount - 1 -> ChallengeDishType.BONUS.ordinal
            position <= count - 1 -> ChallengeDishType.ACTIVE.ordinal
            else -> ChallengeDishType.DEFAULT.ordinal
        }
    }

    override fun onBindViewHolder(holder: BaseDishHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDishHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
        // viewType is the enum ordinal returned by getItemViewType, so the enum order and this
        // lookup must stay aligned.
        val type = ChallengeDishType.values()[viewType]
        return when (type) {
            ChallengeDishType.BONUS -> {
                BonusDishHolder(view, dishImageUrl)
            }
            ChallengeDishType.ACTIVE -> {
                ActiveDishHolder(view, dishImageUrl, maxCount)
            }
            else -> {
                DefaultDishHolder(view, dishImageUrl, maxCount)
            }
        }
    }


    class DefaultDishHolder(itemView: View, dishImageUrl: String, private val maxCount: Int) : BaseDishHolder(itemView, dishImageUrl) {
        override fun bind(position: Int) {
            container.background = getDrawableById(R.drawable.challenge_progress_container_not)
            dottedLine.background = getDrawableById(R.drawable.challenge_dotted_line_not)
            // Position maxCount - 1 is the last dish before the bonus cell, and its line is made
            // transparent. The drawable is set again on every bind first, so a reused holder gets
            // its line back at other positions.
            if (position >= maxCount - 1) {
                dottedLine.setBackgroundColor(0)
            }
            // imageRequest builds a fresh request on each access, so this colour filter
            // transformation does not carry over to other cells.
            imageRequest.transform(BitmapColorFilterTransformation(ColorMatrixColorFilter(BitmapColorFilterTransformation.createColorMatrix())))
                    .into(image)
        }
    }

    class ActiveDishHolder(itemView: View, dishImageUrl: String, private val maxCount: Int) : BaseDishHolder(itemView, dishImageUrl) {
        private val defaultDottedLine: Drawable? = dottedLine.background

        override fun bind(position: Int) {
            container.background = getDrawableById(R.drawable.challenge_progress_container_reached)
            // Holders are pooled by view type, so this holder only ever binds reached cells and
            // the check mark never needs hiding.
            checkMark.visibility = View.VISIBLE
            // Reset first: a holder reused from the last dish would otherwise keep no line.
            dottedLine.background = defaultDottedLine
            if (position >= maxCount - 1) {
                dottedLine.background = ColorDrawable(0)
            }
            imageRequest.into(image)
        }
    }

    class BonusDishHolder(itemView: View, dishImageUrl: String) : BaseDishHolder(itemView, dishImageUrl) {
        override fun bind(position: Int) {
            text.visibility = View.VISIBLE
            // The bonus cell is last, so it has no connector to draw.
            dottedLine.visibility = View.GONE
            imageRequest.into(image)
        }
    }

    abstract class BaseDishHolder(itemView: View, private val imageUrl: String) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(R.id.challengeDishContainer)
        val checkMark: View = itemView.findViewById(R.id.challengeDishCheckMark)
        val dottedLine: View = itemView.findViewById(R.id.challengeDishDottedLine)
        val text: View = itemView.findViewById(R.id.challengeDishText)
        val image: ImageView = itemView.findViewById(R.id.challengeDishImage)
        /**
         * This is a getter, not a stored value: each access starts a new Glide request for the
         * same URL, with centre crop and the default placeholder and error images.
         */
        val imageRequest: RequestBuilder<Drawable>
            get() = Glide
                    .with(itemView.context)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(LoadImageUtil.getDefaultPlaceholderResId())
                    .error(LoadImageUtil.getDefaultErrorResId())

        fun getDrawableById(id: Int): Drawable {
            // Loads the drawable with no theme applied.
            return itemView.context.resources.getDrawable(id, null)
        }

        abstract fun bind(position: Int)
    }

    enum class ChallengeDishType { BONUS, ACTIVE, DEFAULT }
}
