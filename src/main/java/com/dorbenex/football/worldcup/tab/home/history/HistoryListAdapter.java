/*
 * Binds a list of HistoricalResultEntry objects to a ListView, one row per tournament, using the
 * ViewHolder recycling pattern. getView inflates list_item_history only when no recycled row is
 * offered and caches the row's child views in a ViewHolder stored as the row tag. It then fills
 * the year, hosts, four teams and score texts from the entry. The optional second host and second
 * scores toggle their views' visibility, two bands of each row alternate colours by position, and
 * every row is disabled, so the list is display-only.
 */
package com.dorbenex.football.worldcup.tab.home.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.tab.home.history.model.DoubleScore;
import com.dorbenex.football.worldcup.tab.home.history.model.FlagTeam;
import com.dorbenex.football.worldcup.tab.home.history.model.FourTeams;
import com.dorbenex.football.worldcup.tab.home.history.model.HistoricalResultEntry;
import com.dorbenex.football.worldcup.tab.home.history.model.YearHost;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getView read it directly on every call, so any position
     * passed in must stay within its size.
     */
    private ArrayList<HistoricalResultEntry> resultList;
    private LayoutInflater inflater;

    public HistoryListAdapter(final Context context, final ArrayList<HistoricalResultEntry> resultList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resultList = resultList;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(final int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, which stays stable only while the list order is fixed.
        return position;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Every row reports itself disabled, so rows do not respond to taps or show a selection
        // highlight.
        return false;
    }

    @Override
    public View getView(final int position, View row, final ViewGroup parent) {

        final HistoricalResultEntry resultEntry = resultList.get(position);
        final ViewHolder viewHolder;

        // ListView passes in a previously built row for reuse when one is available. Only a null
        // row triggers inflation and the findViewById lookups, so these run once per created row
        // rather than on every bind.
        if (row == null) {
            // Inflating against parent with attachToRoot false gives the row layout params from
            // the parent without adding it, because ListView attaches rows itself.
            row = inflater.inflate(R.layout.list_item_history, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.year = (TextView) row.findViewById(R.id.year);
            viewHolder.hostFlag1IV = (ImageView) row.findViewById(R.id.flagHost);
            viewHolder.hostName1TV = (TextView) row.findViewById(R.id.hostNameTV);
            viewHolder.hostFlag2IV = (ImageView) row.findViewById(R.id.flagHost2);
            viewHolder.hostName2TV = (TextView) row.findViewById(R.id.hostName2TV);
            viewHolder.teamFlag1IV = (ImageView) row.findViewById(R.id.flagTeam1);
            viewHolder.teamName1TV = (TextView) row.findViewById(R.id.teamName1TV);
            viewHolder.teamFlag2IV = (ImageView) row.findViewById(R.id.flagTeam2);
            viewHolder.teamName2TV = (TextView) row.findViewById(R.id.teamName2TV);
            viewHolder.teamFlag3IV = (ImageView) row.findViewById(R.id.flagTeam3);
            viewHolder.teamName3TV = (TextView) row.findViewById(R.id.teamName3TV);
            viewHolder.teamFlag4IV = (ImageView) row.findViewById(R.id.flagTeam4);
            viewHolder.teamName4TV = (TextView) row.findViewById(R.id.teamName4TV);
            viewHolder.score1_12TV = (TextView) row.findViewById(R.id.score_12);
            viewHolder.score2_12TV = (TextView) row.findViewById(R.id.score2_12);
            viewHolder.score1_34TV = (TextView) row.findViewById(R.id.score_34);
            viewHolder.score2_34TV = (TextView) row.findViewById(R.id.score2_34);
            viewHolder.lineOne = row.findViewById(R.id.lineOneLayout);
            viewHolder.lineThree = row.findViewById(R.id.lineThreeLayout);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) row.getTag();
        }

        final YearHost yearHost = resultEntry.getYearHost();
        viewHolder.year.setText(String.valueOf(yearHost.getYear()));
        viewHolder.hostFlag1IV.setImageResource(yearHost.getHost().getFlag());
        viewHolder.hostName1TV.setText(yearHost.getHost().getTeam());

        // Visibility is set in both branches because a recycled row may carry a previous entry's
        // state. A row that last showed the two-host 2002 entry would otherwise keep its second
        // host visible for a single-host year.
        if (yearHost.getHost2() != null) {
            viewHolder.hostFlag2IV.setVisibility(View.VISIBLE);
            viewHolder.hostName2TV.setVisibility(View.VISIBLE);
            viewHolder.hostFlag2IV.setImageResource(yearHost.getHost2().getFlag());
            viewHolder.hostName2TV.setText(yearHost.getHost2().getTeam());
        } else {
            viewHolder.hostFlag2IV.setVisibility(View.GONE);
            viewHolder.hostName2TV.setVisibility(View.GONE);
        }

        {
            final FourTeams fourTeams = resultEntry.getFourTeams();
            FlagTeam flagTeam = fourTeams.getFirst();
            viewHolder.teamFlag1IV.setImageResource(flagTeam.getFlag());
            viewHolder.teamName1TV.setText(flagTeam.getTeam());

            flagTeam = fourTeams.getSecond();
            viewHolder.teamFlag2IV.setImageResource(flagTeam.getFlag());
            viewHolder.teamName2TV.setText(flagTeam.getTeam());

            flagTeam = fourTeams.getThird();
            viewHolder.teamFlag3IV.setImageResource(flagTeam.getFlag());
            viewHolder.teamName3TV.setText(flagTeam.getTeam());

            flagTeam = fourTeams.getFourth();
            viewHolder.teamFlag4IV.setImageResource(flagTeam.getFlag());
            viewHolder.teamName4TV.setText(flagTeam.getTeam());
        }

        final DoubleScore doubleScore = resultEntry.getDoubleScore();
        viewHolder.score1_12TV.setText(doubleScore.getScore_12());

        // The same reset rule applies to each second score view: it is shown and filled only when
        // the entry supplies a non-null text, and set to GONE otherwise so it takes no space.
        if (doubleScore.getScore2_12() != null) {
            viewHolder.score2_12TV.setVisibility(View.VISIBLE);
            viewHolder.score2_12TV.setText(doubleScore.getScore2_12());
        } else {
            viewHolder.score2_12TV.setVisibility(View.GONE);
        }

        viewHolder.score1_34TV.setText(doubleScore.getScore_34());

        if (doubleScore.getScore2_34() != null) {
            viewHolder.score2_34TV.setVisibility(View.VISIBLE);
            viewHolder.score2_34TV.setText(doubleScore.getScore2_34());
        } else {
            viewHolder.score2_34TV.setVisibility(View.GONE);
        }

        // Alternating colours follow the adapter position, which excludes the header view.
        // Position 0 (the 2010 entry) gets green bands, position 1 yellow, and position 2 green
        // again.
        if (position % 2 == 0) {
            viewHolder.lineOne.setBackgroundResource(R.color.green);
            viewHolder.lineThree.setBackgroundResource(R.color.light_green);
        } else {
            viewHolder.lineOne.setBackgroundResource(R.color.yellow);
            viewHolder.lineThree.setBackgroundResource(R.color.light_yellow);
        }

        return row;
    }

    /**
     * Caches one row's child views so binding avoids repeated findViewById calls; there is one
     * instance per inflated row, kept in the row's tag.
     */
    private class ViewHolder {
        public TextView year;
        public ImageView hostFlag1IV;
        public TextView hostName1TV;
        public ImageView hostFlag2IV;
        public TextView hostName2TV;
        public ImageView teamFlag1IV;
        public TextView teamName1TV;
        public ImageView teamFlag2IV;
        public TextView teamName2TV;
        public ImageView teamFlag3IV;
        public TextView teamName3TV;
        public ImageView teamFlag4IV;
        public TextView teamName4TV;
        public TextView score1_12TV;
        public TextView score2_12TV;
        public TextView score1_34TV;
        public TextView score2_34TV;
        public View lineOne;
        public View lineThree;
    }
}
