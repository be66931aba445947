package ru.welnonix.feature.loyalty.impl.presentation.transaction.history

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import components.PreLoader

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screenmodel.ScreenModel
import screenmodel.StateScreenModel

import screens.ComposeScreenFragment

import transactionhistory.TransactionHistoryViewModel

import ui.TransactionHistoryScreenContent

@AndroidEntryPoint(ComposeScreenFragment::class)
class TransactionHistoryFragment :
    Hilt_TransactionHistoryFragment(),
    CrossFeatureFragment {

    /**
     * One delegate backs both properties, so screenModel and screenModelState are the same
     * TransactionHistoryViewModel instance.
     */
    private val viewModelDelegate = viewModels<TransactionHistoryViewModel>()

    override val screenModel: ScreenModel by viewModelDelegate

    override val screenModelState: StateScreenModel by viewModelDelegate

    @Composable
    public override fun ScreenContent(state: StateScreenModel) {
        // The cast holds only because screenModelState comes from that same delegate.
        Content(state as TransactionHistoryViewModel)
    }

    @Composable
    fun Content(model: TransactionHistoryViewModel) {
        TransactionHistoryScreenContent(model) {
            TransactionHistoryScreen()
        }
        // The callback goes through the activity's back dispatcher, so any registered back
        // handlers run first.
        PreLoader {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
