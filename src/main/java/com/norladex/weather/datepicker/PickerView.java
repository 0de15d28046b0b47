package com.norladex.weather.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker. The selected item is drawn large in the middle and its neighbours smaller and
 * paler. Dragging moves through the list; on release it settles on the nearest item and reports it
 * to the listener. Five rows fit in the view's height.
 */
public class PickerView extends View {

    public List<String> dataList = new ArrayList<>();
    public int selected;
    public boolean canScroll = true;
    public OnSelectListener listener;
    /**
     * Distance in pixels the list is dragged away from the selected item's resting place.
     */
    public float offset;
    /**
     * Size factor of the selected text; playSelectAnimation grows it back to 1.
     */
    public float selectScale = 1f;
    public float lastY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> list) {
        dataList = list;
        selected = Math.max(0, Math.min(selected, list.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Briefly shrinks the selected text and grows it back, to mark a changed selection.
     */
    public void playSelectAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1f).setDuration(200);
        animator.addUpdateListener(animation -> {
            selectScale = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / 5f;
        for (int i = 0; i < dataList.size(); i++) {
            float distance = (i - selected) * itemHeight + offset;
            if (Math.abs(distance) > getHeight() / 2f + itemHeight) {
                continue;
            }
            // 0 in the middle, 1 two rows away or further.
            float fade = Math.min(1f, Math.abs(distance) / (itemHeight * 2));
            paint.setTextSize(itemHeight * 0.6f * (1 - 0.5f * fade) * (i == selected ? selectScale : 1f));
            paint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            paint.setAlpha((int) (255 * (1 - 0.6f * fade)));
            float baseline = getHeight() / 2f + distance - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            return false;
        }
        float itemHeight = getHeight() / 5f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items into the middle, dragging up later ones.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < dataList.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // At either end the list moves at most one row past the last item.
                offset = Math.max(-itemHeight, Math.min(itemHeight, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ValueAnimator animator = ValueAnimator.ofFloat(offset, 0f).setDuration(150);
                animator.addUpdateListener(animation -> {
                    offset = (float) animation.getAnimatedValue();
                    invalidate();
                });
                animator.start();
                if (listener != null) {
                    listener.onSelect(this, dataList.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
