/*
 * Drives the app's launch sequence: an update check, then either an update dialog or a login with
 * saved credentials. A successful login stores the user, registers a push alias, and then either
 * fetches a full-screen advertisement or goes straight to loading channel and pay settings. A
 * loaded ad fades in over adTime alongside a countdown. Its animation end, or a failed image load,
 * posts message 0 to the main-thread handler, which requests the settings in the "v2" or default
 * form. The settings reply alone chooses between the home and login screens. Tapping the countdown
 * ends the fade early, and tapping the ad opens its page and sets isClickAd; getResources also
 * holds the font scale at its default.
 */
package com.welvador.nfunc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.bean.HotelTotalBean;
import com.welvador.nfunc.entity.AdvertiseEntity;
import com.welvador.nfunc.entity.AppUpdateEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingV2Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.SplashActivityContract;
import com.welvador.nfunc.ui.contract.presenter.SplashPresenter;
import com.welvador.nfunc.utils.AdvertiseMentUtils;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.ScreenUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.UmengUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.utils.CircleTextProgressbar;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.NetWorkUtils;
import com.welvador.utils.OtherUtils;
import com.welvador.websocket.WebSocketEvent;
import com.welvador.websocket.WebSocketService;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(SplashPresenter.class)
public class SplashActivity extends BaseConfigActivity<SplashActivityContract.SplashView,SplashPresenter> implements SplashActivityContract.SplashView {

    @BindView(R.id.iv_adver)
    ImageView ivAd;
    @BindView(R.id.ivSplash)
    ImageView ivSplash;
    @BindView(R.id.tv_hotel_total)
    TextView tvHotelTotal;
    @BindView(R.id.splash_next)
    CircleTextProgressbar splashNext;
    private static boolean isDestroy;
    /**
     * Milliseconds; used both as the fade duration and the countdown length, so the two finish
     * together.
     */
    private long adTime = 4000;
    /**
     * Set once the ad page is opened; getAd then skips fetching another ad and goes to the
     * settings request.
     */
    private boolean isClickAd = false;
    private boolean isLogin = false;

    private AlphaAnimation alphaAnimation;
    private String imageWebUrl;

    @Override
    public int setLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {

    }

