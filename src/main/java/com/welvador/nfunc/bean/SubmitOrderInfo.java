/*
 * Moves a picked room and date between screens by writing each field to a Parcel and reading them
 * back in the same order in the Parcel constructor, with CREATOR as the hook Android uses to
 * rebuild it on the other side. Only nights can change after construction.
 */
package com.welvador.nfunc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One room and date picked on the room status board, handed to the booking screen in an Intent.
 */
public class SubmitOrderInfo implements Parcelable {
    private Date date;
    private int week;
    private String roomId;
    private String roomName;
    private String roomTypeId;
    private String roomTypeName;
    private int nights;

    public SubmitOrderInfo(Date date, int week, String roomId, String roomName, String roomTypeId,
                           String roomTypeName, int nights) {
        this.date = date;
        this.week = week;
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomTypeId = roomTypeId;
        this.roomTypeName = roomTypeName;
        this.nights = nights;
    }

    protected SubmitOrderInfo(Parcel in) {
        long time = in.readLong();
        // -1 marks a missing date, the value writeToParcel stores for null: a null date is written
        // as -1 and read back as null, while a date at 1000 ms is written as 1000 and read back as
        // new Date(1000).
        date = time == -1 ? null : new Date(time);
        week = in.readInt();
        roomId = in.readString();
        roomName = in.readString();
        roomTypeId = in.readString();
        roomTypeName = in.readString();
        nights = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the reading constructor; the Parcel holds no field names,
        // so a swapped pair of writes would hand one field's value to another.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeInt(week);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(roomTypeId);
        dest.writeString(roomTypeName);
        dest.writeInt(nights);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<SubmitOrderInfo> CREATOR = new Creator<SubmitOrderInfo>() {
        @Override
        public SubmitOrderInfo createFromParcel(Parcel in) {
            return new SubmitOrderInfo(in);
        }

        @Override
        public SubmitOrderInfo[] newArray(int size) {
            return new SubmitOrderInfo[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public int getNights() {
        return nights;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }
}
