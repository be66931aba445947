/*
 * Builds a five-stage order progress bar by inflating a layout of titles and step views into this
 * ConstraintLayout. Each show method matches one order stage. It enables only that stage's title
 * and sets each step view to complete, processing or wait. Enabled titles take their stage color
 * and disabled ones a common dim color, through color state lists built in initViews. Only
 * showAccepted shows the first stage and resets the texts of the last two titles. Every other show
 * method hides the first stage and leaves its step state as it was.
 */
package ru.welnonix.ui.view.order.ui.progress_bar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.welnonix.R

class OrderProgressBarView : ConstraintLayout {


    /**
     * This is the only constructor, so the view needs an AttributeSet, as when it is inflated from
     * XML.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initViews(context, attr)
    }

    /**
     * The null initializers run before the constructor body, so initViews' assignments survive.
     * Each view stays null if the layout lacks its id, and every use goes through a safe call, so
     * a missing view is simply skipped.
     */
    private var titleAccepted: TextView? = null
    private var titleCooking: TextView? = null
    private var titleReady: TextView? = null
    private var titleCourier: TextView? = null
    private var titleDelivered: TextView? = null
    private var stepAccepted: OrderProgressBarStepView? = null
    private var stepCooking: OrderProgressBarStepView? = null
    private var stepReady: OrderProgressBarStepView? = null
    private var stepCourier: OrderProgressBarStepView? = null
    private var stepDelivered: OrderProgressBarStepView? = null

    /**
     * Used by every stage after acceptance, so the first stage disappears once the order moves on.
     */
    private fun hideStartStep() {
        titleAccepted?.visibility = View.GONE
        stepAccepted?.visibility = View.GONE
    }

    private fun showStartStep() {
        titleAccepted?.visibility = View.VISIBLE
        stepAccepted?.visibility = View.VISIBLE
    }

    /**
     * Disables every title, then enables one; with the state-list colors only the active title
     * shows its stage color. A null argument leaves all titles disabled.
     */
    private fun setActiveTitle(titleView: TextView?) {
        titleAccepted?.isEnabled = false
        titleCooking?.isEnabled = false
        titleReady?.isEnabled = false
        titleCourier?.isEnabled = false
        titleDelivered?.isEnabled = false
        titleView?.isEnabled = true
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        // Passing this as the root attaches the layout's views directly to this container, so
        // findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.order_progress_bar_layout, this)
        val orderProgressBarContainer = findViewById<ConstraintLayout>(R.id.orderProgressBarContainer)
        titleAccepted = findViewById(R.id.text_accepted)
        titleCooking = findViewById(R.id.text_cooking)
        titleReady = findViewById(R.id.text_ready)
        titleCourier = findViewById(R.id.text_courier)
        titleDelivered = findViewById(R.id.text_delivered)
        stepAccepted = findViewById(R.id.step_accepted)
        stepCooking = findViewById(R.id.step_cooking)
        stepReady = findViewById(R.id.step_ready)
        stepCourier = findViewById(R.id.step_courier)
        stepDelivered = findViewById(R.id.step_delivered)

        // The courier and delivered titles get no text here; their text comes from
        // setDeliveryModeEnable, or from the layout until it is called.
        titleAccepted?.text = context.resources.getString(R.string.text_accepted)
        titleCooking?.text = context.resources.getString(R.string.cooking_status)
        titleReady?.text = context.resources.getString(R.string.ready_status)
        // A ColorStateList uses the first spec that matches. The positive entry applies when the
        // title is enabled, and the negative one covers every disabled title.
        val states = arrayOf(
                intArrayOf(+android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
        )
        titleAccepted?.setTextColor(ColorStateList(
                states,
                intArrayOf(
                        context.resources.getColor(R.color.status_received),
                        context.resources.getColor(R.color.white_20)
                )
        ))
        titleCooking?.setTextColor(ColorStateList(
                states,
                intArrayOf(
                        context.resources.getColor(R.color.status_cooking),
                        context.resources.getColor(R.color.white_20)
                )
        ))
        titleReady?.setTextColor(ColorStateList(
                states,
                intArrayOf(
                        context.resources.getColor(R.color.status_ready),
                        context.resources.getColor(R.color.white_20)
                )
        ))
        titleCourier?.setTextColor(ColorStateList(
                states,
                intArrayOf(
                        context.resources.getColor(R.color.status_way),
                        context.resources.getColor(R.color.white_20)
                )
        ))
        titleDelivered?.setTextColor(ColorStateList(
                states,
                intArrayOf(
                        context.resources.getColor(R.color.status_delivered),
                        context.resources.getColor(R.color.white_20)
                )
        ))
    }

    /**
     * Ready stage: cooking is complete, ready is in progress, and the two later steps wait.
     */
    fun showReady() {
        hideStartStep()
        setActiveTitle(titleReady)
        stepCooking?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepReady?.setState(OrderProgressBarStepView.State.PROCESSING)
        stepCourier?.setState(OrderProgressBarStepView.State.WAIT)
        stepDelivered?.setState(OrderProgressBarStepView.State.WAIT)
    }

    fun showAccepted() {
        showStartStep()
        setActiveTitle(titleAccepted)
        // Switches the last two titles to their non-delivery texts every time the order is shown
        // as accepted.
        setDeliveryModeEnable(false)
        // Only this stage sets the accepted step's state, and it marks every later step as
        // waiting.
        stepAccepted?.setState(OrderProgressBarStepView.State.PROCESSING)
        stepCooking?.setState(OrderProgressBarStepView.State.WAIT)
        stepReady?.setState(OrderProgressBarStepView.State.WAIT)
        stepCourier?.setState(OrderProgressBarStepView.State.WAIT)
        stepDelivered?.setState(OrderProgressBarStepView.State.WAIT)
    }


    /**
     * Courier stage: cooking and ready are complete, the courier step is in progress, and delivery
     * waits.
     */
    fun showCourier() {
        hideStartStep()
        setActiveTitle(titleCourier)
        stepCooking?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepReady?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepCourier?.setState(OrderProgressBarStepView.State.PROCESSING)
        stepDelivered?.setState(OrderProgressBarStepView.State.WAIT)
    }

    /**
     * Delivered stage: the delivered step is shown as processing, not complete, while all earlier
     * steps are complete.
     */
    fun showDelivered() {
        hideStartStep()
        setActiveTitle(titleDelivered)
        stepCooking?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepReady?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepCourier?.setState(OrderProgressBarStepView.State.COMPLETE)
        stepDelivered?.setState(OrderProgressBarStepView.State.PROCESSING)
    }

    /**
     * Cooking stage: only the cooking step is in progress, and all later steps wait.
     */
    fun showCooking() {
        hideStartStep()
        setActiveTitle(titleCooking)
        stepCooking?.setState(OrderProgressBarStepView.State.PROCESSING)
        stepReady?.setState(OrderProgressBarStepView.State.WAIT)
        stepCourier?.setState(OrderProgressBarStepView.State.WAIT)
        stepDelivered?.setState(OrderProgressBarStepView.State.WAIT)
    }

    /**
     * Only the courier and delivered titles change text. True selects the on-way and delivered
     * strings, and false selects the ready and closed strings. Colors and step states are
     * untouched.
     */
    fun setDeliveryModeEnable(isDelivery: Boolean) {
        if (isDelivery) {
            titleCourier?.text = context.resources.getString(R.string.on_way_status)
            titleDelivered?.text = context.resources.getString(R.string.delivered_status)
        } else {
            titleCourier?.text = context.resources.getString(R.string.status_ready)
            titleDelivered?.text = context.resources.getString(R.string.status_closed)
        }
    }
}
