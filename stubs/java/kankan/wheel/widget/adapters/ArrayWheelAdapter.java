package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the android-wheel library's array adapter (kankan.wheel.widget.adapters), which no
 * registry serves: the wheel's items are the given objects, shown as their text.
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // An index out of range throws here; android-wheel's adapter returns null for it.
        return String.valueOf(items[index]);
    }
}
