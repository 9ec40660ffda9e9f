/*
 * Hosts the main screen's tab fragments and reacts to their callbacks. A tap on a bar item calls
 * selectMenu. It hides every fragment in the fragments array, builds the chosen one on first use
 * through createFragment and shows it. It then recolours the tab labels and switches the head row,
 * the messages label and the add-order button. Fragments ask for a rebuild through listener
 * callbacks that go to reloadMenu, and RoomInfoFragment also reports the room status the add-order
 * button needs. initData asks the presenter for the inn's staff, which getStaffListReturn stores
 * in SPUtils.
 */
package com.welvador.nfunc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.event.AddNewOrderEvent;
import com.welvador.event.RoomInfoEvent;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.HomeActivityContract;
import com.welvador.nfunc.ui.contract.presenter.HomePresenter;
import com.welvador.nfunc.ui.fragment.AnalysisFragment;
import com.welvador.nfunc.ui.fragment.MessageFragment;
import com.welvador.nfunc.ui.fragment.MessageListFragment;
import com.welvador.nfunc.ui.fragment.MineFragment;
import com.welvador.nfunc.ui.fragment.RoomInfoFragment;
import com.welvador.nfunc.ui.fragment.WorkBenchFragment;
import com.welvador.nfunc.ui.lock.LockSettingActivity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.AddNewOrderDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Home: five tabs (workbench, room status, messages, analysis, mine) in fragmentContainer, the head
 * with the inn name and the make-note, room-info, lock and analysis buttons, and add-new-order.
 * The tab shown comes from the "selectedMenu" extra, else from the stored current index (room
 * status at first). The room status tab starts at today.
 */
