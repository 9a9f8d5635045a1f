/*
 * Holds one stadium's details and can travel in a Parcel or be sorted by city name. The public
 * constructor builds geoPositionData from the stadium name and coordinates. A Parcel is read back
 * by position, so writeToParcel and the private Parcel constructor must handle fields in the same
 * order.
 */
package com.dorbenex.football.worldcup.tab.home.stadiums;

import android.os.Parcel;
import android.os.Parcelable;

public class StadiumInfo implements Parcelable, Comparable<StadiumInfo> {

    private StadiumsMap.StadiumCity stadiumCity;

    private String cityName;
    private String stadiumName;

    private int capacity;
    private int yearConstructed;

    private GeoPositionData geoPositionData;

    private String timeZone;

    private StadiumType stadiumType;

    /**
     * Photo resource ids; StadiumFragment reads indexes 0 and 1, and the Parcel constructor reads
     * back exactly two.
     */
    private int[] imgResIds;

    public StadiumInfo(StadiumsMap.StadiumCity stadiumCity, String cityName,
                       String stadiumName, int capacity, int yearConstructed,
                       double latitude, double longitude,
                       String timeZone, StadiumType stadiumType, int[] imgResIds) {
        this.stadiumCity = stadiumCity;
        this.cityName = cityName;
        this.stadiumName = stadiumName;

        this.capacity = capacity;
        this.yearConstructed = yearConstructed;

        // stadiumName doubles as the geo label, which openOnMap shows as the pin name.
        this.geoPositionData = new GeoPositionData(stadiumName, latitude, longitude);

        this.timeZone = timeZone;

        this.stadiumType = stadiumType;

        this.imgResIds = imgResIds;
    }

    public StadiumsMap.StadiumCity getStadiumCity() {
        return stadiumCity;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getYearConstructed() {
        return yearConstructed;
    }

    public GeoPositionData getGeoPositionData() {
        return geoPositionData;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public StadiumType getStadiumType() {
        return stadiumType;
    }

    public int[] getImgResIds() {
        return imgResIds;
    }

    @Override
    public int compareTo(StadiumInfo another) {
        // Plain String.compareTo is case-sensitive and not locale-aware, so among ASCII letters
        // any uppercase-initial city sorts before a lowercase-initial one.
        return this.cityName.compareTo(another.getCityName());
    }

    //------------------------------------------------- For Parcelable Usage
    public static final Parcelable.Creator<StadiumInfo> CREATOR = new Parcelable.Creator<StadiumInfo>() {

        @Override
        public StadiumInfo createFromParcel(Parcel in) {
            return new StadiumInfo(in);
        }

        @Override
        public StadiumInfo[] newArray(int size) {
            return new StadiumInfo[size];
        }
    };

    private StadiumInfo(Parcel in) {
        cityName = in.readString();
        stadiumName = in.readString();

        capacity = in.readInt();
        yearConstructed = in.readInt();

        // The three reads follow writeToParcel's name, latitude, longitude order; Java evaluates
        // arguments left to right, so each value lands in the right parameter.
        geoPositionData = new GeoPositionData(in.readString(), in.readDouble(), in.readDouble());

        timeZone = in.readString();

        // The type round-trips by name: toString on this enum gives the constant's name, and
        // valueOf turns it back into the constant.
        stadiumType = StadiumType.valueOf(in.readString());

        // readIntArray needs the array length to equal the written length, so this expects the
        // written imgResIds to have held exactly two ids.
        imgResIds = new int[2];
        in.readIntArray(imgResIds);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(stadiumName);

        dest.writeInt(capacity);
        dest.writeInt(yearConstructed);

        dest.writeString(geoPositionData.getStadiumName());
        dest.writeDouble(geoPositionData.getLatitude());
        dest.writeDouble(geoPositionData.getLongitude());

        dest.writeString(timeZone);

        dest.writeString(stadiumType.toString());

        dest.writeIntArray(imgResIds);
    }

    //------------------------------------------------- END For Parcelable Usage
}
