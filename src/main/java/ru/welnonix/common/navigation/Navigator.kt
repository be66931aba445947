/*
 * Gives callers a way to start activities for a result and show dialogs that return a result,
 * always acting on the current FragmentActivity, which is fetched from ActivityProvider on every
 * call. Activity results are registered on the activity's result registry under a fresh random
 * key. The Context and Intent overloads build their input and then hand off to the contract-based
 * method. Dialog results travel by request key: the dialog side calls setFragmentResult, while
 * showDialogForResult installs a one-shot listener for the same key before it shows the dialog.
 */
package ru.welnonix.common.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import app.navigation.ActivityProvider
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
class Navigator @Inject constructor(
    private val activityProvider: ActivityProvider
) {

    /**
     * A random UUID per launch lets several pending launches sit in the registry without their
     * keys colliding.
     */
    private fun generateKey(): String = "request_key_${UUID.randomUUID()}"

    /**
     * Throws IllegalStateException when the provider has no activity or the activity is not a
     * FragmentActivity.
     */
    private fun getActivity(): FragmentActivity = checkNotNull(activityProvider.get() as? FragmentActivity) { "must not be null" }

    /**
     * A null result sends an empty bundle, which showDialogForResult routes to onEmptyResult; any
     * other value is stored under resultKey.
     */
    fun <R> setFragmentResult(requestKey: String, resultKey: String, result: R? = null) {
        val bundle = when {
            result == null -> Bundle.EMPTY
            else -> bundleOf(resultKey to result)
        }
        getActivity().supportFragmentManager.setFragmentResult(requestKey, bundle)
    }

    /**
     * The register overload without a LifecycleOwner leaves cleanup to the caller, so the callback
     * unregisters after the first result. The launcher is a nullable var because the callback
     * refers to it before the assignment completes.
     */
    fun <I, O, C : ActivityResultContract<I, O>> showActivityForResult(contract: C, input: I, onResult: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = getActivity().activityResultRegistry.register(generateKey(), contract) { output ->
            onResult(output)
            launcher?.unregister()
        }
        launcher.launch(input)
    }

    /**
     * dialogProvider is invoked on every call, so each call shows a newly supplied fragment under
     * the given tag.
     */
    fun showDialog(dialogProvider: () -> AppCompatDialogFragment, tag: String) {
        dialogProvider.invoke().show(getActivity().supportFragmentManager, tag)
    }

    /**
     * The listener is bound to the activity's lifecycle and cleared after its first call, so one
     * call handles one result. If resultKey is null, a non-empty bundle calls neither callback.
     */
    fun <R> showDialogForResult(
        dialogProvider: () -> AppCompatDialogFragment,
        tag: String,
        requestKey: String,
        resultKey: String? = null,
        onResult: (R) -> Unit = {},
        onEmptyResult: () -> Unit = {}
    ) {
        getActivity().supportFragmentManager.setFragmentResultListener(
            requestKey,
            getActivity(),
            { _, resultBundle ->
                when {
                    resultBundle.isEmpty -> onEmptyResult()
                    resultKey != null -> {
                        // API 33 added the typed getSerializable; older versions use the untyped
                        // form.
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            resultBundle.getSerializable(resultKey, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            resultBundle.getSerializable(resultKey)
                        }
                        // If the key is absent from the bundle, getSerializable returns null, and
                        // that null is passed through the cast to onResult.
                        onResult(serializable as R)
                    }
                }
                getActivity().supportFragmentManager.clearFragmentResultListener(requestKey)
            }
        )
        showDialog(dialogProvider, tag)
    }

    /**
     * The input is built at launch time, with the current activity as its Context.
     */
    fun <I, O, C : ActivityResultContract<I, O>> showActivityForResult(contract: C, inputProvider: (Context) -> I, onResult: (O) -> Unit) {
        showActivityForResult(contract, inputProvider(getActivity()), onResult)
    }

    /**
     * Result codes other than RESULT_OK and RESULT_CANCELED call neither callback.
     */
    fun showActivityForResult(
        inputProvider: (Context) -> Intent,
        onResultOk: (ActivityResult) -> Unit = {},
        onResultCancel: (ActivityResult) -> Unit = {}
    ) {
        showActivityForResult(
            ActivityResultContracts.StartActivityForResult(),
            inputProvider,
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> onResultOk(result)
                Activity.RESULT_CANCELED -> onResultCancel(result)
            }
        }
    }
}
