/*
 * Shows the details of one stadium, picked by the StadiumCity in the fragment arguments and looked
 * up in StadiumsMap. onCreate resolves stadiumInfo once. onCreateView fills the text and photo
 * views from it and wires two taps. Tapping the map area opens the location in a maps app or,
 * failing that, a maps web page. The map button broadcasts ACTION_SELECT_STADIUM_TAB with
 * BRAZIL_MAP, the same action MapFragment sends with a city.
 */
package com.dorbenex.football.worldcup.tab.home.stadiums;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.util.Consts;

import java.text.NumberFormat;
import java.util.Locale;

public class StadiumFragment extends SherlockFragment {

    private static final String TAG = "StadiumFragment";
    private static final boolean DEBUG = false;

    private StadiumsMap stadiumsMap;

    private StadiumsMap.StadiumCity stadiumCity;
    private StadiumInfo stadiumInfo;

    private Bundle argsBundle;

    public StadiumFragment() {
        stadiumsMap = StadiumsMap.getInstance();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the arguments must exist and hold, under PARAM_STADIUM_CITY, a StadiumCity
        // the map contains, because onCreateView uses stadiumInfo without a null check.
        argsBundle = getArguments();
        stadiumCity = (StadiumsMap.StadiumCity) argsBundle.getSerializable(Consts.PARAM_STADIUM_CITY);
        stadiumInfo = stadiumsMap.getStadiumsMap().get(stadiumCity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //initialization layout:
        View view = inflater.inflate(R.layout.stadiums_tab_stadium, null);

        View mapLayout = view.findViewById(R.id.mapLayout);

        TextView cityTV = (TextView) view.findViewById(R.id.cityTV);
        TextView stadiumTV = (TextView) view.findViewById(R.id.stadiumTV);
        TextView capacityTV = (TextView) view.findViewById(R.id.capacityTV);
        TextView typeTV = (TextView) view.findViewById(R.id.typeTV);
        TextView yearConstructedTV = (TextView) view.findViewById(R.id.yearConstructedTV);
        TextView timeZoneTV = (TextView) view.findViewById(R.id.timeZoneTV);
        TextView localizationTV = (TextView) view.findViewById(R.id.localizationTV);

        View brazilMapBtnLayout = view.findViewById(R.id.brazilMapBtnLayout);

        ImageView photo1IV = (ImageView) view.findViewById(R.id.photo1IV);
        ImageView photo2IV = (ImageView) view.findViewById(R.id.photo2IV);

        cityTV.setText(stadiumInfo.getCityName());
        stadiumTV.setText(stadiumInfo.getStadiumName());
        // Grouping follows the device locale, so 42374 shows as 42,374 in English and 42.374 in
        // German.
        capacityTV.setText(intWithThousandsSeparator(stadiumInfo.getCapacity()));
        yearConstructedTV.setText(String.valueOf(stadiumInfo.getYearConstructed()));

        if (stadiumInfo.getStadiumType() == StadiumType.NEW_STADIUM) {
            typeTV.setText(R.string.stadiums_new_stadium);
        } else {
            typeTV.setText(R.string.stadiums_renovated);
        }

        timeZoneTV.setText(stadiumInfo.getTimeZone());
        // Locale.ENGLISH keeps a dot as the decimal mark, so the comma between the two numbers
        // stays unambiguous; %f prints six decimals, so -3.1 and -60.0 become
        // -3.100000,-60.000000.
        localizationTV.setText(String.format(Locale.ENGLISH, "%f,%f",
                stadiumInfo.getGeoPositionData().getLatitude(),
                stadiumInfo.getGeoPositionData().getLongitude()));

        mapLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOnMap(stadiumInfo.getGeoPositionData());
            }
        });

        brazilMapBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends BRAZIL_MAP through the same action and extra that MapFragment uses for
                // cities.
                getSherlockActivity().sendBroadcast(new Intent(Consts.ACTION_SELECT_STADIUM_TAB)
                        .putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.BRAZIL_MAP));
            }
        });

        // Needs at least two image ids: index 0 fills the first photo and index 1 the second.
        photo1IV.setImageResource(stadiumInfo.getImgResIds()[0]);
        photo2IV.setImageResource(stadiumInfo.getImgResIds()[1]);

        return view;
    }

    /**
     * This method contains code to open Google Maps app or anything else relative to geographic position.
     *
     * @param geoPositionData data that is passed in form {@link GeoPositionData} class
     */
    private void openOnMap(GeoPositionData geoPositionData) {

        // Create geo URI with the stadium position and name as label
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)",
                geoPositionData.getLatitude(), geoPositionData.getLongitude(),
                Uri.encode(geoPositionData.getStadiumName()));

        // Uri.encode above escapes the stadium name, so spaces or parentheses in it cannot break
        // the label part of the geo query. Any exception while starting either intent is caught
        // below and ignored, so a failed launch leaves the screen as it was.
        try {
            // Try to open in, maybe Google Maps
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // resolveActivity returns null when no installed app handles the geo URI; checking
            // first picks the web fallback instead of letting startActivity fail.
            if (intent.resolveActivity(getSherlockActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {     // Open in maps website

                // The web fallback puts the same coordinates in both ll and q=loc:, with zoom 14
                // and map type m.
                uri = String.format(Locale.ENGLISH,
                        "http://maps.google.com/maps?t=m&z=14&ll=%f,%f&q=loc:%f,%f",
                        geoPositionData.getLatitude(), geoPositionData.getLongitude(),
                        geoPositionData.getLatitude(), geoPositionData.getLongitude());

                Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));

                startActivity(mapsIntent);
            }
        }
        catch (Exception e) {
        }

    }

    private String intWithThousandsSeparator(int number) {
        // getIntegerInstance uses the default locale, and an int passes through unchanged apart
        // from digit grouping.
        NumberFormat formatter = NumberFormat.getIntegerInstance();

        return formatter.format(number);
    }

}
