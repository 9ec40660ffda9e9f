/*
 * Shows a paged, searchable list of guests for the selected inn, where the inn is chosen from a
 * picker built from name and code lists read through SharePreferencesUtils. init sets up the
 * adapter and the stored inn, wires search, pull-to-refresh and load-more, then makes the first
 * request. requestGuest either shows an offline page with a reload button or sends page, keyword
 * and innid to the presenter. The presenter's reply arrives in guestListReturn, which appends
 * rows, advances currentPage and uses the isPull and isChooseInn flags to pick the empty-state
 * text. Every entry point sets currentPage, guests and those two flags before it calls
 * requestGuest, and row callbacks open the edit screen, dial a number or send an SMS.
 */
package com.welvador.nfunc.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.event.GuestEvent;
import com.welvador.nfunc.adapter.GuestListAdapter;
import com.welvador.nfunc.entity.GuestEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.GuestActivityContract;
import com.welvador.nfunc.ui.contract.presenter.GuestPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.nfunc.widget.springview.container.DefaultHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(GuestPresenter.class)
public class GuestActivity extends BaseConfigActivity<GuestActivityContract.GuestView, GuestPresenter> implements GuestActivityContract.GuestView, GuestListAdapter.onItemClickedListener {

    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_current_inn)
    TextView tvCurrentInn;
    @BindView(R.id.ib_current_inn)
    ImageButton ibCurrentInn;
    @BindView(R.id.et_guest)
    EditText etGuest;
    @BindView(R.id.ib_guest_search)
    ImageButton ibGuestSearch;
    @BindView(R.id.rv_guest)
    RecyclerView rvGuest;
    @BindView(R.id.sv_guest)
    SpringView svGuest;
    @BindView(R.id.ib_normal_back)
    ImageButton ibNormalBack;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.btn_reload)
    Button btnReload;

    /**
     * Backing list shared with guestListAdapter: the same instance is handed to the adapter in
     * init, so clear or addAll followed by notifyDataSetChanged is how the screen changes.
     */
    private List<GuestEntity.GuestListEntity> guests;
    private GuestListAdapter guestListAdapter;

    private Context context;
    /**
     * Next page to ask for. It starts at 1 and grows only when a non-empty page arrives, so after
     * pages 1 and 2 have loaded it is 3 and load-more requests page 3.
     */
    private int currentPage = 1;

    /**
     * Rebuilt by initInnPicker every time the inn label or arrow is tapped.
     */
    private OptionPicker optionsPicker;
    /**
     * Parallel to innCodeList: entry i here is the label shown for inn code i, and picking index i
     * stores both.
     */
    private List<String> innNameList = new ArrayList<>();
    private List<String> innCodeList = new ArrayList<>();
    /**
     * Index in the two inn lists of the inn now selected, used as the picker's starting position
     * and title.
     */
    private int currentPickerIndex = 0;

    /**
     * True only for a load-more request, so an empty reply means the end of the list rather than
     * an empty state.
     */
    private boolean isPull = false;
    /**
     * True when the request comes from the first load, a reload, or an inn pick with an empty
     * keyword. An empty reply then shows the no-guests-yet text instead of the no-match text.
     */
    private boolean isChooseInn = true;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_guest;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records an analytics event for opening this screen before the list is built.
        MobclickAgent.onEvent(GuestActivity.this, "INNAPP_GUEST");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets the screen from scratch, and runs again when a GuestEvent arrives, so it rebuilds the
     * list and adapter rather than reusing them.
     */
    private void init() {
        context = this;
        currentPage = 1;
        tvNormalTitle.setText("我的客人");
        guests = new ArrayList<>();
        // The cast works because this activity implements the adapter's click listener, so row
        // taps come back to onItemClicked, onCallPhone and onSendSMS.
        guestListAdapter = new GuestListAdapter((ArrayList) guests, context, (GuestListAdapter.onItemClickedListener) context);
        rvGuest.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvGuest.setAdapter(guestListAdapter);
        // loadingDialog is inherited from the base activity.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        //获取酒店参数
        if (SharePreferencesUtils.getInnNameList() != null && SharePreferencesUtils.getInnCodeList() != null) {
            innNameList = new ArrayList<>(SharePreferencesUtils.getInnNameList());
            innCodeList = new ArrayList<>(SharePreferencesUtils.getInnCodeList());
            String innname = SharePreferencesUtils.getInnname();
            String innId = SharePreferencesUtils.getInnId();
            if (innname != null && innId != null && !innname.equals("") && !innId.equals("")) {
                tvCurrentInn.setText(SharePreferencesUtils.getInnname());
                // Finds the stored inn id among the codes. If it is absent, currentPickerIndex
                // keeps its earlier value, 0 on a fresh screen.
                for (int i = 0; i < innCodeList.size(); i++) {
                    if (innId.equals(innCodeList.get(i))) {
                        currentPickerIndex = i;
                        break;
                    }
                }
            } else {
                // With empty lists there is no first inn to fall back to, so setup stops here with
                // a toast and no listeners or request.
                if ((innCodeList == null) || innNameList == null || innCodeList.size() == 0 || innNameList.size() == 0) {
                    ToastManager.getManager().showRectangleFail(context, getResources().getString(R.string.request_null));
                    return;
                }
                
                // Falls back to the first inn so requestGuest always sends an innid and the label
                // shows the matching name.
                if (SharePreferencesUtils.getInnId() == null || SharePreferencesUtils.getInnId().equals("")) {
                    SharePreferencesUtils.setInnId(innCodeList.get(0));
                    SharePreferencesUtils.setInnname(innNameList.get(0));
                }
                tvCurrentInn.setText(SharePreferencesUtils.getInnname());
            }
            // Built once up front so the picker exists even before the label is tapped.
            initInnPicker();
            etGuest.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search runs for a keyboard action without a key event, or on key down when
                    // a key event comes with it. Returning false leaves the editor's default
                    // handling in place.
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            search();
                        }
                    }
                    return false;
                }
            });
            // The same header class serves as the footer, giving the load-more gesture the same
            // indicator.
            svGuest.setHeader(new DefaultHeader(context));
            svGuest.setFooter(new DefaultHeader(context));
            svGuest.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 1 with an empty list. It counts as a
                    // search, not an inn choice, for the empty-state text.
                    currentPage = 1;
                    guests.clear();
                    guestListAdapter.notifyDataSetChanged();
                    isPull = false;
                    isChooseInn = false;
                    requestGuest();
                }

                @Override
                public void onLoadmore() {
                    // Load-more keeps currentPage and the current rows, so the next page is
                    // appended after them.
                    isPull = true;
                    isChooseInn = false;
                    requestGuest();
                }
            });
            // The first load counts as an inn choice, so an empty result invites adding a guest.
            isChooseInn = true;
            requestGuest();
        } else {
            ToastManager.getManager().showRectangleFail(context, getResources().getString(R.string.request_null));
        }
    }

    /**
     * Restarts paging for the keyword typed in etGuest, which requestGuest reads when it builds
     * the query.
     */
    private void search() {
        guests.clear();
        guestListAdapter.notifyDataSetChanged();
        currentPage = 1;
        isPull = false;
        isChooseInn = false;
        requestGuest();
    }

    /**
     * Checks connectivity first. Offline it sends nothing and swaps in the default page in mode 2
     * with a reload button; online it restores mode 1 and sends the query.
     */
    private void requestGuest() {
        if (!NetWorkUtils.netIsOk(context)) {
            Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            // The reload listener is set again on each offline attempt and resets state exactly
            // like the first load before retrying.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPull = false;
                    currentPage = 1;
                    guests.clear();
                    guestListAdapter.notifyDataSetChanged();
                    isChooseInn = true;
                    requestGuest();
                }
            });
        } else {
            Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 1);
            long loginTimestamp = Calendar.getInstance().getTimeInMillis();
            String keyword = etGuest.getText().toString();
            // Query keys sent to the presenter: the page number, the keyword (an empty string when
            // nothing is typed) and the stored inn id. The result comes back through
            // guestListReturn.
            HashMap<String, Object> queryParams = new HashMap<>();
            queryParams.put("page", currentPage);
            queryParams.put("keyword", keyword);
            queryParams.put("innid", SharePreferencesUtils.getInnId());

            getMvpPresenter().getGuestList(queryParams);
        }
    }

    /**
     * One handler for five views, routed by view id through the generated binding.
     */
    @OnClick({R.id.ib_current_inn, R.id.tv_current_inn, R.id.ib_guest_search, R.id.ib_normal_back, R.id.ib_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_current_inn:
            case R.id.tv_current_inn:
                MobclickAgent.onEvent(GuestActivity.this, "INNAPP_GUEST_CHANGET");
                // The picker is rebuilt before it is shown so it opens on currentPickerIndex with
                // the matching title.
                initInnPicker();
                optionsPicker.show();
                break;
            case R.id.ib_guest_search:
                MobclickAgent.onEvent(GuestActivity.this, "INNAPP_GUEST_SEARCH");
                search();
                break;
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.ib_add:
                MobclickAgent.onEvent(GuestActivity.this, "INNAPP_GUEST_ADD");
                Intent intent = new Intent(GuestActivity.this, AddGuestActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("guestId", "");
                // The add screen gets type add and an empty guest id, and opens with a scene
                // transition.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    @Override
    public GuestActivity guestListReturn(GuestEntity guestEntity) {
        if(svGuest!=null){
            svGuest.onFinishFreshAndLoad();
        }
        if (guestEntity.getGuestList() != null && guestEntity.getGuestList().size() != 0) {
            Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 1);
            currentPage++;
            guests.addAll(guestEntity.getGuestList());
            guestListAdapter.notifyDataSetChanged();
        } else {
            if (isPull) {
                Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 1);
                ToastManager.getManager().showRectangleFail(context, "没有更多客人啦~");
            } else {
                if (!isChooseInn) {
                    Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 6, "建议您修改关键词重新搜索");
                    tvDefaultTitle.setText("没有找到匹配的结果");
                } else {
                    Utils.setDefaultPage(llDefault, svGuest, ivDefaultIcon, tvDefaultText, 6, "点击右上角加号可新增客人");
                    tvDefaultTitle.setText("您还没有客人信息");
                }

            }
        }
        return this;
    }

    /**
     * Builds the picker over innNameList, starting at currentPickerIndex, with its title set to
     * the shortened name of the highlighted inn.
     */
    private void initInnPicker() {
        if (SharePreferencesUtils.getInnNameList() != null && SharePreferencesUtils.getInnCodeList() != null) {
            optionsPicker = new OptionPicker(this, innNameList);
            optionsPicker.setCanceledOnTouchOutside(true);
            optionsPicker.setDividerRatio(0);
            optionsPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
            optionsPicker.setSelectedIndex(currentPickerIndex);
            optionsPicker.setCycleDisable(true);
            optionsPicker.setTextSize(18);
            optionsPicker.setTitleText(TextUtils.subString(innNameList.get(currentPickerIndex)));
            optionsPicker.setTextColor(0xFFFFFFFF);
            optionsPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
            optionsPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setUseWeight(true);
            optionsPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    SharePreferencesUtils.setInnname(innNameList.get(index));
                    SharePreferencesUtils.setInnId(innCodeList.get(index));
                    tvCurrentInn.setText(SharePreferencesUtils.getInnname());
                    currentPage = 1;
                    optionsPicker.setSelectedIndex(currentPickerIndex);
                    guests.clear();
                    guestListAdapter.notifyDataSetChanged();
                    isPull = false;
                    if (etGuest.getText().toString().equals("")) {
                        isChooseInn = true;
                    } else {
                        isChooseInn = false;
                    }
                    // Saved so the next rebuilt picker opens on the inn just chosen.
                    currentPickerIndex = index;
                    requestGuest();
                }
            });
            optionsPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                    // Keeps the title in step with the row under the wheel before the pick is
                    // confirmed.
                    optionsPicker.setTitleText(TextUtils.subString(innNameList.get(index)));
                }
            });
        } else {
            ToastManager.getManager().showRectangleFail(context, getResources().getString(R.string.request_null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sticky delivery passes on the last GuestEvent posted, even one sent before this screen
     * subscribed; it is removed once handled, so a list opened later does not load twice. The
     * handler runs on the main thread because init() touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInnEvent(GuestEvent guestEvent) {
        EventBus.getDefault().removeStickyEvent(guestEvent);
        init();
    }

    @Override
    public void onItemClicked(String guestId) {
        Intent intent = new Intent(GuestActivity.this, AddGuestActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("guestId", guestId);
        startActivity(intent);
    }

    @Override
    public void returnRegainToken(LoginEntity regainTokenEntity) {

    }

    @Override
    public void onSendSMS(String phone) {
        // Row callback that hands the phone number to the SMS helper.
        OtherUtils.SendSMS(context, phone);
    }

    @Override
    public void onCallPhone(final String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            OtherUtils.DialPhone(context, phone);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            goToSetting("请打开拨打电话权限否则无法进行操作");
                        } else {
                            goToSetting("请打开拨打电话权限否则无法进行操作");
                        }
                    }
                });
    }

    /**
     * Shows an alert whose confirm button opens this app's details page in system settings, built
     * from a package URI with the app's own package name.
     */
    private void goToSetting(String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

}
