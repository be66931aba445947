/*
 * Lists challenges whose look and click target depend on whether each one is activated. showItems
 * replaces the list, and bind branches on isActivated. An activated challenge shows an "N из M"
 * counter and progress bar and makes the row clickable. A locked one hides both, disables the row
 * and takes clicks only through the lock overlay. The image loads the same way in both cases.
 */
package ru.welnonix.ui.adapter.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlinx.android.synthetic.main.item_main_challenge.view.*

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.Challenge

class MainChallengeAdapter (private val listener: (Challenge)->Unit) : RecyclerView.Adapter<MainChallengeAdapter.ChallengeViewHolder>() {

    /**
     * Public and mutable; changes made directly here are not announced to the RecyclerView.
     */
    var items: MutableList<Challenge> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * A null argument leaves the adapter empty; notifyDataSetChanged rebinds every visible row.
     */
    fun showItems(challenges: List<Challenge>?) {
        items.clear()
        if (challenges != null) {
            items.addAll(challenges)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainChallengeAdapter.ChallengeViewHolder {
        return ChallengeViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_main_challenge, parent, false)
        )
    }

    class ChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(challenge: Challenge, listener: (Challenge)->Unit) {
            with(itemView) {
                // Each branch sets visibility on every view it touches because a recycled holder
                // keeps whatever the previous challenge set.
                if (challenge.isActivated) {
                    challengeLockMain.visibility = View.GONE
                    isEnabled = true
                    setOnClickListener { listener(challenge) }
                    tv_counter.visibility = View.VISIBLE
                    // Example: counter 3 and max 10 show "3 из 10". The bar values instead pass
                    // through Challenge.prepareIntWithDefault with the given defaults.
                    tv_counter.text =
                        "${challenge.roundedCounter} из ${challenge.counterMax}"
                    pb_challenge.visibility = View.VISIBLE
                    pb_challenge.max = Challenge.prepareIntWithDefault(
                        challenge.counterMax,
                        Challenge.defaultProgressMax
                    )
                    pb_challenge.progress = Challenge.prepareIntWithDefault(
                        challenge.roundedCounter,
                        Challenge.initialProgress
                    )
                    rootView.setOnClickListener { listener(challenge) }
                } else {
                    // Locked challenge: hide progress, only the lock overlay is clickable
                    challengeLockMain.visibility = View.VISIBLE
                    tv_counter.visibility = View.GONE
                    pb_challenge.visibility = View.GONE
                    // A disabled view does not perform clicks, so a listener left from an earlier
                    // activated bind stays silent. The overlay's listener handles the tap.
                    isEnabled = false
                    challengeLockMain.setOnClickListener { listener(challenge) }
                }

                // error also shows the placeholder if the URL fails to load.
                Glide.with(itemView.context)
                    .load(challenge.optimalImageUrl)
                    .placeholder(R.drawable.plugbk)
                    .error(R.drawable.plugbk)
                    .transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.corners_1)))
                    .into(iv_challenge)
            }
        }
    }

}
