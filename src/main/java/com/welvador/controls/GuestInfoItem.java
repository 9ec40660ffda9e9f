/*
 * Builds one guest's entry form for an order. It inflates the guest item layout into itself and
 * can prefill the name, nation, address, identity number, phone, sex and identity type passed to
 * the second constructor. generateGuestUserInfo reads the edited values back into a GuestUserInfo.
 * Sex and identity type come from two spinners whose positions serve as the stored codes, so the
 * prefill and the readback must stay in step with the order of the two lists built in initUI. A
 * GuestInfoItemListener set by the owner is told when the remove button is pressed, and the item
 * then hides that button itself.
 */
package com.welvador.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welvador.R;
import com.welvador.servicemodel.GuestUserInfo;
import com.welvador.utils.InputUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class GuestInfoItem extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for building the two spinner adapters in initUI.
     */
    private Context con;


    private ArrayList<String> sexList;                  /*性别列表*/
    private ArrayList<String> identityArrayList;         /*身份列表*/

    private EditText name;                              /*姓名输入*/
    private EditText etNation;
    private EditText phonenumber;
    private Spinner spSex;
    private EditText inputGuestIdentity;
    private EditText etGuestAddress;
    private ImageButton btnRemoveItem;

    private GuestInfoItemListener guestInfoItemListener;

    private Spinner spIdentityInfo;

    /**
     * The record id and main-guest flag are not shown in the form; they default to an empty string
     * and "0" and are copied unchanged into every GuestUserInfo built by generateGuestUserInfo.
     */
    private String id = "";
    private String ismain = "0";

    private LinearLayout llGuests;

    /**
     * Prefill values, set only by the second constructor; with the first constructor they stay
     * null and initUI falls back to the first entry of each spinner.
     */
    private String guestname;
    private String sex;
    private String identitytype;
    private String identityContent;
    private String address;
    private String nation;
    private String phone;

    public GuestInfoItem(Context con) {
        super(con);
        this.con = con;
        LayoutInflater mInflater = LayoutInflater.from(con);
        mInflater.inflate(R.layout.widget_guestitem, this, true);
        this.initUI();
    }

    /**
     * The fields must be assigned before inflating and calling initUI, because initUI reads them
     * to fill the inputs and pick the spinner positions.
     */
    public GuestInfoItem(Context con, String guestname, String sex, String nation, String identitytype, String identityContent, String address, String phone) {
        super(con);
        this.con = con;
        this.guestname = guestname;
        this.sex = sex;
        this.identitytype = identitytype;
        this.identityContent = identityContent;
        this.address = address;
        this.nation = nation;
        this.phone = phone;
        LayoutInflater mInflater = LayoutInflater.from(con);
        mInflater.inflate(R.layout.widget_guestitem, this, true);
        this.initUI();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMain(String ismain) {
        this.ismain = ismain;
    }

    private void setUI() {
        name.setText(guestname);
        // A missing, blank or literal "null" nation is shown as an empty field rather than as the
        // text null.
        if (nation == null || nation.trim().equals("") || nation.equals("null")) {
            etNation.setText("");
        } else {
            etNation.setText(nation);
        }
        etGuestAddress.setText(address);
        inputGuestIdentity.setText(identityContent);
        phonenumber.setText(phone);
    }

    private void initUI() {
        // The list order defines the codes: sex positions 0, 1 and 2 are the placeholder and then
        // the two sexes, and identity positions 0 to 4 map to identity type codes 1 to 5.
        sexList = new ArrayList<String>();
        identityArrayList = new ArrayList<>();
        sexList.add("性别");
        sexList.add("男");
        sexList.add("女");
        identityArrayList.add("身份证");
        identityArrayList.add("护照");
        identityArrayList.add("港澳通行证");
        identityArrayList.add("军官证");
        identityArrayList.add("其他");
        btnRemoveItem = (ImageButton) findViewById(R.id.btnRemoveItem);
        name = (EditText) findViewById(R.id.dialog_ordersubmit_txtname);             /*姓名*/
        phonenumber = (EditText) findViewById(R.id.dialog_ordersubmit_txtphone);     /* 电话 */
        etNation = (EditText) findViewById(R.id.etNation);
        spSex = (Spinner) findViewById(R.id.spSex);                                  /* 性别 */
        spIdentityInfo = (Spinner) findViewById(R.id.identity_info);
        inputGuestIdentity = (EditText) findViewById(R.id.inputGuestIdentity);
        etGuestAddress = (EditText) findViewById(R.id.etGuestAddress);
        llGuests = (LinearLayout) findViewById(R.id.llGuests);
        // Runs only after every findViewById above, since it writes into those inputs.
        setUI();
        btnRemoveItem.setOnClickListener(this);
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(con, R.layout.spinner_custom, sexList);
        spAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spSex.setAdapter(spAdapter);
        spSex.setOnItemSelectedListener(spSexItemSelectedListener);
        // Only the exact string "male" selects position 1; any other non-blank value, including
        // one that differs only in case, selects position 2.
        if (sex == null || sex.trim().equals("") || sex.trim().equals("null")) {
            spSex.setSelection(0);
        } else if (sex.equals("male")) {
            spSex.setSelection(1);
        } else {
            spSex.setSelection(2);
        }
        ArrayAdapter<String> spIdentityInfoAdapter = new ArrayAdapter<String>(con, R.layout.spinner_custom, identityArrayList);
        spIdentityInfoAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        spIdentityInfo.setAdapter(spIdentityInfoAdapter);
        spIdentityInfo.setOnItemSelectedListener(spIdentityInfoSelectedListener);
        // Precondition: a non-empty identitytype must be a decimal code from 1 to 5; for example
        // "3" gives num 3 and position 2, the third list entry.
        if (identitytype == null || identitytype.equals("")) {
            spIdentityInfo.setSelection(0);
        } else {
            int num = Integer.parseInt(identitytype);
            int position = num - 1;
            spIdentityInfo.setSelection(position);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRemoveItem:
                // The owner is notified first and the button is hidden afterwards, so it cannot be
                // pressed twice on the same item.
                guestInfoItemListener.onClickRemoveButton(this);
                hideGuestDeleteButton();
                break;
        }
    }

    public GuestUserInfo generateGuestUserInfo() {
        GuestUserInfo guestUserInfo = new GuestUserInfo();
        guestUserInfo.guestname = name.getText().toString();
        // Spaces are stripped from the phone, so "138 0000 0000" becomes "13800000000".
        guestUserInfo.phone = phonenumber.getText().toString().replace(" ", "");
        guestUserInfo.nation = etNation.getText().toString();
        // The inverse of the parse in initUI: position 2 becomes "3".
        guestUserInfo.idtype = (spIdentityInfo.getSelectedItemPosition() + 1) + "";
        guestUserInfo.idnum = inputGuestIdentity.getText().toString();
        guestUserInfo.address = etGuestAddress.getText().toString();
        Logger.d("sex:"+spSex.getSelectedItemPosition());
        // Sex is stored as the raw spinner position, which is "0" while the placeholder is still
        // selected, and not as the "male" text that the constructor accepts.
        guestUserInfo.sex = spSex.getSelectedItemPosition() + "";
        guestUserInfo.ismain = ismain;
        guestUserInfo.id = id;
        return guestUserInfo;
    }

    /**
     * Both callbacks are empty; the sex selection is read only when generateGuestUserInfo runs.
     */
    private AdapterView.OnItemSelectedListener spSexItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /* 身份证只允许数字输入，其他证件允许完整输入 */
    private AdapterView.OnItemSelectedListener spIdentityInfoSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            if (position == 0) {
                InputUtil.setInputNumberType(inputGuestIdentity);
            } else {
                InputUtil.setInputCompleteType(inputGuestIdentity);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public void setGuestInfoItemListener(GuestInfoItemListener guestInfoItemListener) {
        this.guestInfoItemListener = guestInfoItemListener;
    }

    /**
     * Uses GONE, so the hidden button stops taking layout space.
     */
    public void hideGuestDeleteButton() {
        btnRemoveItem.setVisibility(View.GONE);
    }

    public interface GuestInfoItemListener {
        void onChangeOrderInfo();

        void onClickRemoveButton(GuestInfoItem guestInfoItem);
    }
}
