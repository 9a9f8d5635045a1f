package com.dorbenex.football.worldcup.tab.home.stadiums;

/**
 * A stadium's place on the map, with its name as the map's label.
 */
public class GeoPositionData {

    private String stadiumName;
    private double latitude;
    private double longitude;

    /**
     * Latitude comes before longitude; both are doubles, so a swap still compiles.
     */
    public GeoPositionData(String stadiumName, double latitude, double longitude) {
        this.stadiumName = stadiumName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
