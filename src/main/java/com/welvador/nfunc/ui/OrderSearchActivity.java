/*
 * Shows a search box above a tag cloud of past search terms read from the local history database,
 * and opens OrderResultActivity with the chosen term. onCreate binds the views and installs the
 * keyboard search action through init. onResume reloads the history each time the screen returns,
 * so terms saved before leaving show up on the way back. Typed searches and tapped tags both pass
 * through generateHistoryBean to stamp the term with the current time before the database write:
 * typed terms are inserted and tapped ones updated. The clear button asks for confirmation,
 * deletes the stored terms and redraws the list.
 */
package com.welvador.nfunc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.app.BaseActivity;
import com.welvador.db.HistoryDbHelper;
import com.welvador.nfunc.bean.HistorySearch;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderSearchActivity extends BaseActivity {
    @BindView(R.id.ib_order_back)
    ImageButton ibOrderBack;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.fl_history)
    FlowLayout flHistory;
    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ib_clear_history)
    ImageButton ibClearHistory;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.btn_reload)
    Button btnReload;
    /**
     * Holds this activity so the anonymous listeners below can use it as a Context without writing
     * OrderSearchActivity.this.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);

        // postponeEnterTransition exists only from API 21, so older devices skip the call. The
        // transition starts again once the screen is built, at the end of onCreate.
        if (Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();  //延迟Transition动画
        }

        ButterKnife.bind(this);
        APPDATA.lastActivity = this;
        context = this;
        // Must run after ButterKnife.bind, because init reads etSearch and that field is null
        // until binding.
        init();
        if (Build.VERSION.SDK_INT >= 21) {
            startPostponedEnterTransition();
        }
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Opens HISTORY.db at version 1 and asks selectHistory for the "20" argument's worth of terms.
     * An empty result swaps in the default page with mode 3 and the no-result text; otherwise the
     * tags are loaded and mode 1 is passed. This runs from onResume and again after clearing, on
     * the same FlowLayout, which is why cleanTag is called before setListData each time.
     */
    private void initHistory() {
        HistoryDbHelper helper = new HistoryDbHelper(context, "HISTORY.db", null, 1);
        List<String> historyList = helper.selectHistory("20");
        if (historyList.size() == 0) {
            Utils.setDefaultPage(llDefault, llHistorySearch, ivDefaultIcon, tvDefaultText, 3, getResources().getString(R.string.no_search_result_content));
        } else {
            flHistory.cleanTag();
            flHistory.setListData(historyList);
            // A tapped tag refreshes its stored record through updateHistory rather than inserting
            // a new one, then opens the results screen under the same "search" extra key as a
            // typed search, sliding in from the right.
            flHistory.setOnTagClickListener(new FlowLayout.OnTagClickListener() {
                @Override
                public void TagClick(String content) {
                    HistoryDbHelper helper = new HistoryDbHelper(context, "HISTORY.db", null, 1);
                    helper.updateHistory(generateHistoryBean(content));

                    Intent intent = new Intent(context, OrderResultActivity.class);
                    intent.putExtra("search",content);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);

                }
            });
            Utils.setDefaultPage(llDefault, llHistorySearch, ivDefaultIcon, tvDefaultText, 1);
        }
    }

    /**
     * The back and search buttons both only close this screen; a search itself is started from the
     * keyboard action set up in init.
     */
    @OnClick({R.id.ib_order_back, R.id.btn_search, R.id.ib_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_order_back:
                finish();
                break;

            case R.id.btn_search:
                finish();
                break;
            case R.id.ib_clear_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("清除历史记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                HistoryDbHelper helper = new HistoryDbHelper(context, "HISTORY.db", null, 1);
                                helper.deleteHistorys();
                                initHistory();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    /**
     * The analytics resume call pairs with the one in onPause. History loads here rather than in
     * onCreate so the list is current each time the user comes back from the results screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        initHistory();
    }

    /**
     * Only the keyboard's search action is handled. Input is trimmed first, so "  room 12 " is
     * stored and sent as "room 12", while blank input shows a toast and writes nothing. Returning
     * false leaves the event unconsumed for the editor's default handling.
     */
    private void init() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String search = etSearch.getText().toString().trim();
                        if (search != null && search.length() != 0) {
                            HistoryDbHelper historyDbHelper = new HistoryDbHelper(context, "HISTORY.db", null, 1);
                            historyDbHelper.insertHistory(generateHistoryBean(search));

                            Intent intent = new Intent(context, OrderResultActivity.class);
                            intent.putExtra("search",search);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);

                        } else {
                            ToastUtils.showSingleLongToast("请输入搜索条件~");
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The Back key finishes this screen and returns true so the default back handling does not
     * also run; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the record written to the history table, with the current time formatted as
     * year-month-day and 24-hour hour:minute:second in the device locale.
     */
    private HistorySearch generateHistoryBean(String search){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());
        HistorySearch historySearch = new HistorySearch();
        historySearch.setContent(search);
        historySearch.setCreateTime(date);
        return historySearch;
    }
}
