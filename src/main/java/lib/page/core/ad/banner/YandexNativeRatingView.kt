/*
 * Rating bar that implements the Yandex native-ad Rating interface, so an ad's star rating can be
 * shown in it.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import com.yandex.mobile.ads.nativeads.Rating

class YandexNativeRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    AppCompatRatingBar(context, attrs), Rating
