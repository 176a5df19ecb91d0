/*
 * Data-binding adapters: one shows a nullable epoch-millisecond timestamp as a yyyy-MM-dd date in
 * the default locale, and the other loads any source Glide accepts into the bound ImageView.
 */
package lib.wordbit.aichat.ui

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@BindingAdapter("app:timestampToLocalDate")
fun TextView.convertToLocalDate(timestamp: Long?) {
    // A null timestamp leaves the current text as it is.
    timestamp ?: return

    val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
    text = formattedDate
}

@BindingAdapter("app:imageAI")
fun ImageView.setImageViaGlide(resource: Any?) {
    Glide.with(this)
        .load(resource)
        .into(this)
}