@CreatePresenterAnnotation(HomePresenter.class)
public class HomeActivity extends BaseConfigActivity<HomeActivityContract.HomeView, HomePresenter> implements HomeActivityContract.HomeView,
        WorkBenchFragment.WorkBenchListener, RoomInfoFragment.RoomInfoListener, MessageFragment.MessageListener, MineFragment.MineListener, AnalysisFragment.DateCodeCallBack {
    /**
     * Tab indices. They also index fragments and the label and bar arrays, so their order must
     * match the order of those arrays in initView and selectMenu.
     */
    public static final int MENU_WORKBENCH = 0;
    public static final int MENU_ROOM_INFO = 1;
    public static final int MENU_MESSAGE = 2;
    public static final int MENU_ANALYSIS = 3;
    public static final int MENU_MINE = 4;

    @BindView(R.id.tv_inn_name)
    TextView tvInnName;
    @BindView(R.id.ll_inn_name)
    LinearLayout llInnName;
    @BindView(R.id.ib_make_note)
    ImageButton ibMakeNote;
    @BindView(R.id.ib_room_info)
    ImageButton ibRoomInfo;
    @BindView(R.id.ib_lock)
    ImageButton ibLock;
    @BindView(R.id.ib_analysis)
    ImageButton ibAnalysis;
    @BindView(R.id.tv_workbench)
    TextView tvWorkbench;
    @BindView(R.id.iv_workbench)
    ImageView ivWorkbench;
    @BindView(R.id.ll_workbench)
    LinearLayout llWorkbench;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_message)
    FrameLayout llMessage;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.iv_room_info)
    ImageView ivRoomInfo;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.iv_analysis)
    ImageView ivAnalysis;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.view_has_messsages)
    View viewHasMessages;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.tv_my_message)
    TextView tvMyMessage;
    @BindView(R.id.btn_add_new_order)
    AppCompatButton btnAddNewOrder;

    /**
     * One slot per tab, filled on first use by selectMenu and emptied by reloadMenu; a non-null
     * slot means that fragment is already added to fragmentContainer.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Last status reported by RoomInfoFragment; it is null until that first report, and the
     * add-order button does nothing while it is null.
     */
    private InnRoomStatusEntity innRoomStatusEntity;

    @Override
    public int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        APPDATA.lastFragment = this;
        tvInnName.setText(SharePreferencesUtils.getInnname());
        final TextView[] tabs = {tvWorkbench, tvRoomInfo, tvMessage, tvAnalysis, tvMine};
        View[] menus = {llWorkbench, llRoomInfo, llMessage, llAnalysis, llMine};
        // Each listener captures its own final copy of the index, because the loop variable cannot
        // be used inside the anonymous class; tapping the i-th bar item selects tab i.
        for (int i = 0; i < menus.length; i++) {
            final int index = i;
            menus[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMenu(index);
                }
            });
        }
        // On re-creation the fragment manager restores the old tab fragments into the container,
        // but the fragments array starts empty. They are removed here; otherwise selectMenu would
        // add new fragments on top of the restored copies.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.getId() == R.id.fragment_container) transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        // The extra wins when present. For example, with no extra and a stored index of 3, the
        // analysis tab opens; any out-of-range value becomes the workbench in selectMenu.
        selectMenu(getIntent().getIntExtra("selectedMenu", SharePreferencesUtils.getCurrentFragmentIndex()));
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", SharePreferencesUtils.getInnId());
        // The staff list comes back through getStaffListReturn.
        getMvpPresenter().getStaffList(params);
    }

    /** Shows the tab at index, making its fragment on first use, and stores it as the current one. */
    private void selectMenu(int index) {
        // Guards the array access: for example, 7 or -1 becomes 0 before it is stored and used as
        // an index.
        if (index < MENU_WORKBENCH || index > MENU_MINE) index = MENU_WORKBENCH;
        // Stored before showing, so the next start reopens this tab when no selectedMenu extra is
        // given.
        SharePreferencesUtils.setCurrentFragmentIndex(index);
        // Hides all existing fragments instead of replacing them, so each tab keeps its state
        // while another one is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fragment_container, fragments[index]);
        }
        // commitAllowingStateLoss commits even when the activity's state has already been saved,
        // where a plain commit would throw; such a change is not kept in the saved state.
        transaction.show(fragments[index]).commitAllowingStateLoss();
        TextView[] tabs = {tvWorkbench, tvRoomInfo, tvMessage, tvAnalysis, tvMine};
        for (int i = 0; i < tabs.length; i++) {
            // The selected label takes tab_menu_selected and the others take color_8c.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.tab_menu_selected : R.color.color_8c));
        }
        // The head row shows only on the workbench, the messages label only on messages, and the
        // add-order button only on room status.
        rlHead.setVisibility(index == MENU_WORKBENCH ? View.VISIBLE : View.GONE);
        tvMyMessage.setVisibility(index == MENU_MESSAGE ? View.VISIBLE : View.GONE);
        btnAddNewOrder.setVisibility(index == MENU_ROOM_INFO ? View.VISIBLE : View.GONE);
    }

    /** A tab's reload button (shown when it could not load): its fragment is made anew. */
    private void reloadMenu(int index) {
        // Removing the fragment and nulling its slot makes selectMenu build a fresh one through
        // createFragment; when the slot is already empty, this just selects the tab.
        if (fragments[index] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[index]).commitAllowingStateLoss();
            fragments[index] = null;
        }
        selectMenu(index);
    }

    /**
     * Builds the fragment for a tab and sets this activity as its listener where the fragment has
     * one; AnalysisFragment and MessageListFragment get none. Any index other than 1 to 4 gives
     * the workbench.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case MENU_ROOM_INFO:
                RoomInfoFragment roomInfoFragment = new RoomInfoFragment();
                Bundle arguments = new Bundle();
                // The date uses the yyyy-MM-dd form and the device's default time zone, and it is
                // taken when the fragment is created, not each time the tab is shown.
                arguments.putString("currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                roomInfoFragment.setArguments(arguments);
                roomInfoFragment.setListener(this);
                return roomInfoFragment;
            case MENU_MESSAGE:
                // The inn's instant-messaging switch: the chat lists when on, the web messages when off.
                if (SPUtils.getAuthList().get(SharePreferencesUtils.getInnIdIndex()).getIsChat() == 1) {
                    return new MessageListFragment();
                }
                MessageFragment messageFragment = new MessageFragment();
                messageFragment.setMessageListener(this);
                return messageFragment;
            case MENU_ANALYSIS:
                return new AnalysisFragment();
            case MENU_MINE:
                MineFragment mineFragment = new MineFragment();
                mineFragment.setMineListener(this);
                return mineFragment;
            default:
                WorkBenchFragment workBenchFragment = new WorkBenchFragment();
                workBenchFragment.setWorkBenchListener(this);
                return workBenchFragment;
        }
    }

    /**
     * Handles the head views and the add-order button by id; any other id falls through and is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inn_name:
                selectMenu(MENU_MINE);
                break;
            case R.id.ib_make_note:
                startActivity(new Intent(this, AddBillActivity.class));
                break;
            case R.id.ib_room_info:
                // The board's dates: the room status tab reloads from the chosen day (RoomInfoEvent).
                DatePicker datePicker = new DatePicker(this);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Posted sticky, so a RoomInfoFragment that registers after this, for
                        // example one that selectMenu creates just below, still receives the day.
                        // The date string is the picker's year, month and day joined with dashes.
                        EventBus.getDefault().postSticky(new RoomInfoEvent(year + "-" + month + "-" + day));
                        selectMenu(MENU_ROOM_INFO);
                    }
                });
                datePicker.show();
                break;
            case R.id.ib_lock:
                startActivity(new Intent(this, LockSettingActivity.class));
                break;
            case R.id.ib_analysis:
                startActivity(new Intent(this, AnalysisActivity.class));
                break;
            case R.id.btn_add_new_order:
                // Until RoomInfoFragment has reported a room status, the tap does nothing.
                if (innRoomStatusEntity == null) break;
                AddNewOrderDialog dialog = new AddNewOrderDialog(this, innRoomStatusEntity);
                dialog.setOnDialogClickListener(new AddNewOrderDialog.OnDialogClickListener() {
                    @Override
                    public void onAddNewNormalOrder() {
                        // The order type goes out as a sticky AddNewOrderEvent: "ALL" for a normal
                        // order, "HOUR" for an hourly one.
                        EventBus.getDefault().postSticky(new AddNewOrderEvent("ALL"));
                    }

                    @Override
                    public void onAddNewHourOrder() {
                        EventBus.getDefault().postSticky(new AddNewOrderEvent("HOUR"));
                    }
                });
                dialog.setAndShow();
                break;
        }
    }

    @Override
    public HomeActivity getStaffListReturn(List<LoginEntity.EmployeeEntity> employeeEntities) {
        // Stored as a new ArrayList copy, so later changes to the list passed in do not reach the
        // stored one.
        SPUtils.setEmployeeList(new ArrayList<>(employeeEntities));
        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {

    }

    @Override
    public void onWorkBenchRefresh() {
        // Each refresh callback rebuilds its own tab through reloadMenu, while goToAna and
        // goToRoomInfo only switch tabs.
        reloadMenu(MENU_WORKBENCH);
    }

    @Override
    public void goToAna() {
        selectMenu(MENU_ANALYSIS);
    }

    @Override
    public void goToRoomInfo() {
        selectMenu(MENU_ROOM_INFO);
    }

    @Override
    public void onRoomInforefresh() {
        reloadMenu(MENU_ROOM_INFO);
    }

    @Override
    public void onTodayChanged(String todayStr) {
    }

    @Override
    public void onInnRoomStatusChange(InnRoomStatusEntity entity) {
        innRoomStatusEntity = entity;
    }

    @Override
    public void messageHasNewMessages(boolean hasNewMessages) {
        // Shows or hides the new-messages marker on the messages tab.
        viewHasMessages.setVisibility(hasNewMessages ? View.VISIBLE : View.GONE);
    }

    @Override
    public void OnMessageRefresh() {
        reloadMenu(MENU_MESSAGE);
    }

    @Override
    public void onMineRefresh() {
        reloadMenu(MENU_MINE);
    }

    @Override
    public void onAnaRefresh() {
        reloadMenu(MENU_ANALYSIS);
    }
}
