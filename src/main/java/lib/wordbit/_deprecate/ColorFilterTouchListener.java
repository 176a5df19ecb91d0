/*
 * Tints an image's drawable while it is pressed and clears the tint when the press ends.
 */
package lib.wordbit._deprecate;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ColorFilterTouchListener implements View.OnTouchListener {
    public int color;
    public ImageView imageView;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Tints on press and clears the tint with a fully transparent color on release or cancel.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                imageView.getDrawable().setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling, such as clicks.
        return false;
    }
}
