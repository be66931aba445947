/*
 * Draws a list of challenges, with activated challenges ordered ahead of the rest. showItems
 * replaces the data and sets a deactivation flag that applies to every row. ChallengeHolder.bind
 * then fills in the text, the progress bar and a rounded image, and puts the row in one of three
 * states. In deactivation the lock is shown and only the activate button, relabelled withdraw, is
 * clickable; an active challenge has the lock hidden and a clickable row; a new challenge is
 * locked with a clickable row. Each click passes the challenge and its bound position to the
 * constructor's callback.
 */
package ru.welnonix.ui.adapter.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.Challenge

class ChallengeAdapter(private val clickListener: (Challenge, Int) -> Unit) :
    RecyclerView.Adapter<ChallengeAdapter.ChallengeHolder>() {

    /**
     * Replaced wholesale by showItems and shrunk by removeItem, and each change is followed by
     * notifyDataSetChanged. That rebinds every row, so the position captured by each click
     * listener stays in step with the list after removals shift items.
     */
    var models: MutableList<Challenge> = ArrayList()
    /**
     * Read by every bind; showItems sets it before the rebind, so all rows switch mode together.
     */
    private var isDeactivation: Boolean = false

    // Activated challenges first, then the rest
    fun orderList(challenges: List<Challenge>?): MutableList<Challenge> {
        // Builds a new list, so models never shares the caller's list. Each filter keeps input
        // order: [A inactive, B active, C inactive] becomes [B, A, C]. Null or empty input yields
        // an empty list.
        val list = ArrayList<Challenge>()
        if (challenges == null || challenges.isEmpty()) return list
        list.addAll(challenges.filter { it.isActivated })
        list.addAll(challenges.filter { !it.isActivated })
        return list
    }

    fun removeItem(position: Int) {
        // position must be in 0 until models.size, otherwise removeAt throws
        // IndexOutOfBoundsException.
        models.removeAt(position)
        notifyDataSetChanged()
    }

    fun showItems(challenges: List<Challenge>?, isDeactivation: Boolean = false) {
        this.isDeactivation = isDeactivation
        // Empties the previous list object before a fresh ordered list takes its place.
        models.clear()
        models = orderList(challenges)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: ChallengeHolder, position: Int) {
        holder.bind(models[position], isDeactivation, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_challenge, parent, false)
        return ChallengeHolder(view, clickListener)
    }

    class ChallengeHolder(itemView: View, private val clickListener: (Challenge, Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)
        private val counter: TextView = itemView.findViewById(R.id.counter)
        private val progress: ProgressBar = itemView.findViewById(R.id.challengeProgress)
        private val bonus: TextView = itemView.findViewById(R.id.bonus)
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val lock: FrameLayout = itemView.findViewById(R.id.lock)
        private val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
        private val activate: Button = itemView.findViewById(R.id.activate)
        /**
         * Captured once from the inflated layout, so prepareNewChallengeState can restore the
         * label after a deactivation bind has changed it to withdraw.
         */
        private val activateText: CharSequence = activate.text

        fun bind(challenge: Challenge, isDeactivation: Boolean, position: Int) {
            title.text = challenge.title
            counter.text = itemView.context.getString(R.string.challenge_counter_format)
                .format(challenge.roundedCounter, challenge.counterMax)

            // Both the max and the current progress go through prepareIntWithDefault, with
            // CREATOR's defaultProgressMax and initialProgress as the fallbacks.
            progress.max = Challenge.CREATOR.prepareIntWithDefault(challenge.counterMax, Challenge.CREATOR.defaultProgressMax)
            progress.progress = Challenge.CREATOR.prepareIntWithDefault(challenge.roundedCounter, Challenge.CREATOR.initialProgress)

            bonus.text = itemView.context.getString(R.string.challenge_bonus_format).format(challenge.bonusKingClub)

            Glide
                .with(itemView.context)
                .load(challenge.optimalImageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(
                        RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.radius_mds)))
                .into(image)
            // Order matters: deactivation mode wins even for activated challenges. Holders are
            // reused across rows, so the deactivation and new branches each clear the listener the
            // other one sets.
            when {
                isDeactivation -> prepareDeactivationState(challenge, position)
                challenge.isActivated -> prepareActiveChallengeState(challenge, position)
                else -> prepareNewChallengeState(challenge, position)
            }
        }

        private fun prepareActiveChallengeState(model: Challenge, position: Int) {
            lock.visibility = View.GONE
            itemView.setOnClickListener { clickListener.invoke(model, position) }
        }

        private fun prepareDeactivationState(model: Challenge, position: Int) {
            lock.visibility = View.VISIBLE
            lockIcon.visibility = View.GONE
            // Only the activate button reports the click here; the row itself stops responding.
            itemView.setOnClickListener(null)
            activate.setText(R.string.withdraw)
            activate.setOnClickListener { clickListener.invoke(model, position) }
        }

        private fun prepareNewChallengeState(model: Challenge, position: Int) {
            lock.visibility = View.VISIBLE
            lockIcon.visibility = View.VISIBLE
            activate.text = activateText
            // Removes a withdraw listener left over from a deactivation bind, so in this state
            // only the row is clickable.
            activate.setOnClickListener(null)
            itemView.setOnClickListener { clickListener.invoke(model, position) }
        }
    }
}
