package lib.wordbit.games

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import lib.wordbit.R

/**
 * Solid 스타일의 아이콘 버튼 배경 생성 유틸리티
 *
 * 두께감(Solid) UI 구조:
 * - 하단 레이어: 어두운 그림자 (두께 표현)
 * - 상단 레이어: 밝은 시트 (테두리 포함)
 * - 전경 레이어: 아이콘 (필요 시에만 추가)
 */
object SolidIconButtonBackground {

    /**
     * Solid 스타일 아이콘 버튼 배경 생성
     *
     * 버튼 구조:
     * - 하단 레이어: 어두운 그림자 (두께 표현)
     * - 상단 레이어: 밝은 시트 (테두리 포함)
     * - 전경 레이어: 아이콘 (있는 경우에만 추가)
     *
     * @param context 컨텍스트 (dp to px 변환용)
     * @param iconDrawable 중앙에 표시할 아이콘 Drawable (없으면 null)
     * @param bottomSideColor 하단 레이어 그림자 색상
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @return LayerDrawable 형태의 Solid 버튼 배경
     */
    fun buildIconButton(
        context: Context,
        iconDrawable: Drawable?,
        bottomSideColor: Int,
        topSurfaceColor: Int,
        topBorderColor: Int
    ): Drawable {
        // 하단 레이어: 그림자
        val bottomLayer = GradientDrawable().apply {
            // The base layer spans the full bounds with a 20dp corner radius. The top sheet leaves
            // its bottom 5dp uncovered, so that strip of this color shows as the button's
            // thickness.
            shape = GradientDrawable.RECTANGLE
            setColor(bottomSideColor)
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            )
        }
        // 상단 레이어: 테두리 시트 (아래쪽 5dp 만큼 띄워 두께 표현)
        val topLayer = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(topSurfaceColor)
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.5f, context.resources.displayMetrics
                ).roundToInt(),
                topBorderColor
            )
            // The sheet's 18.25dp radius is smaller than the base's 20dp, and its stroke is 3.5dp
            // wide. The stroke width is rounded to whole pixels, while the radius stays a float.
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18.25f, context.resources.displayMetrics
            )
        }
        // The bottom inset keeps the sheet 5dp above the bottom edge. At density 2.0 that is 10px,
        // and the base layer shows through in that strip.
        val topInsetLayer = InsetDrawable(
            topLayer,
            0, 0,
            0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).roundToInt()
        )

        // Layer order sets the drawing order. The base is drawn first, then the sheet, then the
        // icon, so the icon sits at index 2 only when it is present.
        val foregroundLayers = mutableListOf<Drawable>(bottomLayer, topInsetLayer)
        if (iconDrawable != null) foregroundLayers.add(iconDrawable)
        val buttonLayer = LayerDrawable(foregroundLayers.toTypedArray())

        // Index 2 exists only when an icon was added, so this must stay inside the null check.
        // setLayerGravity and setLayerSize need API 23.
        if (iconDrawable != null) {
            // 전경 레이어(아이콘)를 중앙 배치하고 크기 지정
            buttonLayer.setLayerGravity(2, Gravity.CENTER)
            // This value is truncated with toInt rather than rounded. At density 2.625, 24dp gives
            // 63px.
            buttonLayer.setLayerSize(
                2,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
            )
        }

        return buttonLayer
    }

    /**
     * Solid 스타일 아이콘 + 텍스트 버튼 배경 생성
     *
     * 버튼 구조:
     * - 하단 레이어: 어두운 그림자 (두께 표현)
     * - 상단 레이어: 밝은 시트 (테두리 포함)
     * - 전경 레이어: 아이콘 + 텍스트 (중앙 정렬)
     *
     * @param context 컨텍스트
     * @param iconDrawable 왼쪽에 표시할 아이콘 (없으면 null)
     * @param endIconDrawable 오른쪽에 표시할 아이콘 (없으면 null)
     * @param bottomSideColor 하단 레이어 그림자 색상
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @param iconPadding 아이콘 패딩 (dp)
     * @param text 표시할 텍스트
     * @param typefaceName 사용되지 않음 (항상 Roboto-Medium 사용)
     * @param typefaceStyle Typeface.NORMAL || Typeface.BOLD || Typeface.ITALIC || Typeface.BOLD_ITALIC
     * @param letterSpacing 자간
     * @param textSize 텍스트 크기 (sp)
     * @param textColor 텍스트 색상
     * @return LayerDrawable 형태의 아이콘 + 텍스트 Solid 버튼 배경
     */
    fun buildIconTextButton(
        context: Context,
        iconDrawable: Drawable?,
        endIconDrawable: Drawable?,
        bottomSideColor: Int,
        topSurfaceColor: Int,
        topBorderColor: Int,
        iconPadding: Float,
        text: String,
        typefaceName: String,
        typefaceStyle: Int,
        letterSpacing: Double,
        textSize: Float,
        textColor: Int
    ): Drawable {
        // 하단 레이어: 그림자
        val bottomLayer = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bottomSideColor)
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            )
        }
        // 상단 레이어: 테두리 시트 (아래쪽 5dp 만큼 띄워 두께 표현)
        val topLayer = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(topSurfaceColor)
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.5f, context.resources.displayMetrics
                ).roundToInt(),
                topBorderColor
            )
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18.25f, context.resources.displayMetrics
            )
        }
        val topInsetLayer = InsetDrawable(
            topLayer,
            0, 0,
            0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).roundToInt()
        )

        // iconPadding is given in dp and converted to pixels here.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconPadding, context.resources.displayMetrics)
        // typefaceName is ignored and the bundled Roboto Medium is always used. If the font cannot
        // be loaded, Typeface.DEFAULT is used instead.
        val faceTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium) ?: Typeface.DEFAULT
        // Converting with SP makes the text follow the user's font scale as well as the screen
        // density.
        val resolvedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)

        val textLayer = IconTextDrawable(
            iconDrawable,
            endIconDrawable,
            padding,
            text,
            faceTypeface,
            typefaceStyle,
            letterSpacing.toFloat(),
            resolvedTextSize,
            textColor
        )
        // The text layer is index 2 in this fixed three-layer array. With gravity set and no
        // explicit size, LayerDrawable draws it at its intrinsic size, centered.
        return LayerDrawable(arrayOf<Drawable>(bottomLayer, topInsetLayer, textLayer)).apply {
            setLayerGravity(2, Gravity.CENTER)
        }
    }

    /**
     * Solid 스타일 플랫 아이콘 버튼 배경 생성
     * 하단 두께 없이 테두리와 배경만 있는 Flat 버튼
     *
     * 버튼 구조:
     * - 상단 레이어: 밝은 시트 (테두리 포함)
     * - 전경 레이어: 아이콘 (필요 시에만 추가)
     *
     * @param context 컨텍스트 (dp to px 변환용)
     * @param iconDrawable 중앙에 표시할 아이콘 Drawable (없으면 null)
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @return LayerDrawable 형태의 플랫 Solid 버튼 배경
     */
    fun buildFlatIconButton(
        context: Context,
        iconDrawable: Drawable?,
        topSurfaceColor: Int,
        topBorderColor: Int
    ): Drawable {
        // 상단 레이어: 테두리 시트
        val topLayer = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(topSurfaceColor)
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.5f, context.resources.displayMetrics
                ).roundToInt(),
                topBorderColor
            )
            // Without a base layer, the flat sheet uses the base's 20dp radius instead of 18.25dp.
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            )
        }
        // This inset is at the top, the opposite of the raised variant. The sheet is the same
        // height but shifted down 5dp, so switching to this state looks like the top face sinking
        // onto the base.
        val topInsetLayer = android.graphics.drawable.InsetDrawable(
            topLayer,
            0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).roundToInt(),
            0, 0
        )

        // 전경 레이어: 아이콘 (있는 경우)
        val foregroundLayers = mutableListOf<Drawable>(topInsetLayer)
        if (iconDrawable != null) foregroundLayers.add(iconDrawable)
        val buttonLayer = LayerDrawable(foregroundLayers.toTypedArray())

        if (iconDrawable != null) {
            // 전경 레이어(아이콘)를 중앙 배치하고 크기 지정
            buttonLayer.setLayerGravity(1, Gravity.CENTER)
            buttonLayer.setLayerSize(
                1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
            )
        }

        return buttonLayer
    }

    /**
     * Solid 스타일 플랫 아이콘 + 텍스트 버튼 배경 생성
     * 하단 두께 없이 테두리와 배경만 있는 Flat 버튼
     *
     * 버튼 구조:
     * - 상단 레이어: 밝은 시트 (테두리 포함)
     * - 전경 레이어: 아이콘 + 텍스트 (중앙 정렬)
     *
     * @param context 컨텍스트
     * @param iconDrawable 왼쪽에 표시할 아이콘 (없으면 null)
     * @param endIconDrawable 오른쪽에 표시할 아이콘 (없으면 null)
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @param iconPadding 아이콘 패딩 (dp)
     * @param text 표시할 텍스트
     * @param typefaceName 사용되지 않음 (항상 Roboto-Medium 사용)
     * @param typefaceStyle Typeface.NORMAL || Typeface.BOLD || Typeface.ITALIC || Typeface.BOLD_ITALIC
     * @param letterSpacing 자간
     * @param textSize 텍스트 크기 (sp)
     * @param textColor 텍스트 색상
     * @return LayerDrawable 형태의 플랫 아이콘 + 텍스트 Solid 버튼 배경
     */
    fun buildFlatIconTextButton(
        context: Context,
        iconDrawable: Drawable?,
        endIconDrawable: Drawable?,
        topSurfaceColor: Int,
        topBorderColor: Int,
        iconPadding: Float,
        text: String,
        typefaceName: String,
        typefaceStyle: Int,
        letterSpacing: Double,
        textSize: Float,
        textColor: Int
    ): Drawable {
        // 상단 레이어: 테두리 시트 (그림자 레이어 없음)
        val topLayer = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(topSurfaceColor)
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.5f, context.resources.displayMetrics
                ).roundToInt(),
                topBorderColor
            )
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            )
        }
        // density * 5 gives the same pixel value as applyDimension with DIP for 5dp.
        val topInsetLayer = android.graphics.drawable.InsetDrawable(
            topLayer,
            0, (context.resources.displayMetrics.density * 5).roundToInt(),
            0, 0
        )

        // 전경 레이어: 아이콘 + 텍스트
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconPadding, context.resources.displayMetrics)
        val faceTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium) ?: Typeface.DEFAULT
        val resolvedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)

        val textLayer = IconTextDrawable(
            iconDrawable,
            endIconDrawable,
            padding,
            text,
            faceTypeface,
            typefaceStyle,
            letterSpacing.toFloat(),
            resolvedTextSize,
            textColor
        )

        // The text layer is index 1 because there is no base layer.
        val buttonLayer = LayerDrawable(arrayOf<Drawable>(topInsetLayer, textLayer))
        buttonLayer.setLayerGravity(1, Gravity.CENTER)

        return buttonLayer
    }

    /**
     * Solid 스타일 아이콘 버튼 배경을 StateList로 생성
     * pressed 상태에서는 flat 버튼, 일반 상태에서는 두께감 있는 버튼 표시
     *
     * @param context 컨텍스트
     * @param iconDrawable 전경 아이콘 (없으면 null)
     * @param bottomSideColor 하단 레이어 그림자 색상
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @return StateListDrawable 형태의 Solid 버튼 배경
     */
    fun createIconButtonStateList(
        context: Context,
        iconDrawable: Drawable?,
        bottomSideColor: Int,
        topSurfaceColor: Int,
        topBorderColor: Int
    ): Drawable {
        val stateList = StateListDrawable()

        // pressed 상태: flat 버튼 (두께 없음)
        stateList.addState(
            intArrayOf(android.R.attr.state_pressed),
            buildFlatIconButton(context, iconDrawable, topSurfaceColor, topBorderColor)
        )

        // 기본 상태: 두께감 있는 버튼
        stateList.addState(
            intArrayOf(),
            buildIconButton(context, iconDrawable, bottomSideColor, topSurfaceColor, topBorderColor)
        )

        // The same iconDrawable instance is placed in both the pressed and default drawables.
        return stateList
    }

    /**
     * Solid 스타일 아이콘 + 텍스트 버튼 배경을 StateList로 생성
     * pressed 상태에서는 flat 버튼, 일반 상태에서는 두께감 있는 버튼 표시
     *
     * @param context 컨텍스트
     * @param iconDrawable 왼쪽에 표시할 아이콘 (없으면 null)
     * @param endIconDrawable 오른쪽에 표시할 아이콘 (없으면 null)
     * @param bottomSideColor 하단 레이어 그림자 색상
     * @param topSurfaceColor 상단 레이어 배경 색상
     * @param topBorderColor 상단 레이어 테두리 색상
     * @param iconPadding 아이콘 패딩 (dp)
     * @param text 표시할 텍스트
     * @param typefaceName 사용되지 않음 (항상 Roboto-Medium 사용)
     * @param typefaceStyle Typeface.NORMAL || Typeface.BOLD || Typeface.ITALIC || Typeface.BOLD_ITALIC
     * @param letterSpacing 자간
     * @param textSize 텍스트 크기 (sp)
     * @param textColor 텍스트 색상
     * @return StateListDrawable 형태의 아이콘 + 텍스트 Solid 버튼 배경
     */
    fun createIconTextButtonStateList(
        context: Context,
        iconDrawable: Drawable?,
        endIconDrawable: Drawable?,
        bottomSideColor: Int,
        topSurfaceColor: Int,
        topBorderColor: Int,
        iconPadding: Float,
        text: String,
        typefaceName: String,
        typefaceStyle: Int,
        letterSpacing: Double,
        textSize: Float,
        textColor: Int
    ): Drawable {
        // The pressed entry must come before the catch-all empty state, or it will never be
        // chosen.
        val stateList = StateListDrawable()

        // pressed 상태: flat 버튼 (두께 없음)
        stateList.addState(
            intArrayOf(android.R.attr.state_pressed),
            buildFlatIconTextButton(context, iconDrawable, endIconDrawable, topSurfaceColor, topBorderColor, iconPadding, text, typefaceName, typefaceStyle, letterSpacing, textSize, textColor)
        )

        // 기본 상태: 두께감 있는 버튼
        stateList.addState(
            intArrayOf(),
            buildIconTextButton(context, iconDrawable, endIconDrawable, bottomSideColor, topSurfaceColor, topBorderColor, iconPadding, text, typefaceName, typefaceStyle, letterSpacing, textSize, textColor)
        )

        return stateList
    }

}
