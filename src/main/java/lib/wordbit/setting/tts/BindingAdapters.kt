/*
 * Helpers read and write a Material Slider's value, and an adapter for the valueChangeListener
 * attribute tells data binding whenever the slider changes.
 */
package lib.wordbit.setting.tts

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider
import lib.wordbit.R

fun getSliderValue(slider: Slider): Float {
    return slider.value
}

fun setSliderValue(slider: Slider, value: Float?) {
    // Skipping null and equal values avoids resetting the slider, which would fire its change
    // listeners again and could loop back through the binding.
    if (value != null && slider.value != value) {
        slider.value = value
    }
}

@BindingAdapter("valueChangeListener")
fun setValueChangeListener(
    view: Slider,
    listener: InverseBindingListener?
) {
    // 이전에 설정된 리스너가 있다면 제거
    val existingListener = view.getTag(R.id.slider_change_listener) as? Slider.OnChangeListener
    // The tag holds the listener added last time, so rebinding replaces it instead of stacking
    // listeners.
    if (existingListener != null) {
        view.removeOnChangeListener(existingListener)
    }

    // 새로운 리스너 설정
    if (listener != null) {
        // Fires on every change, whether from the user or from code.
        val newListener = Slider.OnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
            listener.onChange()
        }
        view.addOnChangeListener(newListener)
        view.setTag(R.id.slider_change_listener, newListener) // 태그 설정
    }
}
