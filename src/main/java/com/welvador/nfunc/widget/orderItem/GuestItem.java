/*
 * Builds one guest entry row with fields for name, phone, id document type and number, booking
 * channel and channel order id, plus two wheel pickers for document type and channel. The
 * constructor inflates the layout, binds the views, loads the id type map and the three channel
 * lists from stored preferences, and then builds both pickers. setData later fills the row from a
 * guest entity and matches its saved id type and channel code to picker positions. selectedCard
 * and selectedChannel hold the last confirmed positions and seed each picker, which onClick
 * rebuilds before every show. GuestItemListener passes delete taps and confirmed channel picks up
 * to the owner.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.PhoneNumberEditText;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LinearLayout that inflates its own content and routes taps on the card row, the channel field,
 * the channel button and the delete button to onClick.
 */
public class GuestItem extends LinearLayout implements View.OnClickListener {
    private OptionPicker cardPicker, channelPicker;
    private TextView tvGuestNameLabel,tvGuestPhoneLabel;
    private EditText etGuestName, etGuestCard,etGuestCardSecond, etChannelOrderId;
    private PhoneNumberEditText etGuestPhone;
    private TextView etGuestChannel;
    private View viewCardLine,viewPhoneLine;
    private ImageButton ibDelete, ibGuestChannel;
    private LinearLayout llCard,llLayoutCard,llPhoneLayout,llGuestChannelLayout,llChannelOrderIdl;
    private TextView tvGuestCardChannel, tvChannelLabel;

    private Activity activity;
    private Context context;
    private ArrayList<String> identityCodeList, identityArrayList;
    private List<String> channelCodeArray, channelNameArray,channelStyleArray;
    /**
     * Last confirmed position in the id type picker. initCardPicker opens there, so the value
     * survives the picker being rebuilt on every tap.
     */
    private int selectedCard = 0;
    /**
     * Last confirmed channel position. setData resets it to 0 when the saved channel code is not
     * in the list.
     */
    private int selectedChannel = 0;
    private GuestItemListener guestItemListener;
    private OrderDetailEntity.GuestListEntity.ListEntity guestListBean;
    // set when the guest's saved channel code is no longer in the channel list
    private boolean isDeleteChannel = false;


    /**
     * True after setData loaded a channel code that is absent from the channel list, and stays
     * true until the user confirms a channel pick.
     */
    public boolean getIsDeleteChannel(){
        return isDeleteChannel;
    }

