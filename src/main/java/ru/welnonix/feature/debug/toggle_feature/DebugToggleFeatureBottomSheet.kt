/*
 * Shows a full-height bottom sheet listing debug feature toggles and lets the user flip each
 * feature's manual mode and enabled flag. Every switch change goes through the presenter, which
 * copies its state and calls render, and render rebuilds the whole list. The presenter is created
 * through the Moxy delegate from the injected provider, so it is first read only after injection,
 * in the item callbacks, the save button or render. Pressing save asks the presenter to persist
 * the list and reboot.
 */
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
import ru.welnonix.databinding.DebugToggleFeatureBinding
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.recycler.decoration.ListDividerItemDecoration
import ru.welnonix.feature.debug.toggle_feature.controllers.DebugFeatureController
import ru.welnonix.feature.debug.toggle_feature.controllers.TutorialToggleFeatureController
import extensions.dp
import javax.inject.Provider as PresenterProvider
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

@AndroidEntryPoint(MvpBottomSheetDialogFragment::class)
class DebugToggleFeatureBottomSheet : Hilt_DebugToggleFeatureBottomSheet(), DebugToggleFeatureView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<DebugToggleFeaturePresenter>

    /**
     * Moxy keeps the presenter under this tag, so a recreated sheet is given the same instance and
     * the provider lambda runs only when no stored presenter exists.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(
            mvpDelegate,
            "${DebugToggleFeaturePresenter::class.java.name}.presenter",
        ) {
            presenterProvider.get()
        }

    private val presenter: DebugToggleFeaturePresenter
        get() = presenterDelegate.getValue(this, ::presenter)

    private val tutorialToggleFeatureController = TutorialToggleFeatureController()
    /**
     * Each row callback sends its feature type and new flag to the presenter, which replaces only
     * the matching entry and re-renders.
     */
    private val featureController = DebugFeatureController(
        onChangeManualModeState = { featureType, isManualMode ->
            presenter.changeManualMode(featureType, isManualMode)
        },
        onChangeFeatureEnabled = { featureType, isFeatureEnabled ->
            presenter.changeFeatureEnabled(featureType, isFeatureEnabled)
        },
    )

    private val easyAdapter = EasyAdapter().apply { setFirstInvisibleItemEnabled(true) }

    private val bindingHolder = ViewBindingHolder()

    /**
     * The binding is inflated without attaching it to the container and is kept in the holder,
     * which onViewCreated and render read back through getBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = with(bindingHolder) {
        inflateAndBind(this@DebugToggleFeatureBottomSheet) { DebugToggleFeatureBinding.inflate(inflater, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheet()

        (bindingHolder.getBinding() as DebugToggleFeatureBinding).run {
            featuresRv.adapter = easyAdapter
            // Each switch change re-sets the full item list, so with no animator the rows update
            // in place without change animations.
            featuresRv.itemAnimator = null
            featuresRv.addItemDecoration(
                ListDividerItemDecoration(
                    color = requireContext().getColor(R.color.bg_card),
                    heightPx = 1.dp,
                )
            )

            saveBtn.setOnClickListener {
                // Changes exist only in presenter state until this click persists them.
                presenter.saveChangesAndReboot()
            }
        }
    }

    override fun render(state: DebugToggleFeatureState) {
        (bindingHolder.getBinding() as DebugToggleFeatureBinding).run {
            // Only the empty-state text depends on the feature list, because the tutorial row is
            // added on every render, so the list is never empty.
            emptyStateTv.visibility = if (state.features.isEmpty()) View.VISIBLE else View.GONE

            easyAdapter.setItems(
                ItemList.create().also {
                    // The tutorial row always comes first and is followed by one row per feature,
                    // in the order of state.features.
                    it.add(tutorialToggleFeatureController)
                    it.addAll(state.features, featureController)
                }
            )
        }
    }

    override fun showRebootMessage() {
        Toast.makeText(requireContext(), getString(R.string.debug_feature_reboot_message), Toast.LENGTH_SHORT).show()
    }

    private fun initBottomSheet() {
        // The sizing runs in the show listener, where the dialog's sheet container can be looked
        // up by its Material id, and it is repeated on every show.
        dialog?.setOnShowListener {
            val dialog = it as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                // Forcing MATCH_PARENT makes the expanded sheet fill the screen height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams

                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // After layout the peek height is set to the full measured height, so the
                    // collapsed state is the same size as the expanded one and the sheet never
                    // stops half-open.
                    bottomSheet.doOnPreDraw {
                        peekHeight = bottomSheet.measuredHeight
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
