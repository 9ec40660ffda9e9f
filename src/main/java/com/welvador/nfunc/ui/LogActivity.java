/*
 * Shows a paged list of order operation logs for the inn id kept in preferences, filtered by a
 * start date and by an operator. initData sets today's date, then init builds the list, date
 * picker and pull-to-refresh, and sends one combined first request through the presenter's
 * initLog. Results come back through initLog (operator accounts plus the first page) and
 * getLogReturn (every later page). Each request is built from fromdate, creator and
 * currentPageIndex. Picking a date or an operator, or pulling to refresh, resets the page to 1 and
 * clears logsBeanList before asking again; loading more appends the next page.
 */
package com.welvador.nfunc.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.dialog.DialogDatePicker;
import com.welvador.nfunc.adapter.OrderLogAdapter;
import com.welvador.nfunc.entity.AccountEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderAllEntity;
import com.welvador.nfunc.entity.OrderLogEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.LogActivityContract;
import com.welvador.nfunc.ui.contract.presenter.LogPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.springview.container.AliFooter;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

//操作订单
@CreatePresenterAnnotation(LogPresenter.class)
public class LogActivity extends BaseConfigActivity<LogActivityContract.LogView, LogPresenter> implements DialogDatePicker.OnSelectedDateListener, LogActivityContract.LogView {
    /**
     * User id of the chosen operator, sent as user_ids; empty means all operators.
     */
    private String creator = "";
    /**
     * Start date in yyyy-MM-dd form, sent as from_date.
     */
    private String fromdate = "";
    /**
     * One-based page number sent with each request.
     */
    private int currentPageIndex = 1;
    /**
     * Position in the operator picker, where 0 is the all-operators entry.
     */
    private int currentOperatorIndex = 0;
    /**
     * Last page reported by the server; while it is still 0, load-more finds 1 < 0 false and only
     * shows the no-more-data toast.
     */
    private int maxPage = 0;
    private boolean isLoadMore = false;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.rlMenu)
    RelativeLayout rlMenu;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.rlNav)
    RelativeLayout rlNav;
    @BindView(R.id.ivTopLine)
    ImageView ivTopLine;
    @BindView(R.id.tvLogDate)
    TextView tvLogDate;
    @BindView(R.id.rlLogTopSelect)
    RelativeLayout rlLogTopSelect;
    @BindView(R.id.tvNoLogs)
    TextView tvNoLogs;
    @BindView(R.id.rvInnLog)
    RecyclerView rvInnLog;
    @BindView(R.id.sv_log)
    com.welvador.nfunc.widget.springview.widget.SpringView svLog;
    private DialogDatePicker ddp;
    private OptionPicker operatorPicker;

    private OrderLogAdapter orderLogAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<OrderLogEntity.OrderEntity> logsBeanList;


    @Override
    protected void initData() {
        // The date must be set first, because the request sent at the end of init reads fromdate.
        initCurrentDate();
        init();
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // init later uses context for the adapter, layout manager and dialogs.
        context = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_log;
    }

    private void init() {
        logsBeanList = new ArrayList<>();

        orderLogAdapter = new OrderLogAdapter(context, logsBeanList);

        rvInnLog.setLayoutManager(new LinearLayoutManager(context));
        rvInnLog.setAdapter(orderLogAdapter);

        ddp = new DialogDatePicker(context, R.style.dialogStyle); //新建日期选择器
        ddp.setOnSelectedDateListener(this);
        ddp.setMinDate(false);

        svLog.setHeader(new AliHeader(this, 0,true));
        svLog.setFooter(new AliFooter(this, true));
        svLog.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list here makes the refreshed first page replace the old rows
                // instead of being appended to them.
                logsBeanList.clear();
                currentPageIndex = 1;
                getLogs();
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // For example, with maxPage 3 and currentPageIndex 2 the page becomes 3 and is
                // fetched; at page 3 no request is sent.
                if (currentPageIndex < maxPage) {
                    currentPageIndex++;
                    getLogs();
                } else {

                    ToastUtils.showSingleLongToast("没有更多数据了~");
                    // No response will arrive in this branch, so the loading animation has to be
                    // ended here.
                    svLog.onFinishFreshAndLoad();
                }

            }
        });

        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在查询数据");

        // The first request always asks for all operators (empty user_ids) and sends an empty
        // token map alongside it.
        HashMap<String, Object> logRequest = new HashMap<>();
        logRequest.put("innid", SharePreferencesUtils.getInnId());
        logRequest.put("from_date", fromdate);
        logRequest.put("page", currentPageIndex);
        logRequest.put("user_ids", "");

        HashMap<String, Object> tokenRequest = new HashMap<>();

        getMvpPresenter().initLog(logRequest, tokenRequest);//first request
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @OnClick({R.id.btnCloseLog, R.id.rlLogTopSelect, R.id.tv_operator_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCloseLog:
                finish();
                break;
            case R.id.rlLogTopSelect:
                showDatePicker();
                break;
            case R.id.tv_operator_name:
                // The picker stays null until initLog receives at least one account; until then,
                // tapping the operator name does nothing.
                if (operatorPicker != null && !operatorPicker.isShowing()) {
                    operatorPicker.show();
                }
                break;
        }
    }

    private void getLogs() {
        HashMap<String, Object> logRequest = new HashMap<>();
        logRequest.put("innid", SharePreferencesUtils.getInnId());
        logRequest.put("from_date", fromdate);
        logRequest.put("page", currentPageIndex);
        logRequest.put("user_ids", creator);

        getMvpPresenter().getLog(logRequest);
    }

    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // One format builds the request date and the other the on-screen label; both show the same
        // current day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年M月d日");

        fromdate = sdf.format(cal.getTime());
        tvLogDate.setText(sdf1.format(cal.getTime()));
    }

    private void initOperatorPicker(final List<AccountEntity.AccountListEntity> accountListEntities) {
        // Entry 0 is the all-operators label and entry i is account i-1, so picker positions are
        // shifted by one from the account list.
        final ArrayList<String> years = new ArrayList<>();

        years.add("所有操作员");
        for (int i = 0; i < accountListEntities.size(); i++) {
            years.add(accountListEntities.get(i).getUserName());
        }

        // The label and title read currentOperatorIndex, so a rebuilt picker shows the earlier
        // choice.
        tvOperatorName.setText(years.get(currentOperatorIndex));

        operatorPicker = new OptionPicker(this, years);
        operatorPicker.setCanceledOnTouchOutside(true);
        operatorPicker.setDividerRatio(0.0f);
        operatorPicker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
        operatorPicker.setCycleDisable(true);
        operatorPicker.setTextSize(18);
        operatorPicker.setTitleText(years.get(currentOperatorIndex));
        operatorPicker.setSelectedIndex(currentOperatorIndex);
        operatorPicker.setTextColor(0xFFFFFFFF);
        operatorPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        operatorPicker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        operatorPicker.setTitleTextColor(getResources().getColor(R.color.bg_green));
        operatorPicker.setLabelTextColor(getResources().getColor(R.color.bg_green));
        operatorPicker.setUseWeight(true);

        operatorPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentOperatorIndex = index;

                // For example, index 2 maps to accountListEntities.get(1).getUserId(); index 0
                // clears the filter.
                if (index == 0) {
                    creator = "";
                } else {
                    creator = accountListEntities.get(index - 1).getUserId();
                }

                tvOperatorName.setText(years.get(currentOperatorIndex));
                // A new operator restarts paging, and the list is cleared so that the old
                // operator's rows go away.
                currentPageIndex = 1;
                logsBeanList.clear();
                getLogs();
            }
        });

        operatorPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Keeps the picker title in step with the item under the wheel while it scrolls.
                operatorPicker.setTitleText(item);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //public interface
    @Override
    public void onSelectedDate(int year, int month, int day) {
        resetDate(year, month, day);
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {
        //unused
    }

    /**
     * Only year, month and day are changed, on a Calendar that starts at the current moment. month
     * goes straight into Calendar.MONTH, which counts January as 0.
     */
    private void resetDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
        tvLogDate.setText(sdf.format(cal.getTime()));

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        fromdate = sdf1.format(cal.getTime());

        // As with an operator change, the date filter restarts at page 1 on an emptied list.
        currentPageIndex = 1;
        logsBeanList.clear();
        getLogs();
    }


    private void showDatePicker() {
        ddp.show();
        Window dialogWindow = ddp.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 95% of the display width; for example, 1080 px gives 1026 px.
        lp.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        lp.dimAmount = 0.35f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public LogActivity getLogReturn(OrderLogEntity orderLogEntity) {
        // A page with rows is appended. A null or empty response clears every row and shows the
        // no-logs text, whatever page was asked for.
        if (orderLogEntity != null && orderLogEntity.getData().size() > 0) {
            logsBeanList.addAll(orderLogEntity.getData());
            orderLogAdapter.notifyDataSetChanged();

            tvNoLogs.setVisibility(View.GONE);
            svLog.setVisibility(View.VISIBLE);
        } else {
            logsBeanList.clear();
            orderLogAdapter.notifyDataSetChanged();

            tvNoLogs.setVisibility(View.VISIBLE);
        }
        // maxPage is updated only when a response object exists, so a null reply keeps the
        // previous limit.
        if (orderLogEntity != null) {
            maxPage = orderLogEntity.getLastPage();
        }
        // This ends both the refresh and the load-more animation, whichever of the two started the
        // request.
        svLog.onFinishFreshAndLoad();
        return this;
    }

    @Override
    public LogActivity initLog(OrderAllEntity orderAllEntity) {
        // The operator picker is built only when the account list has entries.
        if (orderAllEntity.getAccountEntity().getAccountList().size() > 0) {
            initOperatorPicker(orderAllEntity.getAccountEntity().getAccountList());
        }

        if (orderAllEntity.getOrderLogEntity() != null && orderAllEntity.getOrderLogEntity().getData().size() > 0) {
            logsBeanList.addAll(orderAllEntity.getOrderLogEntity().getData());
            orderLogAdapter.notifyDataSetChanged();

            tvNoLogs.setVisibility(View.GONE);
            svLog.setVisibility(View.VISIBLE);
        } else {
            logsBeanList.clear();
            orderLogAdapter.notifyDataSetChanged();

            tvNoLogs.setVisibility(View.VISIBLE);
        }

        // The first page's last-page value sets the limit that load-more checks.
        if (orderAllEntity.getOrderLogEntity() != null) {
            maxPage = orderAllEntity.getOrderLogEntity().getLastPage();
        }
        svLog.onFinishFreshAndLoad();
        return this;
    }

}
