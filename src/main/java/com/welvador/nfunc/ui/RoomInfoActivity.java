/*
 * Inflates the room-status layout and binds its views. onCreate only binds and stores the context,
 * and nothing else in the class writes the remaining fields after construction.
 * DELTET_ORDER_ACTION is the broadcast action that ShouYinTaiActivity sends when it is destroyed.
 */
package com.welvador.nfunc.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.app.BaseActivity;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.dialog.LockRoomDialog;
import com.welvador.nfunc.ui.presenter.impl.RoomInfoPresenterImpl;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.nfunc.widget.roominfo.RoomInfo;
import com.welvador.nfunc.widget.roominfo.ScrollablePanel;
import com.welvador.nfunc.widget.roominfo.ScrollablePanelAdapterV2;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoActivity extends BaseActivity    {



    public static final int DATE_SIZE = 30;
    public static final int DATE_OFFSET = -2;
    /**
     * The exact action string sent by ShouYinTaiActivity.onDestroy. Any receiver must register for
     * this same value, spelling included.
     */
    public static final String DELTET_ORDER_ACTION = "delelte_order_action";
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_inn_name)
    TextView tvInnName;
    @BindView(R.id.rl_inn)
    RelativeLayout rlInn;
    @BindView(R.id.ib_calendar)
    ImageButton ibCalendar;
    @BindView(R.id.topMenu)
    RelativeLayout topMenu;
    @BindView(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_selectRoomName)
    TextView tvSelectRoomName;
    @BindView(R.id.ll_multipleLayout)
    LinearLayout llMultipleLayout;
    @BindView(R.id.btnRefesh)
    ImageButton btnRefesh;
    private Dialog loadingDialog;
    private List<RoomInfo> roomInfoList;
    private List<DateInfo> dateInfoList;
    private DatePicker datePicker;
    private Context context;
    private String currentDate;
    /**
     * The inn name and code lists start as empty lists rather than null, so reading them before
     * they are filled gives size 0.
     */
    private List<String> innNameList = new ArrayList<>();
    private List<String> innCodeList = new ArrayList<>();
    private List<RoomStatus.RoomlistBean> roomList;
    private ScrollablePanelAdapterV2 scrollablePanelAdapter;
    /**
     * Starts at the first picker option, index 0.
     */
    private int currentPickerIndex = 0;
    private RoomInfoPresenterImpl roomInfoPresenter;
    private Dialog lockRoomDialog;
    private OptionPicker optionsPicker;
    private LockRoomDialog lockRoomAlertDialog;
    private ArrayList<SubmitOrderInfo> submitOrderInfos;
    private ArrayList<Integer> freeRoomNumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info);
        // Binding must follow setContentView, because the lookups search the content view that
        // call installs.
        ButterKnife.bind(this);
        context = this;
    }



}
