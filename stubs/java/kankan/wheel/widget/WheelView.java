package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Stand-in for the android-wheel library's WheelView (kankan.wheel.widget), which no registry
 * serves: a vertical picker that shows visibleItems rows around the current item, centre row
 * marked, and moves one item per row height that a finger drags it. Each change of the current
 * item is told to the changing listeners. Not cyclic unless a subclass sets cyclic.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    private int downItem;
    protected boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // An index past either end is clamped here, so -3 on ten items gives 0 and 12 gives 9;
        // android-wheel ignores such an index unless the wheel is cyclic.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Called when a finger starts and ends a drag; the date wheel tells its scrolling listeners. */
    protected void scrollingStarted() {
    }

    protected void scrollingFinished() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int middle = getHeight() / 2;
        paint.setColor(0x1A000000);
        canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
        for (int row = -visibleItems / 2; row <= visibleItems / 2; row++) {
            int index = cyclic && count > 0 ? ((currentItem + row) % count + count) % count : currentItem + row;
            if (index >= 0 && index < count) {
                paint.setColor(row == 0 ? 0xFF333333 : 0xFF999999);
                float y = middle + row * itemHeight - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            downItem = currentItem;
            scrollingStarted();
            break;
        case MotionEvent.ACTION_MOVE:
            setCurrentItem(downItem + Math.round((downY - event.getY()) / itemHeight));
            break;
        // The item is settled as the finger lifts; android-wheel keeps flinging with the lift's
        // speed and then eases onto the nearest item.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            setCurrentItem(downItem + Math.round((downY - event.getY()) / itemHeight));
            scrollingFinished();
            break;
        }
        return true;
    }
}
