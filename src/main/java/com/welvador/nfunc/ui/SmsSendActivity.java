/*
 * Shows a screen for composing an SMS to one guest, with the receiver's name and phone number
 * taken from the launching intent's extras. Once fields and views are ready it asks the presenter
 * for message templates. The presenter's callback refills two parallel lists of template names and
 * contents and binds them to a spinner, and picking an entry copies the matching content into the
 * message box. A text watcher keeps the character-count label current, and the send button passes
 * the current number and text to the system SMS function.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.dialog.DialogSmsTip;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.ManualSmsEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.SmsSendContract;
import com.welvador.nfunc.ui.contract.presenter.SmsSendPresenter;
import com.welvador.servicemodel.SmsTemplateRes;
import com.welvador.utils.OtherUtils;

import java.util.ArrayList;

@CreatePresenterAnnotation(SmsSendPresenter.class)
public class SmsSendActivity extends BaseConfigActivity<SmsSendContract.SmsSendView,SmsSendPresenter> implements SmsSendContract.SmsSendView {

    private ImageButton btnCloseBtn ;
    private TextView tvSmsReceiverName,tvSmsLength ;
    private EditText etSmsNumber ,etSmsInput;
    private Spinner spSmsTemplate ;
    private LinearLayout llSmsTip;
    private Button btnSmsSend ;
    /**
     * Filled from the extras "guestname", "phone" and "roomname" in initParams.
     */
    private String guestName,phoneNumber,roomname;
    /**
     * Kept parallel with smsTemplateContentArray: index i of each list belongs to the same
     * template, and the spinner's selection listener relies on that.
     */
    private ArrayList<String> smsTemplateNameArray ;
    private ArrayList<String> smsTemplateContentArray ;
    private SmsTemplateRes smsTemplateRes ;
    private ArrayAdapter<String> smsAdapter ;

    @Override
    public int setLayoutId() {
        return R.layout.activity_sendsms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: the lists and extras must exist before views are bound, setupInfo needs
        // both, and templates are requested last so the callback finds lists and views ready.
        initParams();
        initUI();
        setupInfo();
        getSmsTemplates();
    }

    private void setupInfo(){
        tvSmsReceiverName.setText("发送短信给:"+guestName);
        etSmsNumber.setText(phoneNumber);
        tvSmsLength.setText("已输入0字");
    }

    @Override
    protected void initData() {

    }

    private void initParams(){
        // The launching intent must carry extras; a key missing from the bundle yields null, which
        // setupInfo then shows as text.
        Bundle bundle = getIntent().getExtras();
        guestName = bundle.getString("guestname");
        phoneNumber = bundle.getString("phone");
        roomname = bundle.getString("roomname");
        smsTemplateNameArray = new ArrayList<>();
        smsTemplateContentArray = new ArrayList<>();
    }

    private void initUI(){
        btnCloseBtn = findViewById(R.id.btnCloseBtn);
        tvSmsReceiverName = findViewById(R.id.tvSmsReceiverName);
        etSmsNumber = findViewById(R.id.etSmsNumber);
        spSmsTemplate = findViewById(R.id.spSmsTemplate);
        tvSmsLength = findViewById(R.id.tvSmsLength);
        etSmsInput = findViewById(R.id.etSmsInput);
        btnSmsSend = findViewById(R.id.btnSmsSend);
        llSmsTip = findViewById(R.id.llSmsTip);
        // Listeners are attached here, after every findViewById, so each view reference is set
        // before any callback can fire.
        etSmsInput.addTextChangedListener(etSmsInputWatch);
        btnCloseBtn.setOnClickListener(clickListener);
        btnSmsSend.setOnClickListener(clickListener);
        llSmsTip.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void sendMessageLocal(){
        // Reads the fields as they are now, so a number or text edited by the user is sent rather
        // than the values passed in.
        OtherUtils.invokeSystemSmsFunction(this,etSmsNumber.getText().toString(),etSmsInput.getText().toString());
    }

    private void showSmsTip(){
        Intent intent = new Intent(this,DialogSmsTip.class);
        startActivity(intent);
    }

    public void getSmsTemplates(){
        getMvpPresenter().getManualSms();
    }

    private void setupSmsTemplateSpinner(){
        // The adapter wraps the name list itself, so the spinner shows whatever that list holds;
        // it is rebuilt on every template callback.
        smsAdapter = new ArrayAdapter<>(this,R.layout.spinner_innlog_custom_black,smsTemplateNameArray);
        smsAdapter.setDropDownViewResource(R.layout.simple_list_item_checked);
        spSmsTemplate.setAdapter(smsAdapter);
        spSmsTemplate.setOnItemSelectedListener(itemSelectedListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btnCloseBtn:
                    finish();
                    break;
                case R.id.btnSmsSend:
                    sendMessageLocal();
                    break;
                case R.id.llSmsTip:
                    showSmsTip();
                    break;
            }
        }
    };

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The spinner position indexes the content list, which is valid because both lists are
            // filled in the same loop.
            etSmsInput.setText(smsTemplateContentArray.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, but returning false leaves the event unconsumed.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    TextWatcher etSmsInputWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts UTF-16 chars of the current text, so "你好" shows 2 and an emptied box shows 0.
            tvSmsLength.setText("已输入"+s.length()+"字");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public SmsSendActivity getManualSmsReturn(ManualSmsEntity manualSmsEntity) {
        // A null reply leaves the earlier lists and spinner untouched; otherwise both lists are
        // cleared before refilling so they stay the same length.
        if(manualSmsEntity!=null){
            smsTemplateContentArray.clear();
            smsTemplateNameArray.clear();
            for (ManualSmsEntity.TplListEntity tplListEntity:manualSmsEntity.getTplList()){
                smsTemplateNameArray.add(tplListEntity.getTplName());
                smsTemplateContentArray.add(tplListEntity.getTplContent());
            }
            setupSmsTemplateSpinner();
        }
        return this;
    }
}
