/*
 * Fills AnalysisActivity's view fields from a layout tree and wires three header views to its
 * onViewClicked handler. The constructor runs once per bind. It looks up the three click views
 * with findRequiredView, casts them into their fields, keeps them in private fields and gives each
 * a listener. It then looks up 24 display views by id and type. unbind() depends on that kept
 * state: it takes the target out first, nulls every field the constructor set, and then detaches
 * the three listeners through the kept views.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welvador.controls.MiotGridView;
import com.welvador.R;

/**
 * Binds the activity's fields to views and routes clicks from three views to
 * target.onViewClicked. unbind() reverses both steps.
 */
public class AnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which treats null here as its "already cleared"
     * flag.
     */
    private AnalysisActivity target;

    /**
     * Kept so unbind() can remove the listener set on this view; the same view also sits in
     * target.tvStoreName, but unbind() nulls that field before it reaches the listeners.
     */
    private View viewTvStoreName;

    private View viewIvLeftMenuBtn;

    private View viewIvRightMenuBtn;

    /**
     * Binds against the decor view, so every id below is searched for in the activity's whole
     * window. This must run after the content view is set, or the lookups find nothing and throw.
     */
    public AnalysisActivity_ViewBinding(AnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. findRequiredView and findRequiredViewAsType throw
     * when an id is absent, and the cast throws when the view is of another class; the message
     * names the field. So a layout change that drops or retypes one of these views fails here, at
     * bind time.
     */
    public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
        this.target = target;

        View view;
        // The same four steps repeat for each clickable view: look it up once, cast it into the
        // field, keep the raw view for unbind(), then attach a listener.
        view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onViewClicked'");
        target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        viewTvStoreName = view;
        // The debouncing listener ignores a tap that follows an accepted one too closely. p0 is
        // the tapped view, so onViewClicked has to tell the three views apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeftMenuBtn, "field 'ivLeftMenuBtn' and method 'onViewClicked'");
        target.ivLeftMenuBtn = Utils.castView(view, R.id.ivLeftMenuBtn, "field 'ivLeftMenuBtn'", ImageView.class);
        viewIvLeftMenuBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRightMenuBtn, "field 'ivRightMenuBtn' and method 'onViewClicked'");
        target.ivRightMenuBtn = Utils.castView(view, R.id.ivRightMenuBtn, "field 'ivRightMenuBtn'", ImageView.class);
        viewIvRightMenuBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views: the lookup and the cast happen in one call, and no reference is
        // kept, because unbind() has no listener to remove from them.
        target.viewLine = Utils.findRequiredViewAsType(source, R.id.viewLine, "field 'viewLine'", View.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
        target.tip3 = Utils.findRequiredViewAsType(source, R.id.tip3, "field 'tip3'", TextView.class);
        target.tip4 = Utils.findRequiredViewAsType(source, R.id.tip4, "field 'tip4'", TextView.class);
        target.tip5 = Utils.findRequiredViewAsType(source, R.id.tip5, "field 'tip5'", TextView.class);
        target.gvLegend = Utils.findRequiredViewAsType(source, R.id.gvLegend, "field 'gvLegend'", MiotGridView.class);
        target.tvRoomNums = Utils.findRequiredViewAsType(source, R.id.tvRoomNums, "field 'tvRoomNums'", TextView.class);
        target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", TextView.class);
        target.tvYingShou = Utils.findRequiredViewAsType(source, R.id.tvYingShou, "field 'tvYingShou'", TextView.class);
        target.tvCheckInRate = Utils.findRequiredViewAsType(source, R.id.tvCheckInRate, "field 'tvCheckInRate'", TextView.class);
        target.tvOrderFrom = Utils.findRequiredViewAsType(source, R.id.tvOrderFrom, "field 'tvOrderFrom'", TextView.class);
        target.tvLineChartDesp = Utils.findRequiredViewAsType(source, R.id.tvLineChartDesp, "field 'tvLineChartDesp'", TextView.class);
        target.scChart = Utils.findRequiredViewAsType(source, R.id.scChart, "field 'scChart'", ScrollView.class);
        target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
        target.llOrderFrom = Utils.findRequiredViewAsType(source, R.id.llOrderFrom, "field 'llOrderFrom'", LinearLayout.class);
        target.tvLiuShuiJieYu = Utils.findRequiredViewAsType(source, R.id.tvLiuShuiJieYu, "field 'tvLiuShuiJieYu'", TextView.class);
        target.tvRoomLiuShui = Utils.findRequiredViewAsType(source, R.id.tvRoomLiuShui, "field 'tvRoomLiuShui'", TextView.class);
        target.tvQiTaLiuShui = Utils.findRequiredViewAsType(source, R.id.tvQiTaLiuShui, "field 'tvQiTaLiuShui'", TextView.class);
        target.tvNoVisitAuth = Utils.findRequiredViewAsType(source, R.id.tvNoVisitAuth, "field 'tvNoVisitAuth'", TextView.class);
        target.llfinance = Utils.findRequiredViewAsType(source, R.id.llfinance, "field 'llfinance'", LinearLayout.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target before anything else makes a second unbind() throw instead
        // of running the clean-up twice.
        AnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same set of fields the constructor filled, so a view added to the constructor
        // must be added here too.
        target.tvStoreName = null;
        target.ivLeftMenuBtn = null;
        target.ivRightMenuBtn = null;
        target.viewLine = null;
        target.pieChart = null;
        target.lineChart = null;
        target.tip1 = null;
        target.tip2 = null;
        target.tip3 = null;
        target.tip4 = null;
        target.tip5 = null;
        target.gvLegend = null;
        target.tvRoomNums = null;
        target.sr = null;
        target.tvYingShou = null;
        target.tvCheckInRate = null;
        target.tvOrderFrom = null;
        target.tvLineChartDesp = null;
        target.scChart = null;
        target.llChart = null;
        target.llOrderFrom = null;
        target.tvLiuShuiJieYu = null;
        target.tvRoomLiuShui = null;
        target.tvQiTaLiuShui = null;
        target.tvNoVisitAuth = null;
        target.llfinance = null;
        target.tvGoods = null;

        // The listeners are removed through the kept views because the target's fields were just
        // cleared; nulling the kept references then ends this object's hold on the views.
        viewTvStoreName.setOnClickListener(null);
        viewTvStoreName = null;
        viewIvLeftMenuBtn.setOnClickListener(null);
        viewIvLeftMenuBtn = null;
        viewIvRightMenuBtn.setOnClickListener(null);
        viewIvRightMenuBtn = null;
    }
}
