package ru.welnonix.feature.debug.toggle_feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.DebugToggleFeatureBinding
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.recycler.decoration.ListDividerItemDecoration
import ru.welnonix.feature.debug.toggle_feature.controllers.DebugFeatureController
import ru.welnonix.feature.debug.toggle_feature.controllers.TutorialToggleFeatureController
import ru.welnonix.util.extension.dp
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

@AndroidEntryPoint(DishInfoView::class)
class DebugToggleFeatureBottomSheet : Hilt_DebugToggleFeatureBottomSheet(), DebugToggleFeatureView {

    @Inject
    lateinit var presenterProvider: a6.a_2<DebugToggleFeaturePresenter>

    /**
     * presenterProvider is read only inside this lambda, because at field initialisation the
     * lateinit property is not yet injected and reading it would throw.
     */
    private val presenterDelegate =
        q9.a_2(
            mvpDelegate,
            "${DebugToggleFeaturePresenter::class.java.name}.presenter",
        ) {
            presenterProvider.get()
        }

    private val presenter: DebugToggleFeaturePresenter
        get() = presenterDelegate.c(this, ::presenter) as DebugToggleFeaturePresenter

    private val tutorialToggleFeatureController = TutorialToggleFeatureController()
    /**
     * The listeners read presenter only when invoked, so this controller can be built during field
     * initialisation, before injection.
     */
    private val featureController = DebugFeatureController(
        changeManualModeListener = { featureType, isManualMode ->
            presenter.changeManualMode(featureType, isManualMode)
        },
        changeEnableFeatureListener = { featureType, isFeatureEnabled ->
            presenter.changeFeatureEnabled(featureType, isFeatureEnabled)
        },
    )

    private val easyAdapter = EasyAdapter().apply { setFirstInvisibleItemEnabled(true) }

    private val bindingHolder = ViewBindingHolder<DebugToggleFeatureBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = with(bindingHolder) {
        createView(this@DebugToggleFeatureBottomSheet) { DebugToggleFeatureBinding.inflate(inflater, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheet()

        bindingHolder.withBinding {
            featuresRv.adapter = easyAdapter
            // Every render submits a freshly built list, so change animations are off to avoid
            // flicker on each toggle.
            featuresRv.itemAnimator = null
            featuresRv.addItemDecoration(
                ListDividerItemDecoration(
                    color = requireContext().getColor(R.color.bg_card),
                    height = 1.dp,
                )
            )

            saveBtn.setOnClickListener {
                presenter.saveChangesAndReboot()
            }
        }
    }

    override fun render(state: DebugToggleFeatureState) {
        bindingHolder.withBinding {
            // The empty-state text depends only on the feature list; the tutorial controller is
            // still passed below even when that list is empty.
            emptyStateTv.visibility = if (state.features.isEmpty()) View.VISIBLE else View.GONE

            easyAdapter.setItems(
                ItemList.create().also {
                    it.add(tutorialToggleFeatureController)
                    it.addAll(state.features, featureController)
                }
            )
        }
    }

    override fun showRebootMessage() {
        Toast.makeText(requireContext(), getString(R.string.auth_error_authorization), Toast.LENGTH_SHORT).show()
    }

    private fun initBottomSheet() {
        // Runs once the dialog is shown, so the Material sheet container can be looked up; if the
        // dialog is not a BottomSheetDialog or the container is missing, the sheet keeps its
        // defaults.
        dialog?.setOnShowListener {
            val dialog = it as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                // MATCH_PARENT makes the sheet fill the available height instead of wrapping its
                // content.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams

                BottomSheetBehavior.from(bottomSheet).apply {
                    H0(BottomSheetBehavior.STATE_EXPANDED)
                    // measuredHeight is valid only after measuring, so it is read just before the
                    // first draw.
                    bottomSheet.doOnPreDraw {
                        D0(bottomSheet.measuredHeight)
                    }
                }

                bottomSheet.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_readius_24)
            }
        }
    }

    companion object {
        const val TAG = "DebugToggleFeatureBottomSheet"
    }
}
