// Stand-in for AndroidPicker (cn.qqtheme.framework): a picker of two or three linked columns,
// each column's items given by the provider for the selection in the columns before it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the provider afresh for each list whenever it needs one, clamping the stored indexes to the
 * list lengths; moving a wheel sets the indexes of the columns after it to zero. Submit does
 * nothing when the first or second list is empty, and passes a null third when there are only two
 * columns or the third list is empty.
 */
public class LinkagePicker<Fst, Snd, Trd> extends WheelPicker {
    private final Provider<Fst, Snd, Trd> provider;
    private int firstIndex, secondIndex, thirdIndex;
    private float[] weights = {1f, 1f, 1f};
    private OnPickListener onPickListener;
    private NumberPicker secondWheel, thirdWheel;

    public LinkagePicker(Activity activity, Provider<Fst, Snd, Trd> provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setColumnWeight(float first, float second) {
        setColumnWeight(first, second, 0f);
    }

    public void setColumnWeight(float first, float second, float third) {
        weights = new float[]{first, second, third};
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    private List<Fst> firsts() { return nonNull(provider.initFirstData()); }

    private List<Snd> seconds() {
        return firsts().isEmpty() ? new ArrayList<>() : nonNull(provider.linkageSecondData(firstIndex));
    }

    private List<Trd> thirds() {
        return seconds().isEmpty() ? new ArrayList<>() : nonNull(provider.linkageThirdData(firstIndex, secondIndex));
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private void fillFrom(int column) {
        if (column <= 1) {
            secondIndex = Math.max(0, Math.min(secondIndex, seconds().size() - 1));
            fill(secondWheel, seconds(), secondIndex);
        }
        if (thirdWheel != null) {
            thirdIndex = Math.max(0, Math.min(thirdIndex, thirds().size() - 1));
            fill(thirdWheel, thirds(), thirdIndex);
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        NumberPicker firstWheel = addWheel(row, weights[0]);
        secondWheel = addWheel(row, weights[1]);
        thirdWheel = provider.isOnlyTwo() ? null : addWheel(row, weights[2]);
        firstIndex = Math.max(0, Math.min(firstIndex, firsts().size() - 1));
        fill(firstWheel, firsts(), firstIndex);
        fillFrom(1);
        firstWheel.setOnValueChangedListener((p, o, n) -> {
            firstIndex = n;
            secondIndex = 0;
            thirdIndex = 0;
            fillFrom(1);
        });
        secondWheel.setOnValueChangedListener((p, o, n) -> {
            secondIndex = n;
            thirdIndex = 0;
            fillFrom(2);
        });
        if (thirdWheel != null) thirdWheel.setOnValueChangedListener((p, o, n) -> thirdIndex = n);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener == null || firsts().isEmpty() || seconds().isEmpty()) return;
        Trd third = provider.isOnlyTwo() || thirds().isEmpty() ? null : thirds().get(thirdIndex);
        onPickListener.onPicked(firsts().get(firstIndex), seconds().get(secondIndex), third);
    }

    public interface Provider<Fst, Snd, Trd> {
        boolean isOnlyTwo();

        List<Fst> initFirstData();

        List<Snd> linkageSecondData(int firstIndex);

        List<Trd> linkageThirdData(int firstIndex, int secondIndex);
    }

    public interface OnPickListener {
        void onPicked(Object first, Object second, Object third);
    }
}
