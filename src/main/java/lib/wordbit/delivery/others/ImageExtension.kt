/*
 * Writes a bitmap as a full-quality PNG, either to storage with a toast reporting the outcome, or
 * to a cache file shared through a chooser via a content URI. toTwoDigits formats numbers for
 * display. Both image functions take their context from the view passed in.
 */
package lib.wordbit.delivery.others

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import lib.wordbit.R
import java.io.FileOutputStream

/**
 * Saves a captured card to the pictures folder, or shares it through the app's file provider.
 */
object ImageExtension {

    /** Two digits, zero-padded: 7 gives "07" (hours and minutes of a time). */
    fun toTwoDigits(value: Int): String = String.format(java.util.Locale.ENGLISH, "%02d", value)

    fun saveImage(view: View, bitmap: Bitmap) {
        val context = view.context
        // The millisecond timestamp gives each save its own file name.
        val name = "wordbit_" + System.currentTimeMillis() + ".png"
        val saved = try {
            // From Android 10 the image is inserted through MediaStore into the shared Pictures
            // folder; older versions write a file directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // insert returns null when the row cannot be created; a null URI or a null output
                // stream both leave saved false.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                uri != null && context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                } == true
            } else {
                // Uses the app-specific pictures folder, falling back to internal storage when
                // getExternalFilesDir returns null because external storage is unavailable.
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
                FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } catch (e: Exception) {
            // Any I/O or provider error is treated as a failed save and shows the not-saved toast
            // instead of crashing.
            false
        }
        Toast.makeText(context, if (saved) R.string.delivery_card_saved else R.string.delivery_card_not_saved, Toast.LENGTH_SHORT).show()
    }

    fun shareImage(view: View, bitmap: Bitmap) {
        val context = view.context
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        // Because the name is fixed, each share overwrites the previous file and only the latest
        // image stays in the cache.
        val file = File(dir, "share.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a FileProvider declared for the app whose paths cover
        // cache/share, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without any file access of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK allows the start even when the view's context is not an activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
