package ru.welnonix.feature.common.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.util.ImageFiles

sealed class BaseWebChromeClient : WebChromeClient() {
    abstract val activity: () -> ComponentActivity

    /**
     * Lazy, so the activity is first resolved and registered against on the first file chooser.
     * There is one launcher per client; it is registered by key, which a started activity allows.
     */
    private val fileChooserLauncher by lazy {
        registerFileChooserResult()
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var photoPath: String? = null

    /**
     * The pending callback is always answered, with null on cancel, a blank path or a parse error,
     * and then cleared.
     */
    private fun handleFileChooserResult(activityResult: ActivityResult) {
        var results: Array<Uri>? = null
        //Check that the response is a good one
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // An OK result with no pending callback is dropped.
            if (filePathCallback == null) {
                return
            }
            try {
                results = run {
                    val data = activityResult.data
                    val picked = data?.data
                    if (picked == null) {
                        // Without a data URI the result may be a photo taken by the camera
                        photoPath?.let {
                            if (it.isNotBlank()) arrayOf(Uri.parse(it)) else null
                        }
                    } else {
                        arrayOf(picked)
                    }
                }
            } catch (ex: Throwable) {
                Logger.e(ex)
            }
        }

        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    private fun registerFileChooserResult(): ActivityResultLauncher<Intent> {
        return activity().activityResultRegistry.register(
            "web_view_file_chooser", ActivityResultContracts.StartActivityForResult()
        ) {
            handleFileChooserResult(it)
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Double check that we don't have any existing callbacks
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        var intent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (intent?.resolveActivity(activity().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = ImageFiles.createImageFile(activity())
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Logger.e("Image file creation failed", ex)
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix makes Uri.parse yield a file-scheme URI when the camera
                // returns no data.
                photoPath = "file:" + photoFile.absolutePath
                intent?.putExtra("PhotoPath", photoPath)
                intent?.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity(), activity().packageName + ".fileprovider", photoFile)
                )
            } else {
                // Without a target file the camera option is left out of the chooser.
                intent = null
            }
        }
        val fileChooserIntent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
        var chooserIntent: Intent = Intent(Intent.ACTION_CHOOSER)
            .putExtra(Intent.EXTRA_INTENT, fileChooserIntent)
            .putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        // The camera intent becomes an extra chooser entry next to the generic content picker.
        val fileIntents = intent?.let { arrayOf(it) } ?: arrayOf()
        chooserIntent = chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            fileIntents
        )

        fileChooserLauncher.launch(chooserIntent)

        // Returning true means this client owns the callback and must answer it.
        return true
    }
}
