/*
 * Binds marathon tasks into an easyadapter list through one holder type, with each row keyed by
 * its task number. bind turns the task status into the row's look: FINISHED swaps the number for
 * the done icon, NOT_STARTED dims the row, and only IN_PROGRESS enables it. The holder keeps the
 * last bound item, so its single click listener, set once in init, acts on the data bound last
 * even after the row is recycled.
 */
package ru.welnonix.feature.marathon.details.controller

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.marathon.details.model.MarathonDetailsTaskUiItem
import ru.welnonix.feature.marathon.details.model.TaskUiStatus

/**
 * A row of the marathon task list: the task's number (a check mark once it is done), title and
 * description. Tasks can be tapped only while the user takes part and the task is not done.
 */
class MarathonDetailsTaskItemController(
    private val clickListener: (MarathonDetailsTaskUiItem) -> Unit
) : BindableItemController<MarathonDetailsTaskUiItem, MarathonDetailsTaskItemController.Holder>() {

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<MarathonDetailsTaskUiItem>(parent, R.layout.item_marathon_details_task) {

        private val numberText: TextView = itemView.findViewById(R.id.marathonTaskNumberTv)
        private val doneIcon: ImageView = itemView.findViewById(R.id.marathonTaskDoneIv)
        private val titleText: TextView = itemView.findViewById(R.id.marathonTaskTitleTv)
        private val descriptionText: TextView = itemView.findViewById(R.id.marathonTaskDescriptionTv)

        /**
         * Stays null until the first bind, and a tap before then does nothing.
         */
        private var item: MarathonDetailsTaskUiItem? = null

        init {
            itemView.setOnClickListener {
                // The status is checked here as well as through isEnabled, so a FINISHED or
                // NOT_STARTED item never reaches clickListener.
                item?.takeIf { it.status == TaskUiStatus.IN_PROGRESS }?.let(clickListener)
            }
        }

        override fun bind(data: MarathonDetailsTaskUiItem) {
            item = data
            val isDone = data.status == TaskUiStatus.FINISHED
            numberText.text = data.task.number.number.toString()
            // The number and the done icon take turns, so exactly one of them is visible for any
            // status.
            numberText.isVisible = !isDone
            doneIcon.isVisible = isDone
            titleText.text = data.task.title
            descriptionText.text = data.task.description
            // An empty description sets its view to GONE, leaving the title on its own.
            descriptionText.isVisible = data.task.description.isNotEmpty()
            itemView.isEnabled = data.status == TaskUiStatus.IN_PROGRESS
            // Only NOT_STARTED rows are drawn at half alpha. A FINISHED row stays fully opaque but
            // is disabled by the line above.
            itemView.alpha = if (data.status == TaskUiStatus.NOT_STARTED) DISABLED_ALPHA else 1f
        }
    }

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * The task's number object serves as the row id, so rows are matched by it across updates, and
     * tasks must carry distinct numbers to stay separate rows.
     */
    override fun getItemId(data: MarathonDetailsTaskUiItem): Any = data.task.number

    override fun viewType(): Int = VIEW_TYPE

    private companion object {
        const val DISABLED_ALPHA = 0.5f
        /**
         * Derived from the class's simple name, so it is the same for every instance of this
         * controller.
         */
        val VIEW_TYPE = MarathonDetailsTaskItemController::class.java.simpleName.hashCode()
    }
}
