/*
 * Shows one promo in a slide-down bottom sheet and draws whatever state the view model emits.
 * onCreateView inflates the layout through the binding holder, and onViewCreated then wires back
 * handling, the alert controller, the buttons and the rounded outline. onStart subscribes to
 * one-off events while render switches between the loading, success and error layouts. Both
 * buttons only ask the view model to close, and the sheet animates away when the CloseScreen event
 * comes back. Error states re-enable the button and stop the shimmers, and text errors also raise
 * an alert anchored to promoNsv.
 */
package ru.welnonix.feature.promo.menu

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import alerts.AlertController
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.common.ui.binding.ViewBindingHolder
import image.loader.ImageRequest as ImageUrl
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.dpToPx
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.databinding.MenuPromoBinding

/**
 * With the Hilt Gradle plugin, the generated Hilt_MenuPromoBottomSheet extends
 * BaseSlideDownMvpFragment, so this class must extend the generated one for injection to run.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class MenuPromoBottomSheet : Hilt_MenuPromoBottomSheet<MenuPromoState, MenuPromoVm>() {

    override val viewModel: MenuPromoVm by viewModels()
    private val bindingHolder = ViewBindingHolder()
    /**
     * Stays null until onViewCreated, so the ?. calls skip any alert asked for earlier.
     */
    private var alertController: AlertController? = null
    /**
     * Casts the holder's binding, so it can only be read after onCreateView has inflated it.
     */
    private val binding: MenuPromoBinding
        get() = bindingHolder.getBinding() as MenuPromoBinding

    companion object {
        const val ID_KEY = "menu_promo_id"

        @JvmStatic
        val TAG: String = MenuPromoBottomSheet::class.java.simpleName

        @JvmStatic
        fun newInstance(id: Long) = MenuPromoBottomSheet().apply {
            arguments = Bundle().apply { putLong(ID_KEY, id) }
        }
    }

    override val slideDownView: NewSlideDownView
        get() = binding.promoNsv

    /**
     * Keeps only the first line of the full description, so "Valid until Friday\nTerms apply"
     * yields "Valid until Friday".
     */
    private fun getPeriod(promo: IPromo): String {
        return promo.getFullDescription(requireContext())?.lines()?.first().toString()
    }

    private fun handleEvents(event: MenuPromoEvent) {
        when (event) {
            is MenuPromoEvent.CloseScreen -> closeWithAnimation()
        }
    }

    private fun initViews() {
        // Both buttons go through the view model, and the actual close happens when handleEvents
        // receives CloseScreen.
        binding.closeButton.setOnClickListener { viewModel.closeScreen() }
        binding.promoButton.setOnClickListener { viewModel.closeScreen() }
        binding.promoButton.setText(getString(R.string.promo_alternative_button_text))
    }

    /**
     * The button reset and the shimmer stops are posted to run after the current frame, while the
     * alert is shown at once. The Boolean returned is root.post's result for the shimmer runnable.
     */
    private fun renderErrorState(alert: Alert?): Boolean {
        return with(binding) {
            root.post {
                with(promoButton) {
                    isLoading = false
                    isEnabled = true
                    isClickable = true
                }
            }
            alert?.let { alertController?.show(it, promoNsv.id) }
            root.post {
                promoButtonShimmerView.stopShimmer()
                descriptionShimmerView.stopShimmer()
                pictureShimmerView.stopShimmer()
            }
        }
    }

    private fun renderLoadingState() {
        with(binding) {
            root.post {
                promoButton.isLoading = true
                promoButton.isEnabled = false
                promoButton.isClickable = false
            }
            // The containers switch at once, while the button changes wait for the posted
            // runnable.
            promoLoadingContainer.visibility = View.VISIBLE
            promoContentContainer.visibility = View.GONE
        }
    }

    private fun renderSuccessState(promo: IPromo?): ShimmerTarget {
        return with(binding) {
            root.post {
                promoButton.isLoading = false
                promoButton.isEnabled = true
                promoButton.isClickable = true
            }
            promoName.text = promo?.name
            promoDescription.text = promo?.description
            promoPeriod.text = promo?.let { getPeriod(it) }
            // Showing the content and hiding the loader are queued as two posts and run in that
            // order.
            root.post {
                promoContentContainer.visibility = View.VISIBLE
            }

            root.post {
                promoLoadingContainer.visibility = View.GONE
            }

            // ShimmerTarget pairs the picture with its shimmer view. Both listener callbacks
            // return false, so Glide still delivers the result or the failure to that target.
            Glide.with(promoPictureIv.context)
                .load(ImageUrl(promo?.imageUrl))
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The close icon is swapped to ic_close only once the picture has arrived.
                        closeButton.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                requireContext().resources,
                                R.drawable.ic_close,
                                requireContext().theme
                            )
                        )
                        return false
                    }
                })
                .into(ShimmerTarget(promoPictureIv, pictureShimmerView))
        }
    }

    private fun setOutlineProviderForRoundedTopCorners() {
        binding.promoRoundedContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // At density 2, 12dp is 24px, so a 300px-tall view gets an outline bottom of 324.
                // Its lower corners then fall outside the view.
                val cornerRadius = 12.dpToPx()
                // The bottom edge is pushed below the view so only the top corners are rounded
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    (view.height + cornerRadius).toInt(),
                    cornerRadius
                )
            }
        }
        // Without this flag the outline would only shape the shadow and would not clip the
        // children.
        binding.promoRoundedContainer.clipToOutline = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.inflateAndBind(viewLifecycleOwner) {
        MenuPromoBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Events are handled only while the fragment is started, and each onStart subscribes
        // again.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes the back press after starting the close animation.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }
        alertController = AlertController.create(this, true)
        initViews()
        setOutlineProviderForRoundedTopCorners()
    }

    override fun render(state: MenuPromoState) {
        // ErrorMessage joins its text and description with a newline, so "Error" and "Try later"
        // become "Error\nTry later". NoResults resets the UI without an alert.
        when (val requestState = state.promoRequestState) {
            is MenuPromoRequestState.LoadingState -> renderLoadingState()
            is MenuPromoRequestState.Success -> renderSuccessState(requestState.promo)
            is MenuPromoRequestState.ErrorState.InfoMessage -> renderErrorMessage(requestState.text)
            is MenuPromoRequestState.ErrorState.ErrorMessage -> renderErrorMessage("${requestState.text}\n${requestState.description}")
            is MenuPromoRequestState.ErrorState.NoResults -> renderErrorState(null)
        }
    }

    private fun renderErrorMessage(text: String) {
        // Resets the button and the shimmers before the alert is queued over promoNsv.
        renderErrorState(null)
        alertController?.showAlert(text, binding.promoNsv.id)
    }
}
