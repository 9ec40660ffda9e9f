/*
 * Shows one editable row per guest identity, lets the user add or remove rows, and returns the
 * edited list to the calling screen. initData reads the incoming "guestList" extra before initUI
 * builds rows from it; in the other order no incoming rows would be drawn. guestitemlist and the
 * child views of llGuests are kept in step: each new row is appended to both, and a removal takes
 * it from both. On save each row is turned back into a GuestUserInfo and returned under
 * "guestInfo" inside a "bundle" extra with RESULT_OK.
 */
package com.welvador.nfunc.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.welvador.R;
import com.welvador.controls.GuestInfoItem;
import com.welvador.nfunc.mvp.base.BaseActivity;
import com.welvador.servicemodel.GuestUserInfo;
import com.welvador.utils.InputUtil;

import java.util.ArrayList;

public class AddGuestIdentityInfoActivity extends BaseActivity implements View.OnClickListener
{
    private ImageButton closeBtn_guestinfo;
    private LinearLayout llGuests;
    private Button btnAddGusetUserItem;
    private Button save;
    /**
     * Rows in display order; saveResult reads this list, not llGuests, so a row is returned only
     * if it is in here.
     */
    public ArrayList<GuestInfoItem> guestitemlist = new ArrayList();
    /**
     * Guests passed in by the caller; it stays empty when there is no "guestList" extra, and then
     * no rows are drawn at start.
     */
    public ArrayList<GuestUserInfo> checkINGuestUserInfos = new ArrayList();

    private GuestInfoItem.GuestInfoItemListener guestEditListener = new GuestInfoItem.GuestInfoItemListener() {
        @Override
        public void onClickRemoveButton(final GuestInfoItem item) {
            // The last remaining row is never removed. For example, with two rows one removal
            // leaves one, and a further remove request is ignored.
            if (guestitemlist.size() > 1) {
                guestitemlist.remove(item);
                item.hideGuestDeleteButton();
                // The view is taken out of llGuests on a later pass of the main thread's message
                // loop, not inside the row's own callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        llGuests.removeView(item);
                    }
                });

            }
        }

        @Override
        public void onChangeOrderInfo() {

        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_addguestidentity;
    }

    @Override
    protected void initData() {
        initParams();
        initUI();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    //初始化UI控件
    private void initUI() {
        closeBtn_guestinfo = (ImageButton) findViewById(R.id.closeBtn_guestinfo);
        llGuests = (LinearLayout) findViewById(R.id.llGuests);
        btnAddGusetUserItem = (Button) findViewById(R.id.btnAddGusetUserItem);
        save = (Button) findViewById(R.id.btsave);

        closeBtn_guestinfo.setOnClickListener(this);
        btnAddGusetUserItem.setOnClickListener(this);
        save.setOnClickListener(this);

        addedGuestInfo(checkINGuestUserInfos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn_guestinfo: {
                finish();
                break;
            }
            case R.id.btnAddGusetUserItem: {
                addGuestInfo();
                break;
            }
            case R.id.btsave: {
                saveResult();
                break;
            }
        }
    }

    //初始化参数
    private void initParams() {
        Intent intent = getIntent();

        // The extra replaces the default list; when it is absent, the empty default list is kept.
        if (intent.getSerializableExtra("guestList") != null) {
            checkINGuestUserInfos.clear();
            checkINGuestUserInfos = (ArrayList<GuestUserInfo>) intent.getSerializableExtra("guestList");
        }
    }

    //增加顾客
    private void addGuestInfo() {
        GuestInfoItem item = new GuestInfoItem(this);
        item.setGuestInfoItemListener(guestEditListener);
        guestitemlist.add(item);

        // True only when this is the first row, so a lone row shows no delete button; rows added
        // later keep theirs.
        if(guestitemlist.size() < 2){
            guestitemlist.get(0).hideGuestDeleteButton();
        }

        llGuests.addView(item);
    }

    //显示已经增加的顾客
    private void addedGuestInfo(ArrayList<GuestUserInfo> guestUserInfos) {

        for (int i = 0; i < guestUserInfos.size(); i++) {

            GuestUserInfo gui = guestUserInfos.get(i);

            GuestInfoItem item = new GuestInfoItem(this, gui.guestname, gui.sex, gui.nation, gui.idtype, gui.idnum, gui.address, gui.phone);
            item.setGuestInfoItemListener(guestEditListener);
            // Each row starts from the incoming guest's fields and main-guest flag.
            item.setIsMain(gui.ismain);

            guestitemlist.add(item);

            if(guestitemlist.size() < 2){
                guestitemlist.get(0).hideGuestDeleteButton();
            }
            llGuests.addView(item);
        }
    }

    //保存增加的顾客，返回给前一个页面
    private void saveResult() {
        ArrayList<GuestUserInfo> guestInfo = new ArrayList<>();
        Intent it = new Intent();

        for (int i = 0; i < guestitemlist.size(); i++) {
            // Values are read from the rows at save time, so the result holds whatever was edited
            // in each row.
            GuestUserInfo gi = guestitemlist.get(i).generateGuestUserInfo();
            guestInfo.add(gi);
        }

        Bundle b = new Bundle();
        b.putSerializable("guestInfo", guestInfo);
        it.putExtra("bundle", b);

        // guestInfo is a separate list built here, so clearing the row lists afterwards leaves the
        // result unchanged.
        setResult(RESULT_OK, it);
        guestitemlist.clear();
        checkINGuestUserInfos.clear();

        finish();
    }

    //展示信息dialog
    private void showAlertViewWith(final String title, String okTitle, String msg) {
        // The builder gets a context wrapped with the AlertDialogCustom style, so the dialog uses
        // that theme.
        AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only a dialog titled "保存成功" saves on confirm: it closes the soft keyboard and
                // then runs saveResult. With any other title the button just dismisses the dialog.
                if (title.equals("保存成功")) {
                    InputUtil.closeInput(AddGuestIdentityInfoActivity.this);
                    saveResult();
                }
            }
        });
        alert.show();
    }
}
