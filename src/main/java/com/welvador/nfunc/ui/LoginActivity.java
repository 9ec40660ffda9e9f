/*
 * Runs the login screen: it checks that both fields are non-blank, builds a parameter map signed
 * from a millisecond timestamp, and hands it to the presenter. The presenter answers through
 * loginReturn, which saves the credentials and user, sets up the push alias, and then asks for
 * channel and pay settings in the version chosen by a stored string. Both settings callbacks end
 * in enterHomeActivity, which starts the socket service and replaces this screen with
 * HomeActivity. A launch carrying a "password" extra skips the button and logs in at once with the
 * extras. A shared TextWatcher shows the eye button only while the password field holds non-blank
 * text.
 */
package com.welvador.nfunc.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.entity.ChannelAndPaySettingEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingV2Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.LoginActivityContract;
import com.welvador.nfunc.ui.contract.presenter.LoginPresenter;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.UmengUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.BuglyUtils;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.websocket.WebSocketEvent;
import com.welvador.websocket.WebSocketService;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(LoginPresenter.class)
public class LoginActivity extends BaseConfigActivity<LoginActivityContract.LoginView, LoginPresenter> implements LoginActivityContract.LoginView {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.iv_pw_see)
    ImageButton ivPwSee;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register_pw)
    Button tvRegisterPw;
    /**
     * True while the password shows as plain text. The eye button flips it and changePwSee reads
     * it to pick the icon, so the field starts masked with the closed icon.
     */
    private boolean isCanSee = false;

    /**
     * One handler serves all four views that the binding class wires up. Every case except the eye
     * toggle first records an analytics event.
     */
    @OnClick({R.id.btn_login, R.id.btn_to_register, R.id.iv_pw_see, R.id.tv_register_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(LoginActivity.this, "INNAPP_SIGN_LOGIN");
                // The check short-circuits: a blank account shows only its own toast, and the
                // password is not checked.
                if (validateAccout() && validatePw()) {
                    login();
                }
                break;
            case R.id.btn_to_register:
                MobclickAgent.onEvent(LoginActivity.this, "INNAPP_SIGN_NOACCOUNT");
                Intent registIntent = new Intent(this, X5WebActivity.class);
                registIntent.putExtra("url", "https://v.appvendor.example/H5v1/Signup/index");
                registIntent.putExtra("nav", 0);
                registIntent.putExtra("showBack", false);
                startActivity(registIntent);
                // Finishing here drops the login screen on the sign-up path. The forgot-password
                // case below does not finish, so back returns to login from there.
                finish();

                break;
            case R.id.iv_pw_see:
                // The flag flips before changePwSee so that the icon matches the new state.
                isCanSee = !isCanSee;
                changePwSee();

                //可见时去掉文本类，使密码以明文显示
                if (isCanSee) {
                    etPw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // The size is set after each input-type change, so both modes show the text at
                // 14sp.
                etPw.setTextSize(14);
                // The input-type change can move the cursor, so it is put back at the end of the
                // text.
                changeSelection();
                break;
            case R.id.tv_register_pw:
                MobclickAgent.onEvent(LoginActivity.this, "INNAPP_SIGN_FORGET");
                Intent forgetPasswordIntent = new Intent(this, X5WebActivity.class);
                forgetPasswordIntent.putExtra("url", "https://v.appvendor.example/H5V1/login/forgetpwd");
                forgetPasswordIntent.putExtra("nav", 0);
                forgetPasswordIntent.putExtra("showBack", false);
                startActivity(forgetPasswordIntent);
                break;

        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        context = this;
        loadingDialog = CustomProgressDialog.createNewDialog(context, "登录中...");
        etPw.addTextChangedListener(textWatcher);
        etAccount.addTextChangedListener(textWatcher);
        // This runs after both watchers are attached, so the password text it may set also updates
        // the eye button's visibility.
        fromRegister();

    }

    /**
     * The view contract requires this method; this screen takes no action on it.
     */
    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    /**
     * Logs in automatically when the activity is opened with a "password" extra. It fills both
     * fields and sends the same kind of signed request as login(). Without that extra this is a
     * normal launch. An empty password or an empty phone sends nothing.
     */
    public void fromRegister() {
        String isNew = getIntent().getStringExtra("password");
        String account = getIntent().getStringExtra("phone");
        if (isNew != null) {
            //从注册页面过来的页面
            if (!"".equals(isNew) && !"".equals(account)) {
                //网络判断
                if (NetWorkUtils.netIsOk(context)) {

                    String password = isNew;
                    // One millisecond reading is both signed and passed to the presenter as a
                    // decimal string, for example 123456 becomes "123456".
                    long time = Calendar.getInstance().getTimeInMillis();
                    String key = "YOUR_SIGN_KEY";
                    String sign = MD5Utils.generateEncrypt(key, time);
                    //注册一键登录
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("login_account", account);
                    params.put("password", password);
                    etAccount.setText(account);
                    etPw.setText(isNew);
                    params.put("device_token", "");
                    params.put("sign", sign);
                    // Unlike the login button, this path skips validateAccout and validatePw.
                    getMvpPresenter().login(params, time + "");
                } else {
                    ToastManager.getManager().showNoNetWork(context, "暂时没有网络");
                }
            }

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while it is showing, which avoids a leaked window if the
        // activity is destroyed in the middle of a login.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Both fields are read untrimmed, so any leading or trailing spaces are sent as typed. The
     * validators trim only to test for emptiness.
     */
    private void login() {
        long time = Calendar.getInstance().getTimeInMillis();
        String key = "YOUR_SIGN_KEY";
        // The same time value feeds the sign and the presenter call, so both must come from this
        // single reading.
        String sign = MD5Utils.generateEncrypt(key, time);
        String account = etAccount.getText().toString();
        String password = etPw.getText().toString();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("login_account", account);
        params.put("password", password);
        params.put("device_token", "");
        params.put("sign", sign);
        getMvpPresenter().login(params, time + "");
    }

    /**
     * Shows a one-button dialog whose OK opens the system details page for this app and closes the
     * login screen. There is no cancel button.
     */
    private void goToSetting(String mes) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(mes)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI built from this app's own package name selects this
                        // app's details page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    }
                })
                .create()
                .show();
    }

    private boolean validateAccout() {
        // Whitespace-only input counts as empty.
        if (etAccount.getText().toString().trim().length() == 0) {
            ToastManager.getManager().showTextToast(context, "手机号码/用户名不能为空");
            return false;
        }
        return true;
    }

    private boolean validatePw() {
        if (etPw.getText().toString().trim().length() == 0) {
            ToastManager.getManager().showTextToast(context, "登录密码不能为空");
            return false;
        }
        return true;

    }

    /**
     * Fires for edits in either field but tests only the password field. Non-blank text refreshes
     * the icon and shows the eye button; blank text hides it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etPw.getText().toString().trim().length() > 0) {
                changePwSee();
                ivPwSee.setVisibility(View.VISIBLE);
            } else {
                ivPwSee.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void changePwSee() {

        if (isCanSee) {
            ivPwSee.setImageResource(R.drawable.icon_pw_opened);
        } else {
            ivPwSee.setImageResource(R.drawable.icon_pw_closed);
        }
    }

    @Override
    public LoginActivity loginReturn(LoginEntity loginEntity) {
        // A null result skips every step, so the user stays on this screen.
        if (loginEntity != null) {
            SPUtils.setIsAgreePrivacy("1");
            UmengUtils.UmengInit(context);
            // The account and password saved here are the raw field text, not values taken from
            // the response.
            String account = etAccount.getText().toString();
            String password = etPw.getText().toString();
            APPDATA.saveUsername(this, account);
            APPDATA.savePassword(this, password);
            UserUtils.saveUser(loginEntity);
            JPushInterface.resumePush(this);
            SharePreferencesUtils.getId();
            // The push alias is an MD5 digest of the bytes of the stored id. It is registered
            // below with sequence number 0.
            String alias = OtherUtils.getMD5(SharePreferencesUtils.getId().getBytes());
            Logger.d("alias:" + alias);
            Logger.d("regi:" + JPushInterface.getRegistrationID(context));
            JPushInterface.init(getApplicationContext());
            JPushInterface.setAlias(context, 0, alias);
            JPushInterface.getAlias(context, 0);
            BuglyUtils.initBugly(context);
            //按版本获取渠道与支付设置
            if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
                getMvpPresenter().getChannelListAndPaySettingV2();
            } else {
                // Any value other than "v2", in any letter case, takes this branch.
                getMvpPresenter().getChannelListAndPaySetting();
            }
        }
        return this;
    }


    @Override
    public LoginActivity getChannelListAndPaySettingReturn(ChannelAndPaySettingEntity channelAndPaySettingEntity) {
        // The settings result is not read here. Reaching the callback is what moves the user on.
        enterHomeActivity();
        return this;
    }

    @Override
    public LoginActivity getChannelListAndPaySettingV2Return(ChannelAndPaySettingV2Entity channelAndPaySettingV2Entity) {
        enterHomeActivity();
        return this;
    }

    /**
     * The unread-count request is posted as a sticky EventBus event before WebSocketService
     * starts, so a subscriber that registers later still receives it. Finishing afterwards keeps
     * back from returning to login.
     */
    private void enterHomeActivity() {
        WebSocketEvent event = new WebSocketEvent();
        event.setAction("getUnreadNumberTotal");
        event.setPushClass("YZGMessage");
        EventBus.getDefault().postSticky(event);
        Intent webSocketService = new Intent(this, WebSocketService.class);
        startService(webSocketService);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
    }

    private void changeSelection() {
        CharSequence text = etPw.getText();
        // Only a Spannable text gets its cursor moved. Setting the selection to the text length
        // puts the cursor after the last character.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void onEventType(EventType eventType) {
        super.onEventType(eventType);
    }

}
