/*
 * Builds pop-up windows and anchors them below a given view: a four-button menu, a phone-contact
 * pop-up and a text tip. Each show method inflates its own layout, wraps it in a new PopupWindow,
 * shows it with showAsDropDown at a fixed offset and then wires up its buttons, so no window state
 * is shared between calls. The phone pop-up's call button requests the CALL_PHONE permission at
 * runtime and dials only once it is granted. If the permission is denied, the button routes
 * through goToSetting, which offers to open this app's system settings page. The SMS button passes
 * the guest data to SmsSendActivity in intent extras.
 */
package com.welvador.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.ui.SmsSendActivity;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

//  顶部弹出
public class PopUpUtil {

    private static Button btnClose ;

    public static void showMenuPopUp(View v, Activity con, int type){
        View view = null ;
        PopupWindow mPopupWindow = null;
        // The layout is inflated with a null parent, so the PopupWindow's WRAP_CONTENT size
        // decides the window's dimensions.
        LayoutInflater inflater = (LayoutInflater) con.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        view = inflater.inflate( R.layout.popupwindow_menu, null );

        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are allowed and the window is focusable, so a tap outside or the back
        // key closes the menu.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();

        // The menu appears directly under the anchor, shifted 50 pixels to the right of its left
        // edge.
        mPopupWindow.showAsDropDown(v,50,0);

        // The buttons are looked up after the window is shown, and all four share one listener
        // that branches on the clicked view's id.
        Button btnMenu1 = (Button)view.findViewById( R.id.btnMenu1 );
        Button btnMenu2 = (Button)view.findViewById( R.id.btnMenu2 );
        Button btnMenu3 = (Button)view.findViewById( R.id.btnMenu3 );
        Button btnMenu4 = (Button)view.findViewById( R.id.btnMenu4 );

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.btnMenu1 :
                        break;
                    case R.id.btnMenu2 :
                        break;
                    case R.id.btnMenu3 :
                        break;
                    case R.id.btnMenu4 :
                        break;
                }
            }
        };

        btnMenu1.setOnClickListener( onClickListener );
        btnMenu2.setOnClickListener( onClickListener );
        btnMenu3.setOnClickListener( onClickListener );
        btnMenu4.setOnClickListener( onClickListener );

    }

    /**
     * con is used to inflate the layout, log analytics events and start activities. activity is
     * needed for the permission request and the settings dialog.
     */
    public static void showPhonePopUp(View v, final Context con, final String phoneNumber, final String guestName, final String roomname, final Activity activity) {
        View view = null ;
        PopupWindow mPopupWindow = null;
        LayoutInflater inflater = (LayoutInflater)con.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        view = inflater.inflate( R.layout.popupwindow_phone, null );
        Button btnCallPhone = (Button)view.findViewById( R.id.btnCallPhone );
        Button btnSendMessage = (Button)view.findViewById( R.id.btnSendMessage );

        // The fourth constructor argument makes the window focusable, so it receives the back key.
        // The transparent background keeps the layout's own look.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT));
        mPopupWindow.update();

        // The pop-up opens 20 pixels below the anchor, aligned with its left edge.
        mPopupWindow.showAsDropDown(v,0,20);

        btnCallPhone.setOnClickListener( new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // requestEachCombined merges the results of all requested permissions into one
                // Permission. With only CALL_PHONE requested, that result is CALL_PHONE's own.
                // SuppressLint silences the warning about the ignored subscription.
                new RxPermissions(activity).requestEachCombined(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // Only a granted permission logs the analytics event and dials.
                                // The rationale case and the permanently denied case both open the
                                // same settings dialog.
                                if(permission.granted) {
                                    MobclickAgent.onEvent( con, "INNAPP_POPUP_PHONE" );
                                    OtherUtils.DialPhone( con, phoneNumber );
                                    Logger.d("权限已被准许");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    goToSetting(activity);
                                } else {
                                    goToSetting(activity);
                                }
                            }
                        });
            }
        } );

        btnSendMessage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent( con, "INNAPP_POPUP_SMS" );
                // The guest name, phone and room name travel as extras under the keys guestname,
                // phone and roomname, and the receiving activity must read those same keys.
                Intent smsIntent = new Intent(con, SmsSendActivity.class);
                smsIntent.putExtra("guestname", guestName);
                smsIntent.putExtra("phone", phoneNumber);
                smsIntent.putExtra("roomname", roomname);
                con.startActivity(smsIntent);
            }
        } );
    }

    /**
     * Shows a prompt asking for the phone permission. Its only button opens this app's details
     * page in system settings, where the user can grant the permission by hand.
     */
    private static void goToSetting(final Activity activity){
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请打开电话权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI carrying this app's package name tells the
                        // details-settings action which app to show.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).create();
        alertDialog.show();

    }

    /**
     * Shows the tips text in a focusable, transparent pop-up placed under the anchor and shifted
     * 100 pixels to the left.
     */
    public static void showRecentInfo(View v, final Context con, String tips){
        View view = null ;
        PopupWindow mPopupWindow = null;
        LayoutInflater inflater = (LayoutInflater)con.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        view = inflater.inflate( R.layout.popupwindow_recentinfo, null );
        TextView tvRecentInfo = (TextView)view.findViewById( R.id.tvRecentInfo );

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        tvRecentInfo.setText( tips );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT));
        mPopupWindow.update();
        mPopupWindow.showAsDropDown(v,-100,0);

    }
}
