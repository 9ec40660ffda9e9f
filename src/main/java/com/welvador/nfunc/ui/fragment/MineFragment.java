/*
 * Drives the account screen: it shows the user's name, membership level and expiry, how many
 * stores are in use, the support phone number and two preference switches. It also routes taps to
 * embedded web pages, permission prompts, a logout flow and a hidden toggle. initView sets up the
 * status bar and version label, then calls init, which sets visibility by role and saved settings
 * and restores both switches before their listeners are attached. Each onResume asks MinePresenter
 * for level info, which comes back through getLevelInfoReturn into setData. setData also fills the
 * phone field that the contact click reads later.
 */
package com.welvador.nfunc.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.entity.LevelInfoEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.GuideActivity;
import com.welvador.nfunc.ui.X5WebActivity;
import com.welvador.nfunc.ui.contract.MineFragmentContract;
import com.welvador.nfunc.ui.contract.presenter.MinePresenter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.StatusBarUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.widget.CustomerServiceDialog;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.utils.OtherUtils;
import com.welvador.websocket.WebSocketService;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * The annotation names the presenter class that BaseMvpFragment builds; getMvpPresenter returns
 * that MinePresenter instance.
 */
@CreatePresenterAnnotation(MinePresenter.class)
public class MineFragment extends BaseMvpFragment<MineFragmentContract.MineView, MinePresenter> implements MineFragmentContract.MineView{
    @BindView(R.id.tv_channel)
        TextView tvChannel;
        @BindView(R.id.tv_crm)
        TextView tvCrm;
        @BindView(R.id.fl_bg)
        FrameLayout flBg;
        @BindView(R.id.iv_mine_bg)
        ImageView ivMineBg;
        @BindView(R.id.tv_username)
        TextView tvUserName;
        @BindView(R.id.ll_is_vip)
        LinearLayout llIsVip;
        @BindView(R.id.iv_is_vip)
        ImageView ivIsVip;
        @BindView(R.id.tv_is_vip)
        TextView tvIsVip;
        @BindView(R.id.tv_expire_date)
        TextView tvExpireDate;
        @BindView(R.id.btn_renew)
        AppCompatButton btnRenew;
        @BindView(R.id.cv_loan)
        CardView cvLoan;
        @BindView(R.id.tv_loan_amount)
        TextView tvLoanAmount;
        @BindView(R.id.cv_user)
        CardView cvUser;
        @BindView(R.id.view_account)
        View viewAccount;
        @BindView(R.id.ll_account)
        LinearLayout llAccount;
        @BindView(R.id.view_store)
        View viewStore;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.tv_app_version)
        TextView tvAppVersion;
        @BindView(R.id.btn_feedback)
        AppCompatButton btnFeekBack;
        @BindView(R.id.view_status_bar)
        View mViewStatusBar;
        @BindView(R.id.cv_list)
        CardView cvList;
        @BindView(R.id.tv_current_store)
        TextView tvCurrentStore;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_wechat)
        TextView tvWeChat;
        @BindView(R.id.sc_room)
        SwitchCompat scRoom;
        @BindView(R.id.sc_receive)
        SwitchCompat scReceive;
        @BindView(R.id.iv_channel)
        ImageView ivChannel;
        @BindView(R.id.iv_wechat)
        ImageView ivWeChat;
        @BindView(R.id.tv_wxapplet)
        TextView tvWxapplet;
        @BindView(R.id.iv_wxapplet)
        ImageView ivWxapplet;
        @BindView(R.id.iv_crm)
        ImageView ivCrm;


        /**
         * Cached from the Context given to onAttach, on the assumption that the host is an
         * Activity.
         */
        private Activity mActivity;
        private Disposable disposable;
        private CustomerServiceDialog customerServiceDialog;
        private Disposable newDisposable;
        /**
         * Holds "0" or "1" from the push switch's last change, and submitPushSettingsToServer
         * branches on it, so it must be set before that call.
         */
        private String canCheckParam;
        private MineListener mineListener;

        public void setMineListener(MineListener mineListener) {
                this.mineListener = mineListener;
        }

        @Override
        protected void initView() {

        // Passes the placeholder status-bar view and its Activity to StatusBarUtils, which sizes
        // and styles it.
        StatusBarUtils.setStatusViewAttr(mViewStatusBar,getActivity());
        tvAppVersion.setText("民宿助手 V" + OtherUtils.getAppVersionName(getActivity()));
        Logger.d("getRegistrationID" + JPushInterface.getRegistrationID(getContext()));

        // Runs after the bound views exist, because init reads and changes them directly.
        init();
    }

        @Override
        public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached through a Context that is
        // not an Activity.
        mActivity = (Activity) context;
    }

        private void init() {
        // Builds the loading dialog here; this code only creates it and never shows it.
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        // The account row and its divider appear only for the "innowner" role code, and any other
        // or missing code hides both. setData uses the same check for the store-count line.
        if ("innowner".equals(SharePreferencesUtils.getRoleCode())) {
            llAccount.setVisibility(View.VISIBLE);
            viewAccount.setVisibility(View.VISIBLE);
        } else {
            llAccount.setVisibility(View.GONE);
            viewAccount.setVisibility(View.GONE);
        }

        // The store row and its divider are shown only when UserUtils reports the
        // all-roomtype-update permission.
        if (UserUtils.hasAllRoomtypeupdate()){
            llStore.setVisibility(View.VISIBLE);
            viewStore.setVisibility(View.VISIBLE);
        }else {
            llStore.setVisibility(View.GONE);
            viewStore.setVisibility(View.GONE);
        }
        // The push preference lives in the private "settings" file as the strings "true" or
        // "false". A missing key defaults to "true", so a first launch shows push as on.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        String pushState = sharedPreferences.getString("canpush", "true");
        if(pushState.equals("true")){
            scReceive.setChecked(true);
        }else{
            scReceive.setChecked(false);
        }

        // Both switches are set from stored state before their listeners are attached below. That
        // way restoring the state does not log analytics events or call JPush stop or resume.
        boolean isHorizontalVerticalChanged = APPDATA.getIsHorizontalVerticalChanged(getActivity());
        if(isHorizontalVerticalChanged){
            scRoom.setChecked(true);
        }else{
            scRoom.setChecked(false);
        }

        // Each change is saved through APPDATA and reported to Umeng as INNAPP_CROSS, with
        // "crossedition" set to open or close.
        scRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Map<String,Object> map = new HashMap<>();
                if(isChecked){
                    map.put("crossedition","open");
                    APPDATA.saveIsHorizontalVerticalChanged(getActivity(),true);
                }else {
                    map.put("crossedition","close");
                    APPDATA.saveIsHorizontalVerticalChanged(getActivity(),false);
                }
                MobclickAgent.onEventObject(getContext(),"INNAPP_CROSS",map);
            }
        });

        // Each change logs INNAPP_MESSAGE, saves the new value and then applies it to JPush.
        scReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                MobclickAgent.onEvent(getContext(),"INNAPP_MESSAGE");
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                if(!checked){
                    canCheckParam = "0";
                    // commit writes synchronously, so the value is on disk before
                    // submitPushSettingsToServer runs on the next line.
                    sharedPreferences.edit().putString("canpush", "false").commit();
                }else{
                    canCheckParam = "1";
                    sharedPreferences.edit().putString("canpush", "true").commit();
                }
                submitPushSettingsToServer();
            }
        });

        // The loan card and its amount text come from cached preferences, so they reflect the
        // values stored when init ran.
        if (SharePreferencesUtils.getLoansDisplay()){
            cvLoan.setVisibility(View.VISIBLE);
            tvLoanAmount.setText("最高可贷" + SharePreferencesUtils.getLoansAmount() + "元");
        }else {
            cvLoan.setVisibility(View.GONE);
        }
    }

        private void submitPushSettingsToServer() {
        // Stops or resumes JPush on the application context according to the switch. Any value
        // other than "0" counts as on.
        if (canCheckParam.equals("0")) {
            JPushInterface.stopPush(getActivity().getApplicationContext());
            System.out.println("关闭Push");
        } else {
            JPushInterface.resumePush(getActivity().getApplicationContext());
            System.out.println("打开Push");
        }
    }

        @Override
        public void onResume() {
        super.onResume();
        // The level is fetched again on every resume, so the membership block catches up after the
        // user returns from the renew web page. The presenter's reply arrives in
        // getLevelInfoReturn.
        getMvpPresenter().getLevelInfo();
    }

        @Override
        public void onPause() {
        super.onPause();
    }

        /**
         * Fills the membership and contact views from the presenter's reply. It assumes level and
         * endDate are non-null, because both are dereferenced below.
         */
        private void setData(LevelInfoEntity levelInfoEntity) {
        // Falls back to the stored phone when the user name is null or empty, and TextUtils.isNull
        // is applied to whichever value is shown.
        if (SharePreferencesUtils.getUserName() == null || "".equals(SharePreferencesUtils.getUserName())) {
            tvUserName.setText(TextUtils.isNull(SharePreferencesUtils.getUserPhone()));
        } else {
            tvUserName.setText(TextUtils.isNull(SharePreferencesUtils.getUserName()));
        }
        String level = levelInfoEntity.getLevel();
        String endDate = levelInfoEntity.getEndDate();
        // Keeps only the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value shows as its date
        // part and shorter values are left as they are.
        if (endDate.length() > 10) {
            endDate = endDate.substring(0, 10);
        }
        // A permanent date type is checked first, so it wins over any level value. It shows the
        // VIP badge, a never-expires label and no renew button.
        if ("permanent".equals(levelInfoEntity.getDateType())) {
            tvIsVip.setText("VIP会员");
            tvIsVip.setTextColor(Color.parseColor("#F09233"));
            llIsVip.setBackgroundResource(R.drawable.bg_user_status_vip);
            llIsVip.setVisibility(View.VISIBLE);
            ivIsVip.setImageResource(R.drawable.icon_vip);
            tvExpireDate.setText("永久有效");
            btnRenew.setVisibility(View.GONE);
        } else if (level.equals("vip_member")) {
            tvIsVip.setText("VIP会员");
            tvIsVip.setTextColor(Color.parseColor("#F09233"));
            llIsVip.setBackgroundResource(R.drawable.bg_user_status_vip);
            llIsVip.setVisibility(View.VISIBLE);
            ivIsVip.setImageResource(R.drawable.icon_vip);
            tvExpireDate.setText(endDate + "到期");
            btnRenew.setText("续费");
            btnRenew.setVisibility(View.VISIBLE);
        } else if (level.equals("senior_member") || level.equals("experience_senior_member")) {
            tvIsVip.setText(level.equals("senior_member") ? "高级会员" : "体验会员");
            tvIsVip.setTextColor(Color.parseColor("#3095FF"));
            llIsVip.setBackgroundResource(R.drawable.bg_user_status_senior_members);
            ivIsVip.setImageResource(R.drawable.icon_senior_members);
            llIsVip.setVisibility(View.VISIBLE);
            if (level.equals("senior_member")) {
                tvExpireDate.setText(endDate + "到期");
                btnRenew.setText("续费");
            } else {
                tvExpireDate.setText(endDate + "到期(免费体验)");
                btnRenew.setText("订购");
            }
            btnRenew.setVisibility(View.VISIBLE);
        } else {
            llIsVip.setVisibility(View.GONE);
            tvExpireDate.setText(endDate + "已到期");
            btnRenew.setText("订购");
            btnRenew.setVisibility(View.VISIBLE);
        }
        // Owners see total and used store counts, with the used count highlighted in green.
        if ("innowner".equals(SharePreferencesUtils.getRoleCode())) {
            int total = levelInfoEntity.getPayHotelCount().getTotal();
            int use = levelInfoEntity.getPayHotelCount().getUse();
            String acupunctureNum = "可用门店数 " + total + " 家，当前正在使用 " + use + " 家";
            //string.lastIndexOf(String substring) 返回string中子字符串substring最后一次出现的位置，若没有出现返回-1
            int spanStart = acupunctureNum.lastIndexOf(use + "");
            // The end is exclusive. For use = 12 found at index k, the span covers k to k + 2,
            // which is the two digits.
            int spanEnd = (use + "").length() + spanStart;
            //设置文字样式
            TextUtils.setColorSpan(tvCurrentStore, acupunctureNum, "#009975", spanStart, spanEnd);
            viewLine.setVisibility(View.VISIBLE);
            tvCurrentStore.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            tvCurrentStore.setVisibility(View.GONE);
        }
        // Saved in the field so the contact click can pass the same number to
        // CustomerServiceDialog. It stays "" until setData has run.
        phone = SharePreferencesUtils.getContact();
        // The prefix "客服电话: " is 6 characters, so the span runs from index 5 (the space) to
        // phone.length() + 6. For an 11-digit number that is indexes 5 to 17, which covers the
        // space and every digit.
        TextUtils.setColorSpan(tvContact, "客服电话: " + phone + "（周一～周五 9:00-18:00)", "#20C99C", 5, phone.length() + 6);
    }

        @Override
        public void onDestroyView() {
        super.onDestroyView();
    }

        /**
         * ButterKnife routes taps on all ten listed ids into this method, and the switch picks the
         * action by view id.
         */
        @OnClick({R.id.ib_quit, R.id.ll_store, R.id.btn_feedback, R.id.btn_renew,
            R.id.ll_account, R.id.tv_contact, R.id.tv_surprise,R.id.btn_loan,R.id.tv_policy,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                MobclickAgent.onEvent(getContext(),"INNAPP_MACCOUNT");
                Intent intent = new Intent(getActivity(), X5WebActivity.class);
                intent.putExtra("url", "https://v.hotelapp.example/H5v1/Account/index");
                intent.putExtra("nav", 0);
                startActivity(intent);
                break;
            case R.id.ll_store://门店列表
                MobclickAgent.onEvent(getContext(),"INNAPP_ROOMTYPE");
                intent = new Intent(getActivity(), X5WebActivity.class);
                intent.putExtra("url", "https://v.hotelapp.example/H5v1/Roomtype/index");
                intent.putExtra("nav", 0);
                startActivity(intent);
                break;
            case R.id.btn_feedback:
                // requestEachCombined emits one combined Permission for the camera. The feedback
                // page opens only when it is granted.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(final Permission permission) throws Exception {
                                if (permission.granted) {
                                    MobclickAgent.onEvent(getContext(),"INNAPP_MINE_PROPOSAL");
                                    Intent intent = new Intent(getContext(), X5WebActivity.class);
                                    intent.putExtra("url", "https://v.hotelapp.example/H5V1/other/feedback");
                                    intent.putExtra("showBack",false);
                                    intent.putExtra("nav",0);
                                    startActivity(intent);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    goToSetting("请打开读取本机相机权限，否则无法进行操作");
                                } else {
                                    goToSetting("请打开读取本机相机权限，否则无法进行操作");
                                }
                            }
                        });
                break;
            case R.id.ib_quit:
                MobclickAgent.onEvent(getContext(),"INNAPP_OUT");
                // Logout runs only from the confirm button. Cancel just logs an event and
                // dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定要退出当前账号吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                MobclickAgent.onEvent(getContext(),"INNAPP_OUT_CANCEL");
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                MobclickAgent.onEvent(getContext(),"INNAPP_OUT_SURE");
                                Logout();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_contact:
                // Calling support needs CALL_PHONE. When it is granted, the dialog opens with the
                // number that setData last stored.
                RxPermissions rxPermissionse = new RxPermissions(getActivity());
                rxPermissionse.requestEachCombined(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(final Permission permission) throws Exception {
                                if (permission.granted) {
                                    customerServiceDialog = new CustomerServiceDialog(getContext());
                                    customerServiceDialog.setAndShow(phone);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    goToSetting("请打开拨打电话权限否则无法进行操作");
                                } else {
                                    goToSetting("请打开拨打电话权限否则无法进行操作");
                                }
                            }
                        });
                break;
            // Opens the payment web page. The nav extra is read by X5WebActivity.
            case R.id.btn_renew:
                MobclickAgent.onEvent(getContext(),"INNAPP_MINE_CONTINUE");
                Intent pay = new Intent(getActivity(), X5WebActivity.class);
                pay.putExtra("url", "https://v.hotelapp.example/H5v1/Pay/index");
                pay.putExtra("nav", 1);
                startActivity(pay);
                break;
            // The loan page path comes from preferences and is appended to the fixed host. A null
            // path would be added as the text "null".
            case R.id.btn_loan:
                Intent loan = new Intent(getActivity(),X5WebActivity.class);
                loan.putExtra("url","https://v.hotelapp.example"+SharePreferencesUtils.getLoansUrl());
                loan.putExtra("nav",0);
                loan.putExtra("showBack",false);
                startActivity(loan);
                break;
            // This hidden label counts rapid taps to flip the horizontal room-name setting.
            case R.id.tv_surprise:
                continuousClick();
                break;
            case R.id.tv_agreement:
                Intent toAgreement = new Intent(getActivity(),X5WebActivity.class);
                toAgreement.putExtra("url","https://v.hotelapp.example/H5v1/public/contract");
                toAgreement.putExtra("nav",1);
                toAgreement.putExtra("showBack",true);
                startActivity(toAgreement);
                break;
            case R.id.tv_policy:
                Intent toPolicy = new Intent(getActivity(),X5WebActivity.class);
                toPolicy.putExtra("url","https://v.hotelapp.example/H5v1/public/policy");
                toPolicy.putExtra("nav",1);
                toPolicy.putExtra("showBack",true);
                startActivity(toPolicy);
                break;
        }
    }

        /**
         * Holds the uptime of the last COUNTS taps, oldest first. It can use COUNTS before its
         * declaration because COUNTS is a compile-time constant.
         */
        long[] mHits = new long[COUNTS];
        static final int COUNTS = 6;
        /**
         * 最长间隔时间可根据需求进行调整
         */
        static final long DURATION = 1500;
        /**
         * Shared between setData, which writes it, and the contact click, which reads it.
         */
        private String phone = "";

        /**
         * Works as a sliding window. Each tap shifts the array left by one and writes the current
         * uptime into the last slot.
         */
        private void continuousClick() {
        //src 拷贝的源数组
        //srcPos 从源数组的那个位置开始拷贝.
        //dst 目标数组
        //dstPos 从目标数组的那个位置开始写数据
        //length 拷贝的元素的个数
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //记录本次点击时的开机时长
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last six taps is within DURATION of now. For example, taps
        // at 10000, 10200, 10400, 10600, 10800 and 11000 ms give mHits[0] = 10000 >= 11000 - 1500,
        // so it toggles. A gap of more than 1500 ms across the six taps does not trigger it.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the window means the next toggle needs six fresh taps, instead of firing
            // again on the seventh.
            mHits = new long[COUNTS];//重新初始化数组
            // Flips the stored flag and shows a long toast that names the new state.
            if(SharePreferencesUtils.getIsDirectionOn()){
                SharePreferencesUtils.setIsDirectionOn(false);
                ToastUtils.showSingleLongToast("恭喜你关闭了横版房型名称");
            }else {
                SharePreferencesUtils.setIsDirectionOn(true);
                ToastUtils.showSingleLongToast("恭喜你打开了横版房型名称");
            }
        }
    }

        /**
         * Clears local identity first, then stops background services, then moves to the guide
         * screen. The host activity is finished last so Back cannot return to the logged-in
         * screen.
         */
        private void Logout() {
        UserUtils.resetUserInfo();
        APPDATA.saveUsername(getActivity(), "");
        APPDATA.savePassword(getActivity(), "");
        SPUtils.setToken("");
        // Stops the WebSocket service by its explicit class, so it no longer runs after the
        // account is cleared.
        Intent intentService = new Intent(getActivity(), WebSocketService.class);
        getContext().stopService(intentService);
        // Resets the privacy-consent flag to "0", so the next start treats consent as not yet
        // given.
        SPUtils.setIsAgreePrivacy("0");
        JPushInterface.deleteAlias(getActivity(), 0);
        JPushInterface.stopPush(getContext());
        // showad=false is passed to GuideActivity for this logout entry.
        Intent i = new Intent(getActivity(), GuideActivity.class);
        i.putExtra("showad", false);
        getActivity().startActivity(i);
        getActivity().finish();
    }

        @Override
        public void onDestroy() {

        super.onDestroy();

    }

        /**
         * The parameter is the message text, not a Context. Confirming opens the system details
         * page for this package, where the user can grant the permission by hand.
         */
        private void goToSetting(String context) {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(context)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_APPLICATION_DETAILS_SETTINGS requires a "package:" Uri, which
                        // Uri.fromParts builds from this app's package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

        @Override
        public MineFragment getLevelInfoReturn(LevelInfoEntity levelInfoEntity) {
        setData(levelInfoEntity);
        return this;
    }

        @Override
        public void returnRegainToken(LoginEntity entity) {

    }

        /**
         * A callback type with a single refresh method, which the host sets through
         * setMineListener.
         */
        public interface MineListener{
        void onMineRefresh();
    }

        @Override
        public int getFragmentLayout() {
        return R.layout.fragment_mine;
    }

        @Override
        protected void initData() {

    }
}
