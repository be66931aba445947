/*
 * Writes a bitmap as a PNG into a private app folder and returns the resulting File through an
 * Observable. saveAvatar wraps the blocking write so it runs on the io scheduler when subscribed,
 * and delivers the file or the error on the main thread.
 */
package image.loader

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import app.rx2.PausableTimer
import schedulers.SchedulerProvider
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import rx.android.scheduler.MainThreadSchedulers

object AvatarSaver {

    private fun saveBitmapToFile(context: Context, fileName: String?, image: Bitmap): File {
        val cw = ContextWrapper(context)
        // getDir creates the BK_temp folder if it is absent, and FileOutputStream truncates any
        // existing file with the same name.
        val directory = cw.getDir("BK_temp", Context.MODE_PRIVATE)
        val file = File(directory, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect here.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            throw Exception("Error saving avatar to file", e)
        } finally {
            try {
                fos?.close()
            } catch (ioe: IOException) {
                throw Exception("Error saving avatar to file", ioe)
            }
        }
        return file
    }

    fun saveAvatar(fileName: String?, image: Bitmap, context: Context): Observable<File> {
        // The emitted value is ignored and only triggers map, so the write runs once per
        // subscription.
        return Observable.just(PausableTimer.Singleton.INSTANCE)
                .map { saveBitmapToFile(context, fileName, image) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
    }
}
