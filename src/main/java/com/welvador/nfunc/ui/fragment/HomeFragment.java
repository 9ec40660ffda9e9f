/*
 * Builds the workbench home screen. It inflates the layout, binds the views, and fills a reminder
 * list, a three-column function grid and an image banner with five fixed entries. The banner plays
 * automatically between onResume and onStop. The fragment also listens to its own scroll view and
 * shows a floating copy of the reminder header only while the page has scrolled past the real
 * header but not yet reached the all-orders block.
 */
package com.welvador.nfunc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvador.R;
import com.welvador.nfunc.adapter.MoreFunctionsAdapter;
import com.welvador.nfunc.adapter.RemindAdapter;
import com.welvador.nfunc.bean.Banner;
import com.welvador.nfunc.utils.ScreenUtils;
import com.welvador.nfunc.widget.WorkBenchScrollView;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台首页
 *
 */
public class HomeFragment extends Fragment implements WorkBenchScrollView.ScrollChangedListener {

    @BindView(R.id.rv_reminds)
    RecyclerView rvReminds;

    @BindView(R.id.rv_more_functions)
    RecyclerView rvMoreFunctions;

    @BindView(R.id.xbanner)
    XBanner xBanner;
    @BindView(R.id.ll_remind_top_layout)
    LinearLayout llRemindTopLayout;
    @BindView(R.id.sv_work_bench)
    WorkBenchScrollView scrollView;
    @BindView(R.id.ll_remind_top_suspension_layout)
    LinearLayout llRemindTopSuspensionLayout;
    @BindView(R.id.cl_all_order)
    ConstraintLayout clAllOrder;

    /**
     * Created fresh in every onCreateView call with the current context; no data is passed to it
     * here.
     */
    private RemindAdapter remindAdapter;

    private MoreFunctionsAdapter moreFunctionsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before any field below is used, or those fields are still null.
        ButterKnife.bind(this, view);

        remindAdapter = new RemindAdapter(getContext());
        rvReminds.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReminds.setAdapter(remindAdapter);

        moreFunctionsAdapter = new MoreFunctionsAdapter(getContext());
        // Three spans, so the function entries fill three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvMoreFunctions.setLayoutManager(gridLayoutManager);
        rvMoreFunctions.setAdapter(moreFunctionsAdapter);

        // Banner width is the screen width minus 24. Height keeps a 275:750 ratio using integer
        // arithmetic, for example width 1080 gives 1056 and then 1056*275/750 = 387 after
        // truncation.
        int width = ScreenUtils.getScreenWidth(getContext()) - 24;
        xBanner.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 275 / 750)));
        // 设置广告图片加载器
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model the banner hands back is one of the Banner objects set below, so the
                // cast holds. Glide loads its URL into the page view.
                Banner mBanner = (Banner) model;
                String url = mBanner.getUrl();
                Glide.with(HomeFragment.this.getActivity()).load(url).into((ImageView) view);
            }
        });

        // Banner contents are a fixed list of five image URLs, set once per view creation.
        List<Banner> bannerList = new ArrayList<>();
        bannerList.add(new Banner("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg"));
        bannerList.add(new Banner("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg"));
        bannerList.add(new Banner("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg"));
        bannerList.add(new Banner("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg"));
        bannerList.add(new Banner("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg"));

        xBanner.setBannerData(bannerList);

        // Registering here means every scroll of the workbench view calls onScrollChanged below.
        scrollView.setScrollChangedListener(this);

        return view;
    }

    /**
     * Autoplay starts each time the fragment resumes and is stopped in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 开始轮播
        xBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 结束轮播
        xBanner.stopAutoPlay();
    }

    /**
     * Only the new vertical offset t is used; the horizontal and old values are ignored.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Bottom edge of the real reminder header; the floating header appears once the scroll
        // offset passes this point.
        int bottomOfNeedCollapse = llRemindTopLayout.getTop() + llRemindTopLayout.getHeight();
        // The floating header hides again 12 units before the all-orders block's top. For example,
        // with the header at top 200 and height 100, and all-orders at top 1000, it shows for t
        // from 300 to 988.
        int bottomOfAllOrder = clAllOrder.getTop() - 12;
        // Both bounds are inclusive and are recomputed on every scroll, so layout changes take
        // effect at once. If the lower bound exceeds the upper, the header stays hidden.
        if (t >= bottomOfNeedCollapse && t <= bottomOfAllOrder) {
            llRemindTopSuspensionLayout.setVisibility(View.VISIBLE);
        } else {
            llRemindTopSuspensionLayout.setVisibility(View.GONE);
        }
    }
}
