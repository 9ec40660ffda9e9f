/*
 * Shows a list of guide cards in a ViewPager and moves forward one card every four seconds. A
 * daemon Timer posts MSG_NEXT to a Handler, and the Handler calls next(). Touching the pager stops
 * the timer and lifting the finger restarts it, while detaching and re-attaching the view stop and
 * restart it. The adapter's count comes from pageCount, so setCardData sets it before the pager
 * pages. setOnPageChanged must be called before any page is selected, because onPageSelected calls
 * the listener without a check.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvador.R;
import com.welvador.nfunc.bean.GuideBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShareCardView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;
    private Context mContext;
    private static final int MSG_NEXT = 1;
    private onPageChanged onPageChanged ;
    /**
     * Number of cards, read by CardAdapter.getCount and by onAttachedToWindow to decide whether
     * autoplay restarts.
     */
    private int pageCount;

    public ShareCardView(Context context) {
        this(context, null);
    }

    public ShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_cardview, null);
        this.addView(view);
        mViewPager = view.findViewById(R.id.slide_viewPager);

        this.mViewPager.setPageTransformer(false , new ScaleTransformer());
        mViewPager.setOnPageChangeListener(this);
        // 初始化Handler
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == MSG_NEXT) {
                    next();
                }
                super.handleMessage(msg);
            }
        };
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventType = event.getAction();
                switch (eventType) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 拖动结束时，重新启动定时器
                        startTimer();
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // 拖动时，停止定时器
                        stopTimer();
                        break;
                    default:
                }
                // Returning false leaves the touch to the ViewPager, so swiping still works while
                // the timer is paused.
                return false;
            }
        });
    }
    public void setCardData(List<GuideBean> data) {
        // Set before setAdapter because the adapter's getCount returns pageCount rather than the
        // list size.
        pageCount = data.size();
        mAdapter = new CardAdapter(data);
        mViewPager.setAdapter(mAdapter);
        //需要显示的page设置
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(1);
        // With one card or none, nothing is scheduled.
        if(data.size() > 1 ) {
            startTimer();
        }
    }

    /**
     * 开启定时滑动
     */
    public void startTimer() {
        // Cancelling first keeps at most one timer alive, and because a cancelled Timer cannot be
        // scheduled again a new one is built each time.
        stopTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // 将消息发送至消息队列
                mHandler.sendEmptyMessage(MSG_NEXT);
            }
        };
        // 4秒换一个页面
        mTimer = new Timer(true);
        // The first tick comes after 4000 ms and then one every 4000 ms; passing true makes the
        // timer thread a daemon.
        mTimer.schedule(mTimerTask, 4000, 4000);
    }

    /**
     * 停止定时滑动
     */
    public void stopTimer() {
        // 停止清空所有消息
        mHandler.removeMessages(MSG_NEXT);
        // The null checks let this run before any timer exists, as happens on startTimer's first
        // call.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the same rule as setCardData, so autoplay resumes after re-attaching only when
        // there is more than one card.
        if (pageCount > 1) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    public void next() {
        // ViewPager页面向右滑动
        int nextPosition = mViewPager.getCurrentItem() + 1;
        // ViewPager clamps an index past the end to the last page, so with 3 cards showing index 2
        // the target 3 becomes 2 and the pager stays put.
        mViewPager.setCurrentItem(nextPosition);
    }

    /**
     * 刷新adapter</br>
     * 轮播条目个数为0时，隐藏
     */
    public void refresh() {
        int count = getCount();
        // A count of 0 comes both from an empty list and from setCardData never having been
        // called.
        if (count <= 0) {
            ShareCardView.this.setVisibility(GONE);
        } else {
            ShareCardView.this.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取轮播广告条目个数
     * 
     * @return
     */
    public int getCount() {
        if (mAdapter != null) {
            return mAdapter.getCount();
        }
        return 0;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        onPageChanged.onChanged(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 轮播广告的适配器
     * 
     */
    public class CardAdapter extends PagerAdapter {

        private LayoutInflater inflater ;
        private List<GuideBean> data_list = new ArrayList<>();
        public CardAdapter(List<GuideBean> data_list) {
            this.data_list = data_list;
            this.inflater = LayoutInflater.from(mContext);
        }

        /**
         * 返回要滑动的VIew的个数
         * 
         * @return
         */
        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * 是否将显示的Items缓存，即是否返回的是否是同一个Object
         * 
         * @param view
         * @param object
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so identity comparison
            // matches each key to its view.
            return view == object;
        }

        /**
         * 初始化指定位置的条目
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View mView = inflater.inflate(R.layout.banner_item, container, false);
            ImageView mImageView = mView.findViewById(R.id.imageView);
            TextView tvTitle = mView.findViewById(R.id.tv_guide_title);
            TextView tvContent = mView.findViewById(R.id.tv_guide_content);
            GuideBean bean = data_list.get(position);
            mImageView.setImageResource(bean.getDrawable());
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getContent());
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    // dp转为px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.0, returned as 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnPageChanged(onPageChanged listener){
        onPageChanged = listener;
    }

    public interface onPageChanged {
         void onChanged(int position);
    }
}
