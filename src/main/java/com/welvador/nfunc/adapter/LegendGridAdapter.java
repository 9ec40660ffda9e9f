/*
 * Fills a GridView with legend entries, using the same layout and text as LegendAdapter, and lines
 * up item heights. A new item view gets a ViewHolder stored in its tag and a global layout
 * listener on its text view. Each getView call stores the position in the text's tag and the whole
 * item view in the RoundView's tag, so the listener always sees the latest binding. On layout, an
 * item at an odd position compares its height with the grid child for the position before it and
 * stretches the shorter of the two.
 */
package com.welvador.nfunc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.widget.RoundView;
import com.welvador.servicemodel.Legend;

import java.util.ArrayList;

public class LegendGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Legend> legends = new ArrayList<>();
    private Context context;
    private GridView gv;

    public LegendGridAdapter(Context context, ArrayList<Legend> legends, GridView gv){
        this.context = context;
        this.legends = legends;
        inflater = LayoutInflater.from(context);
        this.gv = gv;
    }

    @Override
    public int getCount() {
        return legends.size() > 0 ? legends.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return legends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return legends.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A new holder is made on each call but is replaced by the tagged holder when a view is
        // reused.
        ViewHolder holder = new ViewHolder();
        if(view == null){
            // Inflating with a null parent ignores the item root's layout params, and the listener
            // later sets AbsListView.LayoutParams directly.
            view = inflater.inflate(R.layout.item_legend, null);
            holder.tvLegend = view.findViewById(R.id.tvLegend);
            holder.ivLegend = view.findViewById(R.id.rvLegend);
            view.setTag(holder);
            // The listener is added only on first inflation. It reads its position and view from
            // tags, so it keeps working after the view is reused for another position.
            holder.update();
        }else{
            holder = (ViewHolder)view.getTag();
        }

        Legend legend = legends.get(i);
        holder.tvLegend.setText(legend.channelName + " ¥" + legend.percent);
        holder.ivLegend.setBackgroundColor(legend.color);

        // These tags are refreshed on every call because the layout listener reads them. The
        // RoundView's tag holds the item view and the text's tag holds the position.
        holder.ivLegend.setTag(view);
        holder.tvLegend.setTag(i);
        return view;
    }

    class ViewHolder{
        TextView tvLegend;
        RoundView ivLegend;

        /*该组件的作用是为了让GridView的每行中高度较小的一项和另一个高度较大的一项对齐*/
        public void update() {
            // 通过监听tvLegend布局的变化，来获取ivLegend的变化
            tvLegend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int pos = (Integer)tvLegend.getTag();
                    // Only odd positions act, and each pairs with the previous position, so 3
                    // pairs with 2. This way each pair is adjusted once, from its second item.
                    if(pos > 0 && pos % 2 == 1){
                        //获取当前项的视图以及其高度
                        View currentView = (View)ivLegend.getTag();
                        int currentItemHeight = currentView.getHeight();

                        //获取同一行中另一项的视图以及其高度
                        View nextView = gv.getChildAt(pos - 1 - gv.getFirstVisiblePosition());
                        // If the partner is not among the visible children, no height is changed.
                        if(nextView == null){
                            return;
                        }
                        // Width -1 is MATCH_PARENT. The shorter view takes the taller height, so
                        // heights 80 and 120 both become 120, and equal heights are left
                        // unchanged.
                        int nextItemHeight = nextView.getHeight();

                        //通过为GridView的视图设置统一高度来对齐
                        if(currentItemHeight > nextItemHeight){
                            // 设置一个新的布局，修改该项的高度为当前项的高度
                            nextView.setLayoutParams(new AbsListView.LayoutParams(-1, currentItemHeight));
                        }else if(currentItemHeight < nextItemHeight){
                            // 设置一个新的布局，修改当前项的高度为另一项的高度
                            currentView.setLayoutParams(new AbsListView.LayoutParams(-1, nextItemHeight));
                        }
                    }
                }
            });
        }
    }
}
