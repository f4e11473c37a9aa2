/*
 * Replacement for the weather library's place model (the library itself cannot be had): one
 * stored or searched place. One field per value: key is the place's lookup key, nickname marks
 * the home row with "home", index is its page.
 */
package com.neildevapp.weatherlib.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationModel implements Parcelable {

    public String key;
    public String nickname;
    public String name;
    public String displayName;
    public String timezone;
    public double latitude;
    public double longitude;
    public int index;
    public boolean selected;

    public LocationModel() {
    }

    protected LocationModel(Parcel in) {
        key = in.readString();
        nickname = in.readString();
        name = in.readString();
        displayName = in.readString();
        timezone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        index = in.readInt();
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(nickname);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(timezone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(index);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };
}
