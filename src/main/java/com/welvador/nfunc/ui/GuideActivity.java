/*
 * Shows a first-run guide of four image cards in a swipeable card view, with a dot indicator that
 * follows the current page, and a consent sentence whose two bracketed titles open web pages.
 * onCreate binds the views, then builds the cards, the consent text and the agreement dialog, in
 * that order. The login and register buttons only show a failure toast until the checkbox is
 * ticked. Once it is ticked, each logs an analytics event, starts its next screen and finishes
 * this one.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.app.BaseActivity;
import com.welvador.nfunc.bean.GuideBean;
import com.welvador.nfunc.dialog.AgreementDialog;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.PointView;
import com.welvador.nfunc.widget.ShareCardView;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the card view as its page-change callback, so onChanged drives the dot
 * indicator.
 */
public class GuideActivity extends BaseActivity implements ShareCardView.onPageChanged{

    @BindView(R.id.share_card_view)
    ShareCardView shareCardView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.point_view)
    PointView pointView;
    @BindView(R.id.tv_agreement)
    TextView tvAgreeMent;
    @BindView(R.id.cb_private)
    AppCompatCheckBox cbPrivate;

    /**
     * Filled once in onCreate from the three arrays below, which are read by the same index, so
     * entry i pairs image i, title i and content i.
     */
    private List<GuideBean> guideBeans;
    private int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    private String[] guideTitle = new String[]{"全渠道直连", "微信营销", "预售团购", "财务统计"};
    private String[] guideContent = new String[]{"打通20+预订平台，直连渠道最多的PMS", "直销微官网和小程序，搭建”0佣金OTA“", "预售民宿套餐，单店最高销售额超100万元", "智能分析民宿运营状况，多维报表对账清晰"};

    private AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, because the generated binding searches the window's decor
        // view. It also assigns the annotated fields directly, so they cannot be private.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "INNAPP_START");
        guideBeans = new ArrayList<>();
        // The count is fixed at four and must equal the length of guideImages, guideTitle and
        // guideContent. A larger count throws ArrayIndexOutOfBoundsException and a smaller one
        // drops cards.
        for (int i = 0; i < 4; i++) {
            GuideBean bean = new GuideBean();
            bean.setDrawable(guideImages[i]);
            bean.setTitle(guideTitle[i]);
            bean.setContent(guideContent[i]);
            guideBeans.add(bean);
        }
        shareCardView.setOnPageChanged(this);
        shareCardView.setCardData(guideBeans);
        initAgreeMent();
        agreementDialog = new AgreementDialog(this);
        // When getIsFirst returns true, the dialog is shown and cannot be dismissed with back or
        // an outside touch; otherwise it is created but not shown.
        if (SharePreferencesUtils.getIsFirst()) {
            agreementDialog.setCancelable(false);
            agreementDialog.show();
        }
    }

    private void initAgreeMent() {
        // The span offsets below depend on this exact text. Of its 24 characters, indices 11 to 16
        // are the first bracketed title and 18 to 23 the second, and the joining character at 17
        // stays plain. Editing the sentence means recounting both ranges.
        SpannableString spannable = new SpannableString("登录注册即表示您已同意《服务协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(GuideActivity.this, X5WebActivity.class);
                intent.putExtra("url", "https://v.pms-app.example/H5v1/public/contract");
                intent.putExtra("nav", 1);
                intent.putExtra("showBack", true);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#00976F"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(GuideActivity.this, X5WebActivity.class);
                intent.putExtra("url", "https://v.pms-app.example/H5v1/public/policy");
                intent.putExtra("nav", 1);
                intent.putExtra("showBack", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#00976F"));
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive, so 11 to 17 covers the six characters of the first title,
        // brackets included. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
        // at either edge.
        spannable.setSpan(clickableSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan1, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreeMent.setText(spannable);
        // Without LinkMovementMethod the TextView would draw the spans but never route taps to
        // their onClick.
        tvAgreeMent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @OnClick({R.id.btn_login, R.id.btn_register})
    public void onViewClicked(View view) {
        // Both buttons reach this handler through the binding, and the checkbox gates each branch
        // the same way. Calling finish() after startActivity removes the guide from the back
        // stack.
        switch (view.getId()) {
            case R.id.btn_login:
                if (cbPrivate.isChecked()) {
                    MobclickAgent.onEvent(this, "INNAPP_SIGN");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    ToastManager.getManager().showRectangleFail(this, "请先勾选\"登录注册即表示您已同意《服务协议》和《隐私政策》\"");
                }
                break;
            case R.id.btn_register:
                if (cbPrivate.isChecked()) {
                    MobclickAgent.onEvent(this, "INNAPP_REGISTER");
                    Intent intent = new Intent(this, X5WebActivity.class);
                    intent.putExtra("url", "https://v.pms-app.example/H5v1/Signup/index");
                    intent.putExtra("nav", 0);
                    intent.putExtra("showBack", false);
                    startActivity(intent);
                    finish();
                } else {
                    ToastManager.getManager().showRectangleFail(this, "请先勾选\"登录注册即表示您已同意《服务协议》和《隐私政策》\"");
                }
                break;
        }
    }

    @Override
    public void onChanged(int position) {
        pointView.setCurrentIndex(position);
    }
}
