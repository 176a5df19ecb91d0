package lib.wordbit.games.commonmistakes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * An answer button of common mistakes: a rounded, embossed box around the sentence. Its border
 * type says whether it holds the answer; with showType on (a hint), the answer is drawn with a
 * green border and the wrong one with a red border.
 */
public class EmbossButtonTextView extends AppCompatTextView {

    public enum BorderType { Answer, Wrong }

    private BorderType borderType = BorderType.Wrong;
    private boolean showType = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public EmbossButtonTextView(Context context) {
        this(context, null);
    }

    public EmbossButtonTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmbossButtonTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setTextColor(Color.parseColor("#212121"));
    }

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType type) {
        borderType = type;
        invalidate();
    }

    public boolean getShowType() {
        return showType;
    }

    public void setShowType(boolean show) {
        showType = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float shadow = isPressed() ? 0 : 4 * d;
        float r = 12 * d;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#D0D0D8"));
        rect.set(0, shadow, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        rect.set(0, isPressed() ? 4 * d : 0, getWidth(), getHeight() - shadow);
        canvas.drawRoundRect(rect, r, r, paint);
        if (showType) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * d);
            paint.setColor(borderType == BorderType.Answer ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
            canvas.drawRoundRect(rect, r, r, paint);
        }
        super.onDraw(canvas);
    }
}
