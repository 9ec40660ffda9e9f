/*
 * Builds the form for adding or editing a guest and sends the collected fields to the presenter.
 * The "type" intent extra selects the mode. With "add", the phone number is sent through addGuest.
 * With any other value the phone field cannot be typed into, and with "edit" the stored record is
 * also requested, and guestDetailReturn fills the form from it. Level, ID-type and gender choices
 * come from maps read through SPUtils, and each picker is rebuilt from remembered indexes and date
 * fields every time it opens. After either save succeeds, a sticky GuestEvent is posted and the
 * screen closes.
 */
package com.welvador.nfunc.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.event.GuestEvent;
import com.welvador.nfunc.entity.AddGuestEntity;
import com.welvador.nfunc.entity.EditGuestEntity;
import com.welvador.nfunc.entity.GuestDetailEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.AddGuestContract;
import com.welvador.nfunc.ui.contract.presenter.AddGuestPresenter;
import com.welvador.nfunc.utils.IDCardFilter;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

@CreatePresenterAnnotation(AddGuestPresenter.class)
public class AddGuestActivity extends BaseConfigActivity<AddGuestContract.AddGuestView, AddGuestPresenter>
        implements AddGuestContract.AddGuestView {
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_guest_name_label)
    TextView tvGuestNameLabel;
    @BindView(R.id.et_guest_card)
    EditText etGuestCard;

    @BindView(R.id.et_guest_card_second)
    EditText etGuestCardSecond;
    @BindView(R.id.et_guest_name)
    EditText etGuestName;
    @BindView(R.id.tv_guest_phone_label)
    TextView tvGuestPhoneLabel;
    @BindView(R.id.et_guest_phone)
    EditText etGuestPhone;
    @BindView(R.id.et_guest_level)
    TextView etGuestLevel;
    @BindView(R.id.et_guest_birthday)
    TextView etGuestBirthday;
    @BindView(R.id.et_guest_remark)
    EditText etGuestRemark;
    @BindView(R.id.tv_guest_card)
    TextView tvGuestCard;
    @BindView(R.id.tv_now_input)
    TextView tvNumInput;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.et_guest_wechat)
    EditText etWeChat;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.rb_Male)
    RadioButton rbMale;
    @BindView(R.id.rb_FeMale)
    RadioButton rbFeMale;
    /**
     * Set to this in initView and used as the Context for toasts, dialogs and pickers.
     */
    private Context context;
    private OptionPicker optionsPicker;
    private OptionPicker cardPicker;
    private DatePicker datePicker;
    /**
     * Filled together with levelCode from the same map entries, so index i in both lists refers to
     * one level; the order follows the HashMap's iteration.
     */
    private ArrayList<String> levelName = new ArrayList<>();
    private ArrayList<String> levelCode = new ArrayList<>();
    /**
     * Index of the last confirmed level, used to preselect the level picker each time
     * initLevelPicker rebuilds it.
     */
    private int currentPickerIndex = 0;
    /**
     * Becomes true only when the user confirms a level or the loaded record matches one; until
     * then saveGuest sends level_id as "".
     */
    private boolean levelPicked = false;
    /**
     * Index into idTypeName/idTypeCode; index 0 is the type entered in etGuestCard, and every
     * other index uses etGuestCardSecond.
     */
    private int currentCardIndex = 0;
    /**
     * Birthday sent on save; "" until a date is picked or the loaded record supplies one.
     */
    private String currentDate = "";
    /**
     * Month is 1-based, as the DatePicker expects (its range starts at 1900, 1, 1).
     */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Parallel to idTypeCode, filled from the same map entries so that equal indexes match.
     */
    private ArrayList<String> idTypeName = new ArrayList<>();
    private ArrayList<String> idTypeCode = new ArrayList<>();
    private String type = "";
    /**
     * Sent as guest_id both when requesting details and when saving.
     */
    private String guestid = "";
    /**
     * Gender code sent as sex; stays "" unless a radio button in rgGender gets checked.
     */
    private String gender = "";
    /**
     * Maps a radio button's visible label to the code that is sent.
     */
    private HashMap<String, String> genderMap = new HashMap<>();

    @Override
    protected void setBeforeContentView() {
        // Window features must be requested before the content view is set, which is why this runs
        // in setBeforeContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Slide transitions and the window transition setters need API 21 or higher.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Slide());
            getWindow().setExitTransition(new Slide());
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        type = getIntent().getStringExtra("type");
        guestid = getIntent().getStringExtra("guestId");
        // loadingDialog is inherited from the base activity and is created here before any request
        // is made.
        loadingDialog = CustomProgressDialog.createNewDialog(context, "加载中...");
        init();
    }

    private void init() {
        // 获取当前的年月日
        Calendar cale = Calendar.getInstance();
        // Fixes the zone to GMT+8 so the default picker date is today's date in that zone, not in
        // the device's zone.
        cale.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // Adding zero days leaves the date unchanged.
        cale.add(Calendar.DATE, 0);

        selectedYear = cale.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March (2) is stored as 3 to match the picker's 1-based
        // months.
        selectedMonth = cale.get(Calendar.MONTH) + 1;
        selectedDay = cale.get(Calendar.DAY_OF_MONTH);

        // Every type except "add" locks the phone field, and saveGuest leaves the phone out of the
        // edit request.
        if (type.equals("add")) {
            tvNormalTitle.setText("添加客人");
        } else {
            tvNormalTitle.setText("修改客人");
            etGuestPhone.setFocusable(false);
            etGuestPhone.setFocusableInTouchMode(false);
            etGuestPhone.setInputType(InputType.TYPE_NULL);
        }

        ibAdd.setVisibility(View.GONE);

        // Caps the primary ID field at 18 characters and also applies IDCardFilter to it.
        etGuestCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new IDCardFilter(etGuestCard)});

        // 客人等级
        HashMap<String, String> stringStringHashMap = SPUtils.getBaseCrmGuestLevel();
        // A null map leaves both level lists empty, so the level picker is never built and tapping
        // the level field shows tip_no_level.
        if (stringStringHashMap != null) {
            for (Map.Entry<String, String> cn : stringStringHashMap.entrySet()) {
                levelCode.add(cn.getKey());
                levelName.add(cn.getValue());
            }
        }

        // 证件类型
        HashMap<String, String> IdTypeMap = SPUtils.getBaseCrmIdType();
        // A null map leaves the ID-type lists empty, so initIDCardPicker returns early and
        // cardPicker stays null.
        if (IdTypeMap != null) {
            for (Map.Entry<String, String> cn : IdTypeMap.entrySet()) {
                idTypeCode.add(cn.getKey());
                idTypeName.add(cn.getValue());
            }
        }

        // 性别
        genderMap = SPUtils.getBaseCrmGender();
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gender is looked up by the checked button's text; a label that is missing from
                // genderMap sets gender to null.
                RadioButton rbSex = findViewById(rgGender.getCheckedRadioButtonId());
                String value = rbSex.getText().toString();
                gender = genderMap.get(value);
            }
        });

        etGuestRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length of the remark, e.g. 37 characters gives "已输入37/200 ".
                tvNumInput.setText("已输入" + s.toString().length() + "/200 ");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The pickers are built here, before the detail request, so guestDetailReturn can set
        // their selections when the reply arrives.
        setSpan();
        initLevelPicker();
        initDatePicker();
        initIDCardPicker();
        // 获取客人信息
        if (type.equals("edit")) {
            requestGuestDetail();
        }
    }

    @Override
    protected void onResume() {
        // Reports the page session to the analytics SDK; onPause below ends it.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    private void requestGuestDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("guest_id", guestid);
        getMvpPresenter().getGuestDetail(params);
    }

    /**
     * 设置必填星号
     */
    private void setSpan() {
        // Colors only the leading asterisk (characters 0 to 1) red to mark required fields.
        TextUtils.setColorSpan(tvGuestNameLabel, "*姓名", "#E51E0F", 0, 1);
        TextUtils.setColorSpan(tvGuestPhoneLabel, "*手机号码", "#E51E0F", 0, 1);
    }

    @OnClick({R.id.ib_normal_back, R.id.ll_guest_card, R.id.et_guest_level, R.id.et_guest_birthday, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_normal_back:
                finish();
                break;
            case R.id.ll_guest_card:
                // Rebuilt on each tap so the wheel starts at currentCardIndex; when no ID types
                // exist, nothing is shown.
                initIDCardPicker();
                if (cardPicker != null) {
                    cardPicker.show();
                }
                break;
            case R.id.et_guest_level:
                // Checked before rebuilding, because initLevelPicker returns without creating
                // optionsPicker when the list is empty.
                if (levelName.size() == 0) {
                    ToastManager.getManager().showRectangleFail(context, getResources().getString(R.string.tip_no_level));
                    return;
                }
                initLevelPicker();
                optionsPicker.show();
                break;
            case R.id.et_guest_birthday:
                // Rebuilt so the wheel opens on selectedYear, selectedMonth and selectedDay.
                initDatePicker();
                datePicker.show();
                break;
            case R.id.btn_save:
                // The analytics event is logged before validation, so taps that fail validation
                // are counted too.
                MobclickAgent.onEvent(this, "INNAPP_GUEST_ADDSAVE");
                saveGuest();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void saveGuest() {
        String name = etGuestName.getText().toString();
        String phone = etGuestPhone.getText().toString();
        String card = "";
        // Only one of the two card fields is visible at a time, and the visible one holds the
        // number.
        if (etGuestCard.getVisibility() == View.VISIBLE) {
            card = etGuestCard.getText().toString();
        } else {
            card = etGuestCardSecond.getText().toString();
        }
        // Reads the picker's own selected index, which the pick listener keeps in step; it is ""
        // if the picker was never built.
        String idType = cardPicker != null ? idTypeCode.get(cardPicker.getSelectedIndex()) : "";
        String level = "";
        // When no levels exist, or none was chosen, level_id is sent as "".
        if (levelPicked && levelName.size() > 0) {
            int selectedIndex = optionsPicker.getSelectedIndex();
            level = levelCode.get(selectedIndex);
        }
        String wechat = etWeChat.getText().toString();
        String remark = etGuestRemark.getText().toString();
        // Name and phone are required; in edit mode the phone is preloaded, so this mostly catches
        // an empty record.
        if (name.length() == 0) {
            ToastManager.getManager().showRectangleFail(context, "请填写客人姓名");
            return;
        }
        if (phone.length() == 0) {
            ToastManager.getManager().showRectangleFail(context, "请填写手机号码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("guest_id", guestid);
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("guest_name", name);
        params.put("id_type", idType);
        params.put("id_num", card);
        // vip is always sent as an empty string.
        params.put("vip", "");
        params.put("level_id", level);
        params.put("birthday", currentDate);
        params.put("remark", remark);
        params.put("weixin", wechat);
        params.put("sex", gender);
        // The phone is only sent when adding.
        if (type.equals("add")) {
            params.put("phone", phone);
            getMvpPresenter().addGuest(params);
        } else {
            getMvpPresenter().editGuest(params);
        }
    }

    /**
     * 初始化证件类型选择器
     */
    private void initIDCardPicker() {
        // The picker is built only when both inn lists from SharePreferencesUtils are non-null;
        // otherwise an error toast is shown and cardPicker keeps its earlier value.
        if (SharePreferencesUtils.getInnNameList() == null || SharePreferencesUtils.getInnCodeList() == null) {
            Toast.makeText(context, "出错了", Toast.LENGTH_LONG).show();
            return;
        } else {
            // With no ID types, cardPicker is left as it was, which is null on the first call.
            if (idTypeCode.size() == 0) {
                return;
            }
            tvGuestCard.setText(" " + idTypeName.get(currentCardIndex));
            cardPicker = new OptionPicker(this, idTypeName);
            cardPicker.setCanceledOnTouchOutside(true);
            cardPicker.setDividerRatio(0);
            // Alpha 255 makes the selection shadow fully opaque.
            cardPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
            cardPicker.setSelectedIndex(currentCardIndex);
            // Stops the wheel from wrapping from the last item back to the first.
            cardPicker.setCycleDisable(true);
            cardPicker.setTextSize(18);
            cardPicker.setTitleText(idTypeName.get(currentCardIndex));
            cardPicker.setTextColor(Color.WHITE);
            cardPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
            cardPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
            cardPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
            cardPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
            cardPicker.setUseWeight(true);
            cardPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // Carries the typed number across when the type changes: index 0 moves it into
                    // etGuestCard, where the 18-character and ID-card filters apply, and any other
                    // index moves it into etGuestCardSecond; the field being hidden is cleared.
                    String card = etGuestCard.getVisibility() == View.VISIBLE ? etGuestCard.getText().toString() : etGuestCardSecond.getText().toString();
                    if (index == 0) {
                        etGuestCard.setVisibility(View.VISIBLE);
                        etGuestCard.setText(card);
                        etGuestCardSecond.setVisibility(View.GONE);
                        etGuestCardSecond.setText("");
                    } else {
                        etGuestCardSecond.setVisibility(View.VISIBLE);
                        etGuestCardSecond.setText(card);
                        etGuestCard.setVisibility(View.GONE);
                        etGuestCard.setText("");
                    }
                    currentCardIndex = index;
                    tvGuestCard.setText(" " + idTypeName.get(index));
                    // Keeps the picker's index equal to the confirmed choice, because saveGuest
                    // reads getSelectedIndex to pick the id_type code.
                    cardPicker.setSelectedIndex(index);
                }
            });
            cardPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                    // The title follows the wheel before the choice is confirmed.
                    cardPicker.setTitleText(idTypeName.get(index));
                }
            });
        }
    }

    /**
     * 初始化等级选择器
     */
    private void initLevelPicker() {
        if (SharePreferencesUtils.getInnNameList() == null || SharePreferencesUtils.getInnCodeList() == null) {
            Toast.makeText(context, "出错了", Toast.LENGTH_LONG).show();
            return;
        } else {
            // No picker is built without levels; the click handler checks this before calling
            // show.
            if (levelName.size() == 0) {
                return;
            }
            optionsPicker = new OptionPicker(this, levelName);
            optionsPicker.setCanceledOnTouchOutside(true);
            optionsPicker.setDividerRatio(0);
            optionsPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
            optionsPicker.setSelectedIndex(currentPickerIndex);
            optionsPicker.setCycleDisable(true);
            optionsPicker.setTextSize(18);
            optionsPicker.setTitleText(levelName.get(currentPickerIndex));
            optionsPicker.setTextColor(Color.WHITE);
            optionsPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
            optionsPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
            optionsPicker.setUseWeight(true);
            optionsPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    currentPickerIndex = index;
                    // Marks the level as chosen so saveGuest sends levelCode at this index.
                    levelPicked = true;
                    etGuestLevel.setText(levelName.get(index));
                    etGuestLevel.setTextColor(Color.parseColor("#333333"));
                    optionsPicker.setSelectedIndex(index);
                }
            });
            optionsPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                    optionsPicker.setTitleText(levelName.get(index));
                }
            });
        }
    }

    /**
     * 初始化年月日选择器
     */
    private void initDatePicker() {
        datePicker = new DatePicker(this);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setDividerRatio(0);
        // Limits birthdays to the range from 1900-01-01 to 2500-01-01.
        datePicker.setRangeEnd(2500, 1, 1);
        datePicker.setRangeStart(1900, 1, 1);
        datePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay);
        datePicker.setTextSize(20);
        // Zero-pads month and day for the title, so month 3 becomes "03" while day 12 stays "12".
        String selectedMonthStr = selectedMonth + "";
        String selectedDayStr = selectedDay + "";
        if (selectedMonth < 10) {
            selectedMonthStr = "0" + selectedMonth;
        }
        if (selectedDay < 10) {
            selectedDayStr = "0" + selectedDay;
        }
        datePicker.setTitleText(selectedYear + "-" + selectedMonthStr + "-" + selectedDayStr);
        datePicker.setTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        datePicker.setUseWeight(true);
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Parsed back to ints so the next rebuild of the picker opens on this date;
                // currentDate keeps the strings as the picker gave them.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                currentDate = year + "-" + month + "-" + day;
                datePicker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                etGuestBirthday.setText(currentDate);
                etGuestBirthday.setTextColor(Color.parseColor("#333333"));
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // While a wheel turns, the title joins its new value with the picker's other
                // current values.
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_add_guest;
    }

    @Override
    public AddGuestActivity guestDetailReturn(GuestDetailEntity guestDetailEntity) {
        // Each text value passes through TextUtils.isNull before it is shown.
        etGuestName.setText(TextUtils.isNull(guestDetailEntity.getGuestName()));
        etGuestPhone.setText(TextUtils.isNull(guestDetailEntity.getPhone()));
        etGuestCard.setText(TextUtils.isNull(guestDetailEntity.getIdNum()));
        etWeChat.setText(TextUtils.isNull(guestDetailEntity.getWeixin()));
        etGuestRemark.setText(TextUtils.isNull(guestDetailEntity.getRemark()));

        // 客人等级
        String levelId = "" + guestDetailEntity.getLevelId();
        int guestLevel = -1;
        for (int i = 0; i < levelCode.size(); i++) {
            if (levelId.equals(levelCode.get(i))) {
                guestLevel = i;
                break;
            }
        }
        if (guestLevel != -1) {
            this.currentPickerIndex = guestLevel;
            levelPicked = true;
            // This relies on optionsPicker having been built in init, which a matching level
            // implies unless init returned early on missing inn lists.
            optionsPicker.setSelectedIndex(guestLevel);
            etGuestLevel.setText(levelName.get(currentPickerIndex));
        }

        // 证件信息
        String pickerCard = "" + guestDetailEntity.getIdType();
        pickerCard = TextUtils.isNull(pickerCard);

        int idPicker = -1;
        for (int i = 0; i < idTypeCode.size(); i++) {
            if (pickerCard.equals(idTypeCode.get(i))) {
                idPicker = i;
                break;
            }
        }
        if (idPicker != -1) {
            this.currentCardIndex = idPicker;
            if (cardPicker != null) {
                cardPicker.setSelectedIndex(idPicker);
            }
            // Unlike the pick listener, this sets the label without the leading space.
            tvGuestCard.setText(idTypeName.get(currentCardIndex));
        }
        // Another type than the ID card (index 0) has its number in the second field, as the picker switches them.
        if (idPicker > 0) {
            // The record's number is moved into the second field, and the primary field is
            // cleared.
            etGuestCardSecond.setVisibility(View.VISIBLE);
            etGuestCardSecond.setText(TextUtils.isNull(guestDetailEntity.getIdNum()));
            etGuestCard.setVisibility(View.GONE);
            etGuestCard.setText("");
        }

        // 生日
        currentDate = TextUtils.isNull(guestDetailEntity.getBirthday());
        if (!currentDate.equals("0000-00-00") && !currentDate.equals("")) {
            etGuestBirthday.setText(currentDate);
            // Calendar months are zero-based, so 1 is added, as in init.
            Calendar calendar = Utils.getCalendar(currentDate);
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay);
        }

        // 性别
        String sex = TextUtils.isNull(guestDetailEntity.getSex());
        // Checking a radio button fires the rgGender listener, which sets gender from genderMap;
        // any other value leaves both buttons unchecked and gender "".
        if (sex.equals("男")) {
            rbMale.setChecked(true);
            rbFeMale.setChecked(false);
        } else if (sex.equals("女")) {
            rbMale.setChecked(false);
            rbFeMale.setChecked(true);
        }

        return this;
    }

    @Override
    public AddGuestActivity addGuestReturn(AddGuestEntity addGuestEntity) {
        ToastManager.getManager().showRectangleSuccess(context, "保存成功");
        GuestEvent guestEvent = new GuestEvent();
        // A sticky post is still delivered to a subscriber that registers after this screen has
        // finished.
        EventBus.getDefault().postSticky(guestEvent);
        finish();
        return this;
    }

    @Override
    public AddGuestActivity editGuestReturn(EditGuestEntity editGuestEntity) {
        ToastManager.getManager().showRectangleSuccess(context, "保存成功");
        GuestEvent guestEvent = new GuestEvent();
        // Same notification as after adding, so listeners refresh after either kind of save.
        EventBus.getDefault().postSticky(guestEvent);
        finish();
        return this;
    }
}
