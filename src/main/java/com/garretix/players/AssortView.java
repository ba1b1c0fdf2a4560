/*
 * Draws a vertical side bar of 27 labels, A to Z and then "#", and turns touches on it into letter
 * selections for an AssortListener. Each touch maps its y position to a label index. The selected
 * label is drawn larger and in blue, and lifting the finger or sliding off the bar clears the
 * selection and reports a release.
 */
package com.garretix.players;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 侧边栏controller
 */
public class AssortView extends Button {
    private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#" };

    private Paint paint = new Paint();

    /**
     * -1 means no label is selected.
     */
    private int selectedIndex = -1;

    private AssortListener listener;

    public AssortView(Context context) {
        super(context);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The height is split into equal bands. With a height of 540 and a y of 110, 110 / 540 *
        // 27 truncates to 5, which is "F".
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length) {
            // DOWN always reports the letter, MOVE reports only when the finger enters a new band,
            // and UP reports a release.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onLetterSelected(letters[selectedIndex]);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onTouchReleased();
                    }
                    selectedIndex = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selectedIndex != index) {
                        selectedIndex = index;
                        if (listener != null) {
                            listener.onLetterSelected(letters[selectedIndex]);
                        }
                    }
                    break;

                default:
                    break;
            }

        } else {
            // A y outside the bands clears the selection and reports a release, whatever the
            // action.
            selectedIndex = -1;
            if (listener != null) {
                listener.onTouchReleased();
            }
        }
        invalidate();
        // Every event is consumed and super.dispatchTouchEvent is never called, so the Button's
        // own touch handling does not run.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - 8;
        int width = getWidth();
        // The height minus 8 pixels is split into 27 rows by integer division. With a height of
        // 548, each row is 20 pixels and label i sits on baseline 20 * (i + 1).
        int singleHeight = height / letters.length;
        for (int i = 0, length = letters.length; i < length; i++) {
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.GRAY);
            paint.setTextSize(36);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
                paint.setTextSize(60);
            }
            float posX = width / 2 - paint.measureText(letters[i]) / 2;
            float posY = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], posX, posY, paint);
            // reset clears the highlight, which is why every paint setting is applied again at the
            // start of each pass.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchAssortListener(AssortListener l) {
        this.listener = l;
    }

}