    /**
     * The layout is inflated with attachToRoot set to true, so findViewById in initUI finds the
     * inflated children on this view itself.
     */
    public GuestItem(Context context, Activity activity,GuestItemListener guestItemListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_submit_guest, this, true);
        this.activity = activity;
        this.context = context;
        this.guestItemListener = guestItemListener;
        init();
    }

    /**
     * Order matters here. initParams fills the lists both pickers are built from, and
     * channelPicker must exist before its selected name is read below. An empty channel list or id
     * type list makes the get calls throw.
     */
    private void init() {
        initUI();
        initParams();
        initCardPicker();
        initChannelPicker();
        etGuestChannel.setText(channelNameArray.get(channelPicker.getSelectedIndex()));
        // The version check is case-insensitive, so both "V2" and "v2" show the channel order id
        // row.
        if(SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
            llChannelOrderIdl.setVisibility(View.VISIBLE);
        }else {
            llChannelOrderIdl.setVisibility(View.GONE);
        }
    }

    /**
     * The code, name and style lists are read at the same position, so they must share length and
     * order.
     */
    public String getChannelCode() {
        return channelCodeArray.get(channelPicker.getSelectedIndex());
    }

    public String getChannelOrderId() {
        return etChannelOrderId.getText().toString();
    }


    public String getChannelName() {
        return channelNameArray.get(channelPicker.getSelectedIndex());
    }

    public String getGuestName() {
        return etGuestName.getText().toString();
    }

    public String getGuestPhone() {
        return etGuestPhone.getText().toString();
    }

    /**
     * The card picker keeps only one of the two card fields visible, so the number is read from
     * whichever one is shown.
     */
    public String getGuestCard() {
        if(etGuestCard.getVisibility() == View.VISIBLE){
            return etGuestCard.getText().toString();
        }else {
            return etGuestCardSecond.getText().toString();
        }
    }

    /**
     * Throws NumberFormatException if the stored type key at the selected position is not an
     * integer string.
     */
    public int getGuestCardType() {
        return Integer.parseInt(identityCodeList.get(cardPicker.getSelectedIndex()));
    }

    /**
     * Builds a fresh picker over the channel names that opens at selectedChannel, with its title
     * showing that channel's name.
     */
    private void initChannelPicker() {
        channelPicker = new OptionPicker(activity, channelNameArray);
        channelPicker.setCanceledOnTouchOutside(true);
        channelPicker.setDividerRatio(0.0F);
        channelPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        channelPicker.setSelectedIndex(selectedChannel);
        channelPicker.setCycleDisable(true);
        channelPicker.setTextSize(18);

        channelPicker.setTitleText(channelNameArray.get(selectedChannel));
        channelPicker.setTextColor(0xFFFFFFFF);


        channelPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        channelPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        channelPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        channelPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));

        channelPicker.setUseWeight(true);
        channelPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(int index, String item) {
                selectedChannel = index;
                etGuestChannel.setText(channelNameArray.get(index));
                // The first confirmed pick after a missing-channel load clears the flag and the
                // highlight.
                if(isDeleteChannel){
                    isDeleteChannel = false;
                    etGuestChannel.setBackground(null);
                }
                // The listener is told only when the pick is confirmed.
                guestItemListener.chooseChannel(channelStyleArray.get(index));
            }
        });
        // While the wheel scrolls, only the title follows it. selectedChannel and the field change
        // on confirm.
        channelPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                channelPicker.setTitleText(channelNameArray.get(index));
            }
        });

    }

    /**
     * Under v2, only a guest with isMain equal to 1 shows the channel and channel order id rows.
     * For example, isMain 0 hides both. Outside v2, the order id row is hidden and the channel row
     * is left as it was.
     */
    public void setData(OrderDetailEntity.GuestListEntity.ListEntity guestListBean,String channel_code,String channel_name,String channel_order_id) {
        this.guestListBean = guestListBean;
        etGuestName.setText(TextUtils.isNull(guestListBean.getGuestName()));
        etGuestPhone.setText(TextUtils.isNull(guestListBean.getPhone()));
        etChannelOrderId.setText(channel_order_id);
        if(SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
            if(1 != guestListBean.getIsMain()){
                llGuestChannelLayout.setVisibility(View.GONE);
                llChannelOrderIdl.setVisibility(View.GONE);
            }else {
                llGuestChannelLayout.setVisibility(View.VISIBLE);
                llChannelOrderIdl.setVisibility(View.VISIBLE);
            }
        }else {
            llChannelOrderIdl.setVisibility(View.GONE);
        }
        etGuestCard.setText(TextUtils.isNull(guestListBean.getIdNum()));

        // The picker position is the position where the guest's id type code matched. A type
        // with no matching code falls back to position 0.
        // identityArrayList must not be empty here, or the get below throws.
        int index = 1;
        // Example: with codes ["2","1","3"] and id type 1, the match at i=1 sets index to 2, so
        // the picker position is 1. With no match, index stays 1 and the position is 0.
        for (int i = 0; i < identityCodeList.size(); i++) {
            if (identityCodeList.get(i).equals(guestListBean.getIdType() + "")) {
                index = i + 1;
            }
        }
        // Both the picker and selectedCard are set, so the picker rebuilt in onClick opens at this
        // same position.
        cardPicker.setSelectedIndex(index-1);
        selectedCard = index-1;
        tvGuestCardChannel.setText(identityArrayList.get(index-1));


        // If several entries share the code, the last one wins. If none match, the row falls back
        // to the first channel and gets a highlighted background until a channel is picked.
        if(channel_code!= null && channel_name != null ){
            // Example: with channel codes ["A","B"] and channel_code "B", index_channel becomes 1.
            // With "C", it stays -1 and the fallback below applies.
            int index_channel = -1;
            for (int i = 0;i < channelCodeArray.size();i++){
                if(channel_code.equals(channelCodeArray.get(i))){
                    index_channel = i;
                }
            }

            if(index_channel == -1){
                isDeleteChannel = true;
                selectedChannel = 0;
                etGuestChannel.setBackground(getResources().getDrawable(R.drawable.shape_delete_channel));
            }else {
                selectedChannel = index_channel;
            }

            // Applies the matched or fallback position to both the picker and the shown text. If
            // channel_code or channel_name is null, the channel shown by init stays unchanged.
            channelPicker.setSelectedIndex(selectedChannel);
            etGuestChannel.setText(channelNameArray.get(selectedChannel));
        }


    }

    /**
     * Built fresh from identityArrayList each time. The get on selectedCard throws if the stored
     * id type map was null or empty.
     */
    private void initCardPicker() {
        cardPicker = new OptionPicker(activity, identityArrayList);
        cardPicker.setCanceledOnTouchOutside(true);
        cardPicker.setDividerRatio(0.0F);
        cardPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        cardPicker.setSelectedIndex(selectedCard);
        cardPicker.setCycleDisable(true);
        cardPicker.setTextSize(18);

        cardPicker.setTitleText(identityArrayList.get(selectedCard));
        cardPicker.setTextColor(0xFFFFFFFF);


        cardPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        cardPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        cardPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        cardPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));

        cardPicker.setUseWeight(true);
        cardPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(int index, String item) {
                // Position 0 shows the first card field and every other position shows the second.
                tvGuestCardChannel.setText(identityArrayList.get(index));
                selectedCard = index;
                // The number must be read before visibility changes, because getGuestCard reads
                // the visible field. This carries the typed number into the field about to be
                // shown.
                String card = getGuestCard();
                if (index == 0) {
                    etGuestCard.setVisibility(VISIBLE);
                    etGuestCard.setText(card);
                    etGuestCard.requestFocus();
                    etGuestCardSecond.setVisibility(GONE);
                    // The hidden field is cleared, so only the shown field holds text for
                    // getGuestCard to return.
                    etGuestCardSecond.setText("");
                } else {
                    etGuestCardSecond.setVisibility(VISIBLE);
                    etGuestCardSecond.setText(card);
                    etGuestCardSecond.requestFocus();
                    etGuestCard.setVisibility(GONE);
                    etGuestCard.setText("");
                }
            }
        });
        cardPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // As with the channel wheel, the title follows scrolling while the row only
                // changes on confirm.
                cardPicker.setTitleText(identityArrayList.get(index));
            }
        });
    }


    /**
     * Codes and names are added in one pass over the same entry set, so a code and its display
     * name share a position. Their order is the HashMap iteration order, not a sorted one.
     */
    private void initParams() {
        HashMap<String, String> temp = SPUtils.getBaseCrmIdType();
        identityCodeList = new ArrayList<>();
        identityArrayList = new ArrayList<>();
        if(temp!=null){
            for (Map.Entry<String, String> entry : temp.entrySet()) {
                identityCodeList.add(entry.getKey());
                identityArrayList.add(entry.getValue());
            }
        }

        // These three channel lists are read from stored preferences. They are indexed together
        // everywhere in this class.
        channelCodeArray = SharePreferencesUtils.getChannelCodeList();
        channelNameArray = SharePreferencesUtils.getChannelNameList();
        channelStyleArray = SharePreferencesUtils.getChannelStyleList();
    }

    private void initUI() {
        tvGuestNameLabel = (TextView) findViewById(R.id.tv_guest_name_label);
        etGuestName = (EditText) findViewById(R.id.et_guest_name);
        tvGuestPhoneLabel = (TextView) findViewById(R.id.tv_guest_phone_label);
        etGuestPhone = (PhoneNumberEditText) findViewById(R.id.et_guest_phone);
        llCard = (LinearLayout) findViewById(R.id.ll_guest_card);
        etGuestCard = (EditText) findViewById(R.id.et_guest_card);
        etGuestCardSecond = (EditText) findViewById(R.id.et_guest_card_second);
        etGuestChannel = (TextView) findViewById(R.id.et_guest_channel);
        ibDelete = (ImageButton) findViewById(R.id.ib_delete);
        tvGuestCardChannel = (TextView) findViewById(R.id.tv_guest_card);
        llGuestChannelLayout = (LinearLayout) findViewById(R.id.ll_guest_channel_layout);
        viewCardLine = findViewById(R.id.view_card_line);
        tvChannelLabel = (TextView) findViewById(R.id.tv_channel_label);
        llLayoutCard = (LinearLayout) findViewById(R.id.ll_layout_card);
        ibGuestChannel = (ImageButton) findViewById(R.id.ib_guest_channel);
        llPhoneLayout = (LinearLayout) findViewById(R.id.ll_phone_layout);
        viewPhoneLine = findViewById(R.id.view_phone_line);
        etChannelOrderId = (EditText) findViewById(R.id.et_channel_order_id);
        llChannelOrderIdl = (LinearLayout) findViewById(R.id.ll_channel_order_id);


        // A stored check-in id of "0" hides the card row and its divider line.
        if(SharePreferencesUtils.getCheckinId().equals("0")){
            llLayoutCard.setVisibility(GONE);
            viewCardLine.setVisibility(GONE);
        }else {
            llLayoutCard.setVisibility(VISIBLE);
            viewCardLine.setVisibility(VISIBLE);

        }

        // The spans 4 to 5 and 2 to 3 each cover the trailing asterisk, coloring it red on its
        // label.
        TextUtils.setColorSpan(tvGuestNameLabel, "客人姓名*", "#E51E0F", 4, 5);
        TextUtils.setColorSpan(tvChannelLabel, "渠道*", "#E51E0F", 2, 3);
        llCard.setOnClickListener(this);
        ibGuestChannel.setOnClickListener(this);
        etGuestChannel.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        // ACTION_DOWN dims the delete icon to alpha 150, and any other action, such as UP or
        // CANCEL, restores it to 255.
        ibDelete.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    ibDelete.getDrawable().setAlpha(150);
                else
                    ibDelete.getDrawable().setAlpha(255);
                // Returning false leaves the event unconsumed, so the click still reaches onClick.
                return false;
            }
        });

    }

    /**
     * With the delete button shown, the row hides the channel, phone and order id rows along with
     * both divider lines. Without it, all of these are shown, including the channel order id row
     * regardless of version.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        if (!isShowDelete) {
            ibDelete.setVisibility(View.GONE);
            llGuestChannelLayout.setVisibility(VISIBLE);
            viewCardLine.setVisibility(VISIBLE);
            llPhoneLayout.setVisibility(VISIBLE);
            viewPhoneLine.setVisibility(VISIBLE);
            llChannelOrderIdl.setVisibility(VISIBLE);

        } else {
            ibDelete.setVisibility(View.VISIBLE);
            llGuestChannelLayout.setVisibility(GONE);
            viewCardLine.setVisibility(GONE);
            llPhoneLayout.setVisibility(GONE);
            viewPhoneLine.setVisibility(GONE);
            llChannelOrderIdl.setVisibility(GONE);

        }
    }

    /**
     * The check-in id block runs after the branch on visible, so its result is what remains on
     * screen.
     */
    public void setIDCardVisible(boolean visible) {
        Logger.d("visible:" + visible);
        if (visible) {
            llLayoutCard.setVisibility(VISIBLE);
            viewCardLine.setVisibility(VISIBLE);
        } else {
            llLayoutCard.setVisibility(GONE);
            viewCardLine.setVisibility(GONE);
        }
        Logger.d("isvisible:" + SharePreferencesUtils.getCheckinId());
        if(SharePreferencesUtils.getCheckinId().equals("0")){
            llLayoutCard.setVisibility(GONE);
            viewCardLine.setVisibility(GONE);
        }else {
            llLayoutCard.setVisibility(VISIBLE);
            viewCardLine.setVisibility(VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        // Each tap rebuilds the picker before showing it, so it opens at the last confirmed
        // position with fresh listeners.
        switch (view.getId()) {
            case R.id.ll_guest_card:
                initCardPicker();
                cardPicker.show();
                break;
            case R.id.et_guest_channel:
            case R.id.ib_guest_channel:
                initChannelPicker();
                channelPicker.show();
                break;
            case R.id.ib_delete:
                // The owner receives this row and decides how to remove it.
                guestItemListener.onDeleteGuest(this);
                break;
        }
    }

    /**
     * Implemented by the owner of the row. chooseChannel receives the entry of the channel style
     * list at the confirmed position.
     */
    public interface GuestItemListener {
        void onDeleteGuest(GuestItem guestItem);
        void chooseChannel(String channelStyle);
    }

}
