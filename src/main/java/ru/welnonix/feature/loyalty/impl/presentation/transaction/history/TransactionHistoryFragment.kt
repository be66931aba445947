package ru.welnonix.feature.loyalty.impl.presentation.transaction.history

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import base.ComposeScreenFragment

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ru.welnonix.common.ui.compose.theme.component.control.UiKitCloseControl

import transactionhistory.TransactionHistoryViewModel

import ui.ScreenContainer

import viewmodel.BaseScreenViewModel
import viewmodel.ScreenViewModel

@AndroidEntryPoint(ComposeScreenFragment::class)
class TransactionHistoryFragment :
    Hilt_TransactionHistoryFragment(),
    CrossFeatureFragment {

    /**
     * One delegate backs both view models of the base, so the screen model and the content model
     * are the same TransactionHistoryViewModel instance.
     */
    private val viewModelDelegate = viewModels<TransactionHistoryViewModel>()

    private val viewModel: TransactionHistoryViewModel by viewModelDelegate

    override fun getScreenViewModel(): ScreenViewModel = viewModel

    override fun getContentViewModel(): BaseScreenViewModel = viewModel

    @Composable
    public override fun Content(viewModel: BaseScreenViewModel) {
        // The cast holds only because getContentViewModel comes from that same delegate.
        TransactionHistoryContent(viewModel as TransactionHistoryViewModel)
    }

    @Composable
    fun TransactionHistoryContent(model: TransactionHistoryViewModel) {
        ScreenContainer(model) {
            TransactionHistoryScreen()
        }
        // The callback goes through the activity's back dispatcher, so any registered back
        // handlers run first.
        UiKitCloseControl {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
