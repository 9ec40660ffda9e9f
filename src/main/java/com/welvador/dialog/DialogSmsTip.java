/*
 * Activity that shows the SMS rules page in a WebView with JavaScript and zoom enabled. It closes
 * through its close button.
 */
package com.welvador.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.welvador.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 短信规则说明页面
 */
public class DialogSmsTip extends Activity {
    private ImageButton ibCloseTip;
    private WebView wvSmsTip;
    private String url = "messagerole.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smstip);
        initUI();
        WebSettings webSettings = wvSmsTip.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        wvSmsTip.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvSmsTip.loadUrl(generateUrl());
    }
    private void initUI(){
        ibCloseTip = (ImageButton) findViewById(R.id.ibCloseTip);
        wvSmsTip = (WebView) findViewById(R.id.wvSmsTip);
        ibCloseTip.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSmsTip.this.finish();
            }
        });
    }

    private String generateUrl(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Appends today's date as the t parameter, so the requested address differs from day to
        // day and a copy cached under an earlier day's address is not reused.
        return "http://tips.example/"+url+"?t="+sdf.format(calendar.getTime());
    }
}
