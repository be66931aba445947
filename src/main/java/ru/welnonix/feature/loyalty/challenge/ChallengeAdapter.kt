/*
 * Backs a RecyclerView list of loyalty challenges, showing each with a title, progress counters, a
 * rounded image and a button whose role depends on mode. showItems orders the incoming list with
 * activated challenges first and stores the deactivation flag that every bind reads; removeItem
 * drops one entry. Each holder picks one of three states (deactivation mode, activated, or new)
 * and wires a click to the adapter's callback with the challenge and its bind-time position.
 * Images load through a custom Glide target that reserves space and padding while loading or on
 * error, and removes them once the bitmap arrives.
 */
package ru.welnonix.feature.loyalty.challenge

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DisplayUnits
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.welnonix.R
import ru.welnonix.databinding.ItemChallengeRecycleBinding
import ru.welnonix.domain.model.loyalty.Challenge

@StabilityInferred(parameters = 0)
class ChallengeAdapter(private val clickListener: (Challenge, Int) -> Unit) :
    RecyclerView.Adapter<ChallengeAdapter.ChallengeHolder>() {

    /**
     * Public and replaced wholesale by showItems, so a reference taken earlier points at the old
     * list, which showItems has cleared.
     */
    var models: MutableList<Challenge> = mutableListOf()
    private var isDeactivation: Boolean = false

    fun showItems(challenges: List<Challenge>?, isDeactivation: Boolean = false) {
        // The flag applies to the whole list, not to single items, and bind checks it before
        // isActivated.
        this.isDeactivation = isDeactivation
        models.clear()
        models = orderList(challenges)
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    // Activated challenges go first, followed by the not activated ones
    fun orderList(challenges: List<Challenge>?) = mutableListOf<Challenge>().apply {
        // Null or empty input yields an empty list; otherwise the two filters keep each group's
        // original order, e.g. [A new, B active, C new] becomes [B, A, C].
        if (challenges.isNullOrEmpty().not()) {
            addAll(challenges.orEmpty().filter { it.isActivated })
            addAll(challenges.orEmpty().filter { !it.isActivated })
        }
    }

    fun removeItem(position: Int) {
        models.removeAt(position)
        // A full refresh rebinds every row, so the positions captured in click listeners shift
        // down after the removed index; a position outside 0 until size throws from removeAt.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChallengeHolder, position: Int) {
        holder.bind(models[position], isDeactivation, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_promo, parent, false)
        return ChallengeHolder(view, clickListener)
    }

    class ChallengeHolder(itemView: View, private val clickListener: (Challenge, Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val binding by viewBinding(ItemChallengeRecycleBinding::bind)
        /**
         * Captured once from the inflated layout before any bind, so prepareNewChallengeState can
         * restore it after a recycled holder showed the delete text.
         */
        private val defaultButtonText: CharSequence = binding.button.text
        fun bind(challenge: Challenge, isDeactivation: Boolean, position: Int) {
            binding.badge.text = challenge.title
            binding.subtitleText.text = String.format(
                itemView.context.getString(R.string.loyalty_challenge_progress),
                challenge.roundedCounter,
                challenge.counterMax
            )

            binding.progress.max = Challenge.prepareIntWithDefault(challenge.counterMax, Challenge.defaultProgressMax)
            binding.progress.progress = Challenge.prepareIntWithDefault(challenge.roundedCounter, Challenge.initialProgress)
            binding.titleText.text =
                String.format(itemView.context.getString(R.string.loyalty_challenge_to_best), challenge.bonusKingClub)
            // Loaded as a bitmap so the BitmapImageViewTarget below receives it; the same
            // placeholder drawable serves for loading and for errors, and corners are rounded by a
            // pixel radius read from dimens.
            Glide
                .with(itemView.context)
                .asBitmap()
                .load(challenge.optimalImageUrl)
                .placeholder(R.drawable.challenge_placeholder)
                .error(R.drawable.challenge_placeholder)
                .transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.item_challenge_image_radius)))
                .into(createImageViewTarget())
            // Deactivation mode wins over activation, so in that mode even activated challenges
            // show the delete button.
            when {
                isDeactivation -> prepareDeactivationState(challenge, position)
                challenge.isActivated -> prepareActiveChallengeState(challenge, position)
                else -> prepareNewChallengeState(challenge, position)
            }
        }

        private fun prepareNewChallengeState(challenge: Challenge, position: Int) {
            binding.imageFrame.visibility = View.VISIBLE
            binding.rightImage.visibility = View.VISIBLE
            binding.button.text = defaultButtonText
            // Clearing listeners left by the other states matters because holders are recycled;
            // here only the whole row is clickable.
            binding.button.setOnClickListener(null)
            itemView.setOnClickListener { clickListener(challenge, position) }
        }

        private fun prepareActiveChallengeState(challenge: Challenge, position: Int) {
            // Only the frame is hidden; row clicks go to the same callback as for new challenges.
            binding.imageFrame.visibility = View.GONE
            itemView.setOnClickListener { clickListener(challenge, position) }
        }

        private fun prepareDeactivationState(challenge: Challenge, position: Int) {
            binding.imageFrame.visibility = View.VISIBLE
            binding.rightImage.visibility = View.GONE
            // In deactivation only the button reacts, and the row itself is made unclickable.
            itemView.setOnClickListener(null)
            binding.button.setText(R.string.loyalty_challenge_delete_title)
            binding.button.setOnClickListener { clickListener(challenge, position) }
        }

        private fun createImageViewTarget(): BitmapImageViewTarget =
            object : BitmapImageViewTarget(binding.leftImage) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // While loading or after a failure, the image keeps a minimum height of 225 dp
                    // and 26 dp top and bottom padding, converted to pixels, so the placeholder
                    // has room.
                    view.minimumHeight = DisplayUnits.dpToPxRounded(IMAGE_LOADING_MIN_HEIGHT)
                    view.setImageDrawable(errorDrawable)
                    view.setPadding(
                        view.paddingLeft,
                        DisplayUnits.dpToPxRounded(IMAGE_VERTICAL_PADDING_DP),
                        view.paddingRight,
                        DisplayUnits.dpToPxRounded(IMAGE_VERTICAL_PADDING_DP),
                    )
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    view.minimumHeight = DisplayUnits.dpToPxRounded(IMAGE_LOADING_MIN_HEIGHT)
                    view.setImageDrawable(placeholder)
                    view.setPadding(
                        view.paddingLeft,
                        DisplayUnits.dpToPxRounded(IMAGE_VERTICAL_PADDING_DP),
                        view.paddingRight,
                        DisplayUnits.dpToPxRounded(IMAGE_VERTICAL_PADDING_DP),
                    )
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    super.onResourceReady(resource, transition)
                    // A loaded bitmap resets the minimum height and vertical padding to zero and
                    // drops the background, so the image sizes the view by itself.
                    view.minimumHeight = 0
                    view.background = null
                    view.setImageBitmap(resource)
                    view.setPadding(
                        view.paddingLeft,
                        0,
                        view.paddingRight,
                        0,
                    )
                }
            }
    }

    companion object {
        /**
         * Both values are in dp and are converted with DisplayUnits.dpToPxRounded before use.
         */
        const val IMAGE_LOADING_MIN_HEIGHT = 225
        const val IMAGE_VERTICAL_PADDING_DP = 26
    }
}
