// Stand-in for AndroidPicker (cn.qqtheme.framework): a one-column picker over strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * Option listeners are adapted onto the item listener; wheel listeners get each index and its
 * string.
 */
public class OptionPicker extends SinglePicker<String> {
    private OnWheelListener onWheelListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(final OnOptionPickListener listener) {
        setOnItemPickListener(listener == null ? null : listener::onOptionPicked);
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void onItemWheeled(int index) {
        if (onWheelListener != null) onWheelListener.onWheeled(index, items.get(index));
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }
}
