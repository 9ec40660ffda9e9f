package com.welvador.nfunc.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.R;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.utils.MD5Utils;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import stub.server.StubServer;

/**
 * The room status data and the lock screen against the backend stand-in: the board's rooms and
 * stored orders by date, a clean-status change and a lock seen on reload, a lock refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLockTest {
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        long time = System.currentTimeMillis();
        HashMap<String, Object> login = new HashMap<>();
        login.put("login_account", "13800000001");
        login.put("password", "inn123456");
        login.put("device_token", "");
        login.put("sign", MD5Utils.generateEncrypt("CLIENT_CODE_PLACEHOLDER", time));
        SPUtils.setToken(BaseModule.createRetrofit().login(login, "" + time).blockingFirst()
                .getRetData().getToken().getAccessToken());
        SharePreferencesUtils.setInnId("1001");
    }

    @Test
    public void theBoardShowsTheSeedRoomsWithTheStoredOrderOnItsDates() {
        List<RoomStatusEntity.RoomStatusListEntity> board = board();
        assertEquals(4, board.size());
        RoomStatusEntity.RoomStatusListEntity room101 = room(board, "101");
        assertEquals("大床房", room101.getRoomTypeName());
        RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity order = room101.getRoomStatusData().get(0);
        assertEquals("张三", order.getGuestName());
        assertEquals(today, order.getCheckinDate());
        assertEquals(2, order.getNights());
        assertTrue(room(board, "102").getRoomStatusData().isEmpty());
    }

    @Test
    public void aCleanStatusChangeAndALockShowOnTheBoardAfterReload() {
        HashMap<String, Object> dirty = new HashMap<>();
        dirty.put("innid", "1001");
        dirty.put("room_id", "202");
        dirty.put("action", "dirty");
        assertEquals(0, BaseModule.createRetrofit().updateRoomCleanStatus(dirty).blockingFirst().getRetCode());

        LockSettingActivity screen = lockToday("102");
        assertTrue(screen.isFinishing());

        List<RoomStatusEntity.RoomStatusListEntity> board = board();
        assertEquals(0, room(board, "202").getCleanStatus());
        RoomStatusEntity.RoomStatusListEntity.LockDaysEntity lock = room(board, "102").getLockDays().get(0);
        assertEquals(today, lock.getDate());
        assertEquals(1, lock.getNights());
    }

    @Test
    public void lockingARoomWithAnOrderOnThoseDatesIsRefusedAsTheServerAnswers() {
        LockSettingActivity screen = lockToday("101");
        assertFalse(screen.isFinishing());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        String shown = ((TextView) toast.getView().findViewById(R.id.tv_dialog_content)).getText().toString();
        assertTrue(shown, shown.startsWith("房间101在所选日期已有订单"));
        assertTrue(room(board(), "101").getLockDays().isEmpty());
    }

    /** Locks a room for today on the lock screen, the room handed over as the room chooser does. */
    private LockSettingActivity lockToday(String roomName) {
        LockSettingActivity screen = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", "1001");
        List<RoomTypesBean.Room> chosen = new ArrayList<>();
        for (RoomTypesBean type : BaseModule.createRetrofit().getRoomTypesAndRoom(params).blockingFirst().getRetData()) {
            for (RoomTypesBean.Room room : type.getRoomList()) {
                if (room.getRoomName().equals(roomName)) chosen.add(room);
            }
        }
        EventType event = new EventType(700);
        event.setContent(chosen);
        EventBus.getDefault().post(event);
        assertEquals(roomName, ((TextView) screen.findViewById(R.id.tv_room_list)).getText().toString());

        screen.findViewById(R.id.btn_edit_lock).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        return screen;
    }

    private List<RoomStatusEntity.RoomStatusListEntity> board() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("innid", SharePreferencesUtils.getInnId());
        params.put("start_date", today);
        return BaseModule.createRetrofit().getRoomStatusList(params).blockingFirst().getRetData().getRoomStatusList();
    }

    private static RoomStatusEntity.RoomStatusListEntity room(List<RoomStatusEntity.RoomStatusListEntity> board, String name) {
        for (RoomStatusEntity.RoomStatusListEntity room : board) {
            if (room.getRoomName().equals(name)) return room;
        }
        assertNull("no room " + name, name);
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
