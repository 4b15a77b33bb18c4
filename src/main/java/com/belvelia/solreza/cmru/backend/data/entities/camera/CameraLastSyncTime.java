/*
 * Pairs the moment of the last time synchronization with a Calendar. It is immutable at the field
 * level and Parcelable. Both fields travel through Java serialization, date first and calendar
 * second, and the Parcel constructor reads them in that same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class CameraLastSyncTime implements Parcelable {
    public final Date synchronizedAt;
    public final Calendar calendar;

    public static final Parcelable.Creator<CameraLastSyncTime> CREATOR = new Parcelable.Creator<CameraLastSyncTime>() {
        public CameraLastSyncTime createFromParcel(Parcel source) {
            return new CameraLastSyncTime(source);
        }

        public CameraLastSyncTime[] newArray(int size) {
            return new CameraLastSyncTime[size];
        }
    };

    /**
     * Both references are kept as given. A Calendar is mutable, so changes made to it through
     * getCalendar affect this object.
     */
    public CameraLastSyncTime(Date synchronizedAt, Calendar calendar) {
        this.synchronizedAt = synchronizedAt;
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    @Override
    public String toString() {
        return StringUtil.format("{synchronizedAt=%s, calendar=%s}", synchronizedAt, calendar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Calendar is serialized whole, so the receiver gets a separate deserialized Calendar
     * rather than the sender's instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.synchronizedAt);
        dest.writeSerializable(this.calendar);
    }

    /**
     * Reads in write order and casts each value, so the date must come before the calendar.
     */
    public CameraLastSyncTime(Parcel in) {
        this.synchronizedAt = (Date) in.readSerializable();
        this.calendar = (Calendar) in.readSerializable();
    }
}
