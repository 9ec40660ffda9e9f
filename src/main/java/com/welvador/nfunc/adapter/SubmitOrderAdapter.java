/*
 * Shows one editable booking row for each SubmitOrderInfo in handledOrders, with check-in date,
 * room type, number of nights and the computed total price. Each bind searches bookableRoomsList
 * for the room group whose first room starts on the order's date and fills the room-type spinner
 * from that group. It then rebuilds the nights spinner from the selected room's night limit and
 * sums the per-night prices for the chosen length. Changes go out through onSubmitOrderListener,
 * which the click, selection and bind paths call directly. The set pricedOrders separates an
 * order's first price from later changes.
 */
package com.welvador.nfunc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.welvador.R;
import com.welvador.nfunc.bean.BookableRooms;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.utils.OtherUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SubmitOrderAdapter extends RecyclerView.Adapter<SubmitOrderAdapter.ViewHolder> {
    private Context context;
    private List<BookableRooms> bookableRoomsList;
    private ArrayList<SubmitOrderInfo> handledOrders;
    private Activity activity;
    /**
     * Holds the picker most recently opened by showDatePiacker; each call replaces it with a new
     * instance.
     */
    private DatePicker datePicker;
    private ArrayList<String> checkindateCodeArray = new ArrayList<>();
    private ArrayList<String> checkindateNameArray = new ArrayList<>();
    /** The orders whose price has been added once. */
    private Set<SubmitOrderInfo> pricedOrders = new HashSet<>();
    /**
     * Receives removal, price and date events; it is set through setOnSubmitOrderListener.
     */
    private onSubmitOrderListener onSubmitOrderListener;
    /**
     * The lists are stored as given, not copied, so getItemCount and each bind read the caller's
     * current handledOrders.
     */
    public SubmitOrderAdapter(Context mContext, List<BookableRooms> bookableRoomsList,ArrayList<SubmitOrderInfo> handledOrders,Activity activity) {
        this.context=mContext;
        this.bookableRoomsList = bookableRoomsList;
        this.handledOrders = handledOrders;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_submit_order_order,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes handledOrders, the same list getItemCount counts.
        SubmitOrderInfo submitOrderInfo = handledOrders.get(position);
        // Starting from a fresh BookableRooms means a date with no matching group is caught by the
        // null-or-empty room-list check below.
        BookableRooms bookableRooms = new BookableRooms();

        final BookableRooms finalCurrnetBookableRooms;
        // The formatted string is compared as text with each group's first getFromdate value, so
        // both must follow this same pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = dateFormat.format(submitOrderInfo.getDate());
        holder.tvCheckInDate.setText(startDate);
        holder.rlCheckInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on startDate, the date captured when this row was bound.
                showDatePiacker(holder,startDate,position);
            }
        });
        holder.ibRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitOrderListener.onOrderRemoved(position);
            }
        });

        // the last room group starting on the check-in date wins
        for(BookableRooms bookableRoomsTmp : bookableRoomsList){
            final List<BookableRooms.RoomlistBean> roomlist = bookableRoomsTmp.getRoomlist();
            // Skipping empty groups keeps get(0) below from reading an empty list.
            if(roomlist.size() ==0){
                continue;
            }
            if(roomlist.get(0).getFromdate().equals(startDate)){
                bookableRooms = bookableRoomsTmp;
            }
        }
        Logger.d("isNull:"+(bookableRooms.getRoomlist() == null));
        finalCurrnetBookableRooms = bookableRooms;
        // With no matching rooms the row stops here. Only the date and the row's buttons are set,
        // the spinners keep whatever the recycled holder last showed, and no price is reported for
        // this row.
        if(finalCurrnetBookableRooms.getRoomlist() == null || finalCurrnetBookableRooms.getRoomlist().size() <=0){
            return;
        }
        // Names and ids are built in the same room order, so an index into one list matches the
        // other.
        final List<String> roomNameList = generateRoomNameList(finalCurrnetBookableRooms);
        List<String> roomIdList = generateRoomIdList(finalCurrnetBookableRooms);


        //设置房间类型选项变化监听
        final ArrayAdapter<String> roomTypeNamesAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom, roomNameList);
        roomTypeNamesAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        holder.spRoomType.setAdapter(roomTypeNamesAdapter);
        // findCurrentRoomInRoomList returns -1 when the order's room id is not among this group's
        // ids.
        holder.spRoomType.setSelection(findCurrentRoomInRoomList(submitOrderInfo.getRoomId(),roomIdList));
        // A new room type rebuilds the nights list for that room, then recomputes the total and
        // reports it for this row's position.
        holder.spRoomType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                //更新住晚数目列表
                setUpNights(holder, finalCurrnetBookableRooms, roomNameList, submitOrderInfo, position);

                //刷新总额
                String total = calculateTotal(holder, roomNameList, finalCurrnetBookableRooms);
                holder.etTotalPrice.setText(total );
                onSubmitOrderListener.onPriceChanged(Double.parseDouble(total),position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A spinner that reports no selection is moved to its first item, so calculateTotal below
        // reads a real index.
        if(holder.spNights.getSelectedItemPosition() ==-1){
            holder.spNights.setSelection(0);
        }
        if(holder.spRoomType.getSelectedItemPosition()==-1){
            holder.spRoomType.setSelection(0);
        }
         // Builds the nights spinner now, so the total below uses the night limit of the room type
         // that is currently selected.
         setUpNights(holder, finalCurrnetBookableRooms, roomNameList, submitOrderInfo, position);
        //刷新总额
        String total = calculateTotal(holder, roomNameList, finalCurrnetBookableRooms);
        holder.etTotalPrice.setText(roomNameList.size()>0? total:"" );
        // An order's first bind adds its price. A rebind of the same order, like later selections,
        // reports through onPriceChanged instead.
        if (pricedOrders.add(submitOrderInfo)) {
            onSubmitOrderListener.onPriceAdded(Double.parseDouble(total));
        } else {
            onSubmitOrderListener.onPriceChanged(Double.parseDouble(total), position);
        }
    }

    /**
     * Replaces the nights spinner's items with one entry per bookable night of the selected room
     * type, then restores the order's saved night count if it fits. leftNights stays 30 when no
     * room name matches the selected name. The new listener recomputes and reports the total on
     * each change of nights.
     */
    private void setUpNights(ViewHolder holder, BookableRooms finalCurrnetBookableRooms, List<String> roomNameList, SubmitOrderInfo submitOrderInfo, int position) {
        int leftNights = 30;

        for (BookableRooms.RoomlistBean room : finalCurrnetBookableRooms.getRoomlist()) {
            String roomname = room.getRoomname();
            if (roomname.equals(roomNameList.get(holder.spRoomType.getSelectedItemPosition()))) {
                leftNights = room.getRealmaxnights();
                break;
            }
        }
        List<String> nightsList = generateNightsArray(leftNights);


        ArrayAdapter<String> nightsAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom, nightsList);
        nightsAdapter.setDropDownViewResource(R.layout.simple_dropdown_item_custom);
        holder.spNights.setAdapter(nightsAdapter);
        // getNights counts from 1 while positions count from 0, so 2 nights selects index 1. With
        // a limit of 3 nights, a saved count of 5 would need index 4, which is beyond the list, so
        // it is not applied.
        if (nightsList.size() > submitOrderInfo.getNights() - 1) {
            holder.spNights.setSelection(submitOrderInfo.getNights() - 1);
        }

        holder.spNights.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                String total = calculateTotal(holder, roomNameList, finalCurrnetBookableRooms);
                holder.etTotalPrice.setText(total);
                onSubmitOrderListener.onPriceChanged(Double.parseDouble(total),position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }




    /**
     * Opens a wheel date picker preset to the row's check-in date, or to today when the text does
     * not split into three parts. A picked date is shown on the row and sent to onTimeChanged for
     * that position, and the title follows the wheels as they turn.
     */
    private void showDatePiacker(ViewHolder holder,String checkInDate, int position) {
        datePicker = new DatePicker(activity);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setDividerRatio(0.0f);
        datePicker.setRangeEnd(2500, 1, 1);
        datePicker.setRangeStart(2000, 1, 1);
        datePicker.setTextSize(20);
        datePicker.setTextColor(context.getResources().getColor(R.color.bg_green));
        datePicker.setTitleTextColor(context.getResources().getColor(R.color.bg_green));
        datePicker.setLabelTextColor(context.getResources().getColor(R.color.bg_green));
        datePicker.setUseWeight(true);
        datePicker.setResetWhileWheel(false);


        // A yyyy-MM-dd string splits into year, month and day; Integer.parseInt below throws if
        // any part is not a number.
        String[] dateParts = checkInDate.split("-");
        if(dateParts.length != 3){
            // 获取Calendar实例
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 gives the month from 1 to 12 that the
            // picker takes.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.setSelectedItem(year, month, day);
            datePicker.setTitleText(year + "-" + month +  "-" + day);

        }else {
            int year = Integer.parseInt(dateParts[0]);
            int month = Integer.parseInt(dateParts[1]);
            int day = Integer.parseInt(dateParts[2]);

            datePicker.setSelectedItem(year, month, day);
            datePicker.setTitleText(year + "-" + month + "-" + day);
        }
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The adapter does not update submitOrderInfo here; storing the new date is left
                // to onTimeChanged.
                String data = year + "-" + month +  "-" + day;

                holder.tvCheckInDate.setText(data);
                datePicker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                datePicker.dismiss();
               onSubmitOrderListener.onTimeChanged(data,position);
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int i, String s) {
                // Each wheel callback rebuilds the title from the turned value plus the picker's
                // other two current selections.
                datePicker.setTitleText(s + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int i, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + s + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int i, String s) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + s);
            }
        });
        datePicker.show();
    }

    /**
     * Maps the selected room name back to a roomtypeid, finds the price list with that id, and
     * sums its first n prices, where n is the selected night count. The result is formatted by
     * OtherUtils.formatTwoDecimal. For example, nights index 1 means 2 nights, so prices of 80 and
     * 90 give 170.
     */
    private String calculateTotal(ViewHolder holder, List<String> roomNameList, BookableRooms currnetBookableRooms) {
        int roomtypeIndex = holder.spRoomType.getSelectedItemPosition();
        // -1 means the spinner has no selection yet, so the first room type is used.
        if (roomtypeIndex == -1){
            roomtypeIndex = 0;
        }
        String roomTypeName = roomNameList.get(roomtypeIndex);
        // Matching stops at the first room with that name, so duplicate names resolve to the
        // earliest room.
        String roomTypeId = null;
        for (BookableRooms.RoomlistBean room : currnetBookableRooms.getRoomlist()) {
            String roomname = room.getRoomname();
            if (roomname.equals(roomTypeName)) {
                roomTypeId = room.getRoomtypeid();

                break;
            }
        }
        int nights = holder.spNights.getSelectedItemPosition();
        nights++;//位置从0开始要加1
        BookableRooms.PricelistBeanX priceObject = null;
        List<BookableRooms.PricelistBeanX> pricelist = currnetBookableRooms.getPricelist();
        for (BookableRooms.PricelistBeanX xPriceObj : pricelist) {
            if (xPriceObj.getRoomtypeid().equals(roomTypeId)) {
                priceObject = xPriceObj;
                break;
            }
        }
        double total = 0;
        // Prices are taken in list order from index 0, one per night, so the price list needs at
        // least as many entries as nights.
        for (int i = 0; i < nights; i++) {
            double single = Double.valueOf(priceObject.getPricelist().get(i).getPrice());
            total += single;
        }
        return OtherUtils.formatTwoDecimal(total);
    }
    /**
     * Builds labels for 1 through leftNights nights: 3 gives three labels, and 0 or less gives an
     * empty list.
     */
    private ArrayList<String> generateNightsArray(int leftNights) {
        ArrayList<String> nightsList = new ArrayList<String>();
        int temp = 0;
        while (temp < leftNights) {
            temp++;
            nightsList.add("住" + temp + "晚");
        }
        return nightsList;
    }
    /**
     * Returns -1 when roomId equals no id in the list.
     */
    private int findCurrentRoomInRoomList(String roomId, List<String> roomIdList) {
        return roomIdList.indexOf(roomId);
    }
    /**
     * Keeps the room list's order, duplicates included, so indexes line up with
     * generateRoomIdList.
     */
    private List<String> generateRoomNameList(BookableRooms currnetBookableRooms) {
        List<String> roomTypeNames = new ArrayList<String>();
        for (int i = 0; i < currnetBookableRooms.getRoomlist().size(); i++) {
            roomTypeNames.add(currnetBookableRooms.getRoomlist().get(i).getRoomname());
        }
        return roomTypeNames;
    }

    /**
     * Uses getId, which is matched against the order's room id; calculateTotal matches prices by
     * getRoomtypeid instead.
     */
    private List<String> generateRoomIdList(BookableRooms currnetBookableRooms) {
        List<String> roomTypeIds = new ArrayList<String>();
        for (int i = 0; i < currnetBookableRooms.getRoomlist().size(); i++) {
            roomTypeIds.add(currnetBookableRooms.getRoomlist().get(i).getId());
        }
        return roomTypeIds;
    }
    @Override
    public int getItemCount() {
        // One row per order; bookableRoomsList does not affect the count.
        return handledOrders.size();
    }
    /**
     * Must be called before rows are bound or clicked, since the listener is used without a null
     * check.
     */
    public void setOnSubmitOrderListener(onSubmitOrderListener onSubmitOrderListener) {
        this.onSubmitOrderListener = onSubmitOrderListener;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btnRemoveItem)
        ImageButton ibRemoveItem;
        @BindView(R.id.rlCheckInDate)
        RelativeLayout rlCheckInDate;
        @BindView(R.id.tvCheckInDate)
        TextView tvCheckInDate;
        @BindView(R.id.rlRoomType)
        RelativeLayout rlRoomType;
        @BindView(R.id.spRoomType)
        Spinner spRoomType;
        @BindView(R.id.rlNights)
        LinearLayout llNights;
        @BindView(R.id.spNights)
        Spinner spNights;
        @BindView(R.id.etTotalPrice)
        EditText etTotalPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Removal and price changes carry the row index, onTimeChanged gets the picked date text, and
     * onPriceAdded fires once per order, on its first bind.
     */
    public interface onSubmitOrderListener {
        void onOrderRemoved(int index);

        void onPriceChanged(double price, int index);

        void onTimeChanged(String month ,int index);
        void onPriceAdded(double price);
    }
}