    /**
     * Message 0 means "leave the ad and load settings"; created in initView on the main thread, so
     * handleMessage runs there.
     */
    Handler handler;

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        // Analytics start only when the stored privacy flag is exactly "1".
        if(SPUtils.getIsAgreePrivacy().equals("1")) {
            UmengUtils.UmengInit(context);
        }
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==0){
                    // With no stored version the handler sends no settings request, so nothing
                    // navigates from here.
                    if(SPUtils.getRoomStatusVersion()==null) return;
                    // Compared lower-cased, so "V2" and "v2" both pick the V2 request.
                    if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
                        getMvpPresenter().getChannelListAndPaySettingV2();
                    }else {
                        getMvpPresenter().getChannelListAndPaySetting();
                    }

                }
            }
        };
        Logger.d("innName:"+ SharePreferencesUtils.getInnname());
        Logger.d("innCode:"+ SharePreferencesUtils.getInnId());
        // initUI styles the countdown before it can be shown, initParams stores screen size and
        // date ranges, and initPermission starts the update/login flow; the hotel total is shown
        // from cache at once and refreshed by the presenter.
        initUI();
        initParams();
        initPermission();
        setHotelTotal();
        getMvpPresenter().getHotelTotal();
        RxView.clicks(splashNext).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        if(alphaAnimation!=null){
                            // Cancelling a started animation ends it and fires onAnimationEnd, so
                            // a skip posts message 0 at once instead of waiting the full adTime.
                            alphaAnimation.cancel();//广告动画缩短
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        RxView.clicks(ivAd).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        enterWebActivity();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPermission() {
        // The "showad" extra defaults to true; passing false skips the update check, login and ad
        // and opens the home screen directly.
        if(getIntent().getBooleanExtra("showad",true)){
            getAPPUpdateInfo();
        }else{
            enterHomeActivity();
        }
    }


    private void getAPPUpdateInfo(){
        getMvpPresenter().getAppUpdate();
    }

    private void goToSetting(String msg){
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, then closes the
                        // splash.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        finish();
                    }
                }).create().show();
    }

    private void enterHomeActivity(){
        // Posted sticky before the service starts so the event is kept and delivered when the
        // service subscribes later.
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setAction("getUnreadNumberTotal");
        webSocketEvent.setPushClass("YZGMessage");
        EventBus.getDefault().postSticky(webSocketEvent);
        Intent startService = new Intent(this, WebSocketService.class);
        startService(startService);
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        // Finishing here keeps Back from returning to the splash; the same holds for the login and
        // guide exits.
        finish();
    }

    private void enterLoginActivity(){
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void enterGuideActivity(){
        Intent intent = new Intent(this,GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void enterWebActivity(){
        if(!NetWorkUtils.netIsOk(context)){
            Toast.makeText(context,"网络连接异常，请检查您的手机网络",Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty ad link does nothing, leaving isClickAd false.
        if(imageWebUrl!=null&&!imageWebUrl.equals("")){
            isClickAd = true;
            MobclickAgent.onEvent(this,"INNAPP_OPENADV");
            Logger.d("url:"+imageWebUrl);
            // Links containing "yearreport" in any letter case open full screen; all others open
            // in X5WebActivity, both with nav 0.
            if (imageWebUrl.toLowerCase().contains("yearreport")){
                Intent intent = new Intent(this, FullScreenWebActivity.class);
                intent.putExtra("url",imageWebUrl);
                intent.putExtra("nav",0);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, X5WebActivity.class);
                intent.putExtra("url",imageWebUrl);
                intent.putExtra("nav",0);
                startActivity(intent);
            }
        }

    }

    private void login(){
        final String password = APPDATA.getSavedPassword(this);
        final String username = APPDATA.getSavedUsername(this);
        // Both saved values must be non-empty to log in; otherwise the guide screen is shown.
        if((!"".equals(password))&&!("".equals(username))){
            Calendar calendar = Calendar.getInstance();
            // The same timestamp is signed here and passed to the presenter as a string, so both
            // sides use one value.
            final long currentTimeInMills = calendar.getTimeInMillis();
            String clientCode = "CLIENT_CODE_PLACEHOLDER";
            String sign = MD5Utils.generateEncrypt(clientCode,currentTimeInMills); //MD5算法拼装
            HashMap<String, Object> params = new HashMap<>();
            params.put("login_account", username);
            params.put("password",password);

            params.put("device_token", "");
            params.put("sign",sign);
            getMvpPresenter().login(params,currentTimeInMills+"");
        }else{
            enterGuideActivity();
        }
    }

    @Override
    public SplashActivity loginReturn(LoginEntity entity) {
        // A null login result sends the user to the login screen and stops the flow.
        if(entity==null) {
            enterLoginActivity();
            return this;
        }

        UserUtils.saveUser(entity);//保存用户信息
        String userId = SharePreferencesUtils.getId();
        // The push alias is the MD5 of the stored user id's bytes, read after saveUser has written
        // it.
        String alias = OtherUtils.getMD5(userId.getBytes());
        Logger.d("alias:"+alias);
        JPushInterface.init(getApplicationContext());            // 初始化 JPush
        JPushInterface.setAlias(context,0,alias);
        getAd();

        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
        // After a token is regained the flow resumes at the ad step, just as after a fresh login.
        getAd();
    }

    public Context context;
    private String imageurl="";
    /**
     * 获取广告(app)
     **/
    private void getAd() {
        // Settings are requested directly when ads are off or one was already clicked; here a null
        // version falls through to the default request.
        if (AdvertiseMentUtils.isShowAd() && !isClickAd){
            getMvpPresenter().getAd();
        }else {
            if (SPUtils.getRoomStatusVersion() != null && SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
                getMvpPresenter().getChannelListAndPaySettingV2();
            }else {
                getMvpPresenter().getChannelListAndPaySetting();
            }
        }
    }

    @Override
    public SplashActivity advertiseReturn(AdvertiseEntity entity) {
        // No ad images means the home screen opens directly, without the settings request.
        if(entity==null||entity.getImageList().size()==0) {
            enterHomeActivity();
            return this;
        }
        String appUrl = "";
        String IpadUrl = "";
        // Tags are matched case-sensitively; any "app" image picks a size-matched URL from the
        // whole list, while for "iPad" the last such image wins.
        for (AdvertiseEntity.ImageListEntity imageListEntity : entity.getImageList()) {
            if (imageListEntity.getTag().equals("app")){
                appUrl = getSuitableUrl(entity.getImageList());
            }else if (imageListEntity.getTag().equals("iPad")){
                IpadUrl = imageListEntity.getUrl();
            }
        }
        // Tablets use the iPad image, phones the size-matched one; CENTER_CROP is set only when
        // the screen needs filling edge to edge.
        if(Utils.isTabletDevice(context)){
            imageurl = IpadUrl;
            if (ScreenUtils.isPadNeedAllScreen(context)){
                ivAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }else {
            imageurl = appUrl;
            if (ScreenUtils.isPhoneNeedAllScreen(context)){
                ivAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        // Saved for the ad-click handler; set even before the image loads.
        imageWebUrl = entity.getUrl();
        Glide.with(context).load(imageurl).apply(new RequestOptions().centerCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivAd.setImageDrawable(resource);

                        // Fades from transparent to opaque; the countdown is restarted with the
                        // same adTime.
                        alphaAnimation = new AlphaAnimation(0,1);
                        alphaAnimation.setDuration(adTime);
                        ivAd.startAnimation(alphaAnimation);
                        splashNext.setVisibility(View.VISIBLE);
                        splashNext.setTimeMillis(adTime);
                        splashNext.reStart();

                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The splash image and hotel text are hidden only when the fade
                                // actually starts, so a failed load leaves them showing.
                                ivSplash.setVisibility(View.GONE);
                                tvHotelTotal.setVisibility(View.GONE);
                                ivAd.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Logger.d("onAnimationEnd");
                                // Posting through the handler brings the settings request back
                                // onto the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }).start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed image load skips the ad and proceeds as if the fade had ended.
                        handler.sendEmptyMessage(0);
                    }
                 });

        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the ad page, an already finished fade means message 0 may have fired
        // while the user was away, so the settings request is sent again to move on.
        if(alphaAnimation!=null&&alphaAnimation.hasEnded()){
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    @Override
    public SplashActivity returnAppUpdate(AppUpdateEntity appUpdateEntity) {
        // needUpdate of 1 shows the update dialog and stops the flow here; any other value, or no
        // reply, continues to login.
        if(appUpdateEntity!=null&&appUpdateEntity.getNeedUpdate()==1) {
            CustomProgressDialog.showUpdateDialog(SplashActivity.this,appUpdateEntity.getVersion(),appUpdateEntity.getDesc(),SplashActivity.this,appUpdateEntity.getUpdateUrl());
        }else {
            login();
        }
        return this;
    }
    @Override
    public SplashActivity getChannelListAndPaySettingReturn(ChannelAndPaySettingEntity entity) {
        // The reply must hold both the channel list and the pay settings to open home; either
        // missing sends the user to login.
        if(entity.getChannelListEntity() != null && entity.getPaySettingEntity()!=null) {
            enterHomeActivity();
        }else {
            enterLoginActivity();
        }
        return this;
    }

    @Override
    public SplashActivity getChannelListAndPaySettingV2Return(ChannelAndPaySettingV2Entity entity) {
        if(entity.getChannelListEntity() != null && entity.getPaySettingEntity()!=null) {
            enterHomeActivity();
        }else {
            enterLoginActivity();
        }
        return this;
    }

    @Override
    public SplashActivity getHotelTotal(HotelTotalBean bean) {
        // Integer division rounds down to a multiple of 10000: "123456" becomes 12 * 10000 =
        // 120000; a non-numeric total throws NumberFormatException.
        SPUtils.setPmsHotelTotal((Integer.parseInt(bean.getTotal())/10000 * 10000)+"");
        setHotelTotal();
        return this;
    }

    private void setHotelTotal(){
        tvHotelTotal.setText("与"+ SPUtils.getPmsHotelTotal()+"+民宿一起使用云掌柜");
    }


    private String getSuitableUrl(List<AdvertiseEntity.ImageListEntity> list){
        String url = "";
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Width over height, e.g. 1080x2340 gives about 0.4615, below 9/19 (about 0.4737), so 2340
        // is chosen; 1080x1920 gives 0.5625 and picks 1920.
        double aaa = screenWidth / (double)(screenHeight);
        Logger.d("width:"+screenWidth);
        Logger.d("height:"+screenHeight);
        Logger.d("aaa:"+aaa);

        int result = 0;
        if (aaa >= 9d / 16d) {  //1920 1080 9:16
            result = 1920;
        } else if (aaa < 9d / 16d && aaa >= 1d / 2d) {  //2160 1080 1:2
            result = 2160;
        } else if (aaa < 1d / 2d && aaa >= 9d / 19d) {  //2280 1080 19:9
            result = 2280;
        } else {   //2340 1080  19.5:9
            result = 2340;
        }
        Logger.d("result:"+result);

        for (AdvertiseEntity.ImageListEntity imageListEntity:list){
            // The last image whose height equals the chosen size wins; with no match the URL stays
            // "".
            if(imageListEntity.getHeight()==result) url = imageListEntity.getUrl();
        }
        return url;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initParams(){
        isDestroy = false;
        SharePreferencesUtils.setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
        SharePreferencesUtils.setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());
        // Menu dates cover seven days, and the default range runs from today's date to 30 days
        // after it.
        APPDATA.menuDateDisplayArray = DateTimeUtils.generateMenuDateDisplayArray(7);
        APPDATA.menuDateParamsArray = DateTimeUtils.generateMenuDateParamArray(7);
        APPDATA.startDateStr = DateTimeUtils.generateCurrentDateStringMinus();
        APPDATA.endDateStr = DateTimeUtils.getDateStringByOffset(APPDATA.startDateStr,30);
        SharePreferencesUtils.setCurrentVersion(Utils.getVersionName(context));
    }

    private void initUI(){
        splashNext.setOutLineColor(Color.TRANSPARENT);
        splashNext.setInCircleColor(Color.parseColor("#AAC6C6C6"));
        splashNext.setProgressColor(Color.RED);
        splashNext.setProgressLineWidth(3);
        splashNext.setProgressType(CircleTextProgressbar.ProgressType.COUNT); // 设置进度类型
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d("onConfigurationChanged",newConfig.fontScale);
        // Calls the override below so resources are reset to defaults before the base class
        // handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale triggers a full reset via setToDefaults, which replaces every
        // configuration field, not just fontScale.
        if (res.getConfiguration().fontScale != 1)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
