package com.dorbenex.football.worldcup.tab.home.stadiums;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that reports where it was tapped, as fractions of its width and height, so that areas
 * of the picture can be told apart at any size.
 */
public class MapImageView extends ImageView {

    public interface OnClickWithPositionListener {
        void onClick(View v, float x, float y);
    }

    private OnClickWithPositionListener onClickWithPositionListener;

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickWithPositionListener(OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up reports. The size check avoids dividing by a zero width or height
        // before layout, which would give infinite or NaN fractions.
        if (event.getAction() == MotionEvent.ACTION_UP && onClickWithPositionListener != null && getWidth() > 0
                && getHeight() > 0) {
            // Example: a tap at (150, 50) on a 300 by 200 view reports (0.5, 0.25).
            onClickWithPositionListener.onClick(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        // Claiming every event keeps the gesture here until ACTION_UP; the view's own click
        // handling is never run.
        return true;
    }
}
