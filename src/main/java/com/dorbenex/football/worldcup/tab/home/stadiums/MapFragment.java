/*
 * Shows a map image and turns a tap into a broadcast naming the host city whose area was hit.
 * MapImageView reports each click as x and y fractions of its width and height. The listener tests
 * these against fixed rectangles from top to bottom and stops at the first match, so if areas
 * overlapped the earlier city would win. On a match it broadcasts ACTION_SELECT_STADIUM_TAB with
 * that StadiumCity as an extra. The nested Rectangle holds one area's bounds and is reused for
 * every test.
 */
package com.dorbenex.football.worldcup.tab.home.stadiums;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.util.Consts;

public class MapFragment extends SherlockFragment {

    private static final String TAG = "MapFragment";
    private static final boolean DEBUG = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //initialization layout:
        View mainLayout = inflater.inflate(R.layout.stadiums_tab_map, null);
        MapImageView brazilMapIV = (MapImageView) mainLayout.findViewById(R.id.brazilMapIV);

        brazilMapIV.setOnClickWithPositionListener(new MapImageView.OnClickWithPositionListener() {

            @Override
            public void onClick(View v, float x, float y) {
                // One Rectangle serves every test: each withCoordinates call overwrites its bounds
                // and returns it, so each isInRectangle call sees only the bounds set just before
                // it.
                Rectangle rectangle = new Rectangle();
                // The intent is built on every tap but sent only when a rectangle matches, so a
                // tap outside all areas sends nothing.
                Intent intent = new Intent(Consts.ACTION_SELECT_STADIUM_TAB);

                // click position is given as fraction of map width and height
                if (rectangle.withCoordinates(0.10373945f, 0.18875f, 0.37273824f, 0.26f)
                        .isInRectangle(x, y))
                {
                    // For example, a tap at (0.2, 0.2) has 0.10373945 < 0.2 < 0.37273824 and
                    // 0.18875 < 0.2 < 0.26, so the first test matches and MANAUS is sent.
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.MANAUS);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.5958987f, 0.18f, 0.9215923f, 0.25875f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.FORTALEZA);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.5066345f, 0.2725f, 0.6731001f, 0.34f)
                        .isInRectangle(x, y) ||
                        rectangle.withCoordinates(0.6731001f, 0.265f, 0.71893847f, 0.315f)
                                .isInRectangle(x, y))
                {
                    // NATAL joins two rectangles with ||. They share the edge x = 0.6731001, and
                    // because the test is strict, a tap exactly on that edge fails both.
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.NATAL);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.721351f, 0.31875f, 0.893848f, 0.3875f)
                        .isInRectangle(x, y) ||
                        rectangle.withCoordinates(0.6779252f, 0.33125f, 0.721351f, 0.3875f)
                                .isInRectangle(x, y))
                {
                    // RECIFE also spans two rectangles, which share the edge x = 0.721351.
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.RECIFE);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.59348613f, 0.44625f, 0.90591073f, 0.515f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.SALVADOR);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.03256936f, 0.51625f, 0.26176116f, 0.58625f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.CUIABA);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.3872135f, 0.5225f, 0.6453558f, 0.59125f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.BRASILIA);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.084439084f, 0.61625f, 0.52955365f, 0.685f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.BELO_HORIZONTE);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.49698433f, 0.69f, 0.9083233f, 0.7575f)
                        .isInRectangle(x, y))
                {
                    // A tap at (0.5, 0.72) lies right of SAO_PAULO's area, which needs x <
                    // 0.46562123, and inside this one, so RIO_DE_JANEIRO is sent.
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.RIO_DE_JANEIRO);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.14837153f, 0.71125f, 0.46562123f, 0.78625f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.SAO_PAULO);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.36308807f, 0.78875f, 0.63570565f, 0.86375f)
                        .isInRectangle(x, y))
                {
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.CURITIBA);
                    getSherlockActivity().sendBroadcast(intent);
                } else if (rectangle.withCoordinates(0.30639324f, 0.8975f, 0.71170086f, 0.965f)
                        .isInRectangle(x, y))
                {
                    // This is the last test, so taps in gaps between rectangles or beyond y =
                    // 0.965 fall through and send no broadcast.
                    intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.PORTO_ALEGRE);
                    getSherlockActivity().sendBroadcast(intent);
                }
            }
        });

        return mainLayout;
    }

    /**
     * Private inner class representing rectangle on map, can represents some area on map.
     */
    private static class Rectangle {
        /**
         * x1 and y1 are the lower bounds and x2 and y2 the upper ones, as fractions; if a lower
         * bound is not below its upper bound, no point can match.
         */
        private float x1, y1;
        private float x2, y2;

        /**
         * Returns this, so setting the bounds and testing a point chain into one expression.
         */
        public Rectangle withCoordinates(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;

            return this;
        }

        public boolean isInRectangle(float clickX, float clickY) {
            // The comparisons are strict, so points on the border are outside: a clickX equal to
            // x1 or x2 returns false.
            if (clickX > x1 && clickY > y1 && clickX < x2 && clickY < y2) {
                return true;
            }

            return false;
        }
    }
}
