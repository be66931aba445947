/*
 * Hosts the dishes review screen in a fragment. A fragment-scoped view model goes to the shared
 * Compose host together with this screen's content, and the back gesture is routed to the
 * fragment's own onBackPressed.
 */
package ru.welnonix.feature.dishes.review.impl.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels

import base.BaseComposeFragment

import common.ScreenHost

import dagger.hilt.android.AndroidEntryPoint

import dishesreview.DishesReviewComposables
import dishesreview.DishesReviewViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
class DishesReviewFragment : Hilt_DishesReviewFragment<DishesReviewViewModel>(), CrossFeatureFragment {
    /**
     * Created lazily on first access and kept across configuration changes. Both overrides below
     * return this same instance.
     */
    private val viewModel: DishesReviewViewModel by viewModels()

    override val viewModelDelegate: DishesReviewViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(model: DishesReviewViewModel) {
        ScreenHost(model, DishesReviewComposables.content)
        // remember(this) keeps one back lambda per fragment instance, so recompositions don't hand
        // ScreenBackHandler a new callback each time.
        ScreenBackHandler(
            onBackClick = remember(this) {
                {
                    this@DishesReviewFragment.onBackPressed()
                }
            }
        )
    }
}
