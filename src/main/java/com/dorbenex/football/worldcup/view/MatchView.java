/*
 * Builds or refills one list row for a match, showing teams with flags or placeholders, the score
 * lines or a preview prompt, the date, the match number, the round label and the venue. The
 * constructor does all the work: with no recycled view it inflates the layout and caches the child
 * views in a ViewHolder stored as the row's tag; otherwise it reads that holder back from the tag.
 * Colours depend on whether the match has scores, whether the previous stage was played and
 * whether the row position is even. Callers take the finished row from getView.
 */
package com.dorbenex.football.worldcup.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;
import com.dorbenex.football.worldcup.matchdetails.MatchDetailsActivity;
import com.dorbenex.football.worldcup.util.Consts;

public class MatchView {

  private static final String TAG = "MatchView";

  private static final boolean DEBUG = false;

  private View listRow;

  /**
   * Singleton lookup that turns a team name into a TeamObject holding the string and flag drawable
   * resource ids used below.
   */
  private ObjectMaps objectMaps = ObjectMaps.getInstance();

  /**
   * Caches the child views so a recycled row skips the findViewById calls; it lives only as the
   * row's tag.
   */
  private class ViewHolder {
    public View topLine;
    public TextView teamName1TV;
    public TextView teamName2TV;
    public ImageView teamFlag1IV;
    public ImageView teamFlag2IV;

    public TextView halfTimeScoreTV;
    public TextView finalTimeScoreTV;

    public TextView aetTV;

    public TextView matchDateTV;
    public TextView matchNumberTV;

    public TextView roundNameTV;
    public TextView venueTV;
  }

  /**
   * A non-null convertView must be a row built by this constructor, because its tag is cast to
   * ViewHolder. The position picks the alternating background, and previousStagePlayed picks the
   * strong or light top-line colour.
   */
  public MatchView(MatchWrapper matchWrapper, View convertView, LayoutInflater inflater, final Resources r,
                   DateFunctions df, final Context context, int position, boolean previousStagePlayed) {
    Match match = matchWrapper.getMatch();
    // Copied into a final local so the click listener can still read it after the constructor
    // returns.
    final long matchId = match.getId();

    ViewHolder viewHolder;

    this.listRow = convertView;
    if (listRow == null) {
      listRow = inflater.inflate(R.layout.tab_match_list_item, null);
      viewHolder = new ViewHolder();

      viewHolder.topLine = listRow.findViewById(R.id.topLine);

      viewHolder.teamName1TV = (TextView) listRow.findViewById(R.id.teamName1TV);
      viewHolder.teamName2TV = (TextView) listRow.findViewById(R.id.teamName2TV);

      viewHolder.teamFlag1IV = (ImageView) listRow.findViewById(R.id.teamFlag1IV);
      viewHolder.teamFlag2IV = (ImageView) listRow.findViewById(R.id.teamFlag2IV);

      viewHolder.halfTimeScoreTV = (TextView) listRow.findViewById(R.id.halfTimeScoreTV);
      viewHolder.finalTimeScoreTV = (TextView) listRow.findViewById(R.id.finalTimeScoreTV);

      viewHolder.aetTV = (TextView) listRow.findViewById(R.id.aetTV);

      viewHolder.matchDateTV = (TextView) listRow.findViewById(R.id.matchDateTV);
      viewHolder.matchNumberTV = (TextView) listRow.findViewById(R.id.matchNumberTV);
      viewHolder.roundNameTV = (TextView) listRow.findViewById(R.id.roundNameTV);
      viewHolder.venueTV = (TextView) listRow.findViewById(R.id.venueTV);

      listRow.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) listRow.getTag();
    }

    // Setting all values in listRow
    Team team1 = matchWrapper.getTeam1();
    // Every view is written in both branches because a recycled row still shows the previous
    // match; an unknown team gets the ball drawable and its symbolic name, or an empty string to
    // clear old text.
    if (team1 == null) {
      viewHolder.teamFlag1IV.setImageResource(R.drawable.f_ball);
      if (match.getSymbolicTeam1() != null) {
        viewHolder.teamName1TV.setText(match.getSymbolicTeam1());
      } else {
        viewHolder.teamName1TV.setText("");
      }
    } else {
      // The same TeamObject supplies both the display name resource and the flag drawable.
      TeamObject team1Object = objectMaps.getTeamObject(team1.getName());
      int team1StringResId = team1Object.getNameResId();
      viewHolder.teamName1TV.setText(r.getString(team1StringResId));
      int team1DrawableResId = team1Object.getDrawableResId();

      viewHolder.teamFlag1IV.setImageResource(team1DrawableResId);
    }

    Team team2 = matchWrapper.getTeam2();
    if (team2 == null) {
      viewHolder.teamFlag2IV.setImageResource(R.drawable.f_ball);
      if (match.getSymbolicTeam2() != null) {
        viewHolder.teamName2TV.setText(match.getSymbolicTeam2());
      } else {
        viewHolder.teamName2TV.setText("");
      }
    } else {
      TeamObject team2Object = objectMaps.getTeamObject(team2.getName());
      int team2StringResId = team2Object.getNameResId();
      viewHolder.teamName2TV.setText(r.getString(team2StringResId));

      int team2DrawableResId = team2Object.getDrawableResId();
      viewHolder.teamFlag2IV.setImageResource(team2DrawableResId);
    }

    // Hidden first so a recycled row never keeps the marker; only the extra-time branch shows it
    // again.
    viewHolder.aetTV.setVisibility(View.GONE);
    if (match.hasScores()) {
      if (previousStagePlayed) {
        viewHolder.topLine.setBackgroundResource(R.color.yellow);
      } else {
        viewHolder.topLine.setBackgroundResource(R.color.light_yellow);
      }

      String halfTimeString = "";
      String finalTimeString = "";

      // Reset here because the preview branch below switches this view to red at 18dip.
      viewHolder.halfTimeScoreTV.setTextColor(r.getColor(R.color.black));
      viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

      // Examples of the text built: after extra time with a 4:3 shootout and 1:1 final, the lines
      // are "4 : 3" plus the history_p string, and "1:1". After extra time with half time 0:1 and
      // regulation 1:1, they are "(0:1, 1:1)" and the final score. Without extra time, they are "(
      // 1 : 0 )" and "2 : 1".
      if (match.isExtraTimePlayed()) {
        if (match.getPenaltyShootoutScore() != null) {
          String p = r.getString(R.string.history_p);
          halfTimeString = match.getPenaltyShootoutScore().getTeam1() + " : " +
              match.getPenaltyShootoutScore().getTeam2() + p;
          finalTimeString = match.getFinalScore().getTeam1() + ":" + match.getFinalScore().getTeam2();
        } else {
          halfTimeString = "(" + match.getHalfTimeScore().getTeam1() + ":" + match.getHalfTimeScore().getTeam2() + ", "
              + match.getRegulationTimeScore().getTeam1() + ":" + match.getRegulationTimeScore().getTeam2() + ")";
          finalTimeString = match.getFinalScore().getTeam1() + ":" + match.getFinalScore().getTeam2();
        }
        viewHolder.aetTV.setVisibility(View.VISIBLE);
      } else {
        halfTimeString = "( " + match.getHalfTimeScore().getTeam1() + " : " + match.getHalfTimeScore().getTeam2()
            + " )";
        finalTimeString = match.getFinalScore().getTeam1() + " : " + match.getFinalScore().getTeam2();
      }
      viewHolder.halfTimeScoreTV.setText(halfTimeString);
      viewHolder.finalTimeScoreTV.setText(finalTimeString);

      // Even positions 0, 2, 4 get the light yellow background and odd ones white, giving striped
      // rows.
      if (position % 2 == 0) {
        listRow.setBackgroundResource(R.drawable.clickable_light_yellow_to_yellow);
      } else {
        listRow.setBackgroundResource(R.drawable.clickable_white_to_yellow);
      }
    } else {
      if (previousStagePlayed) {
        viewHolder.topLine.setBackgroundResource(R.color.green);
      } else {
        viewHolder.topLine.setBackgroundResource(R.color.light_green);
      }

      // With no scores, dashes fill both lines; when details are available, the half-time line
      // instead shows the preview string in red at the larger size.
      if (!match.areDetailsAvailable()) {
        viewHolder.halfTimeScoreTV.setText("( - : - )");
        viewHolder.halfTimeScoreTV.setTextColor(r.getColor(R.color.black));
        viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        viewHolder.finalTimeScoreTV.setText("- : -");
      } else {
        viewHolder.halfTimeScoreTV.setText(R.string.match_details_preview);
        viewHolder.halfTimeScoreTV.setTextColor(r.getColor(R.color.red));
        viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        viewHolder.finalTimeScoreTV.setText("- : -");
      }

      if (position % 2 == 0) {
        listRow.setBackgroundResource(R.drawable.clickable_light_green_to_green);
      } else {
        listRow.setBackgroundResource(R.drawable.clickable_white_to_green);
      }
    }

    viewHolder.matchDateTV.setText(df.convert(match.getDateTime()));

    if (match.getName() != null) {
      String no = r.getString(R.string.tab_content_match_no);
      viewHolder.matchNumberTV.setText(no + " " + match.getName());
    } else {
      viewHolder.matchNumberTV.setText("");
    }

    // The group is only read for group-stage rounds.
    viewHolder.roundNameTV.setText(getRoundName(matchWrapper.getRound(), matchWrapper.getGroup(), r));

    if (match.getVenue() != null) {
      viewHolder.venueTV.setText(match.getVenue());
    } else {
      viewHolder.venueTV.setText("");
    }

    // A new listener is set on every bind, so a recycled row opens the details screen for its
    // current match id.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, MatchDetailsActivity.class);
        intent.putExtra(Consts.PARAM_MATCH_ID, matchId);
        context.startActivity(intent);
      }
    };
    listRow.setOnClickListener(clickListener);
  }

  /**
   * Compares the round by key names against each tournament round in turn and returns the first
   * matching label. For the group stage, the group name is appended after a space. A round that
   * matches none of them gives an empty string, so the label view is cleared. The group must be
   * non-null whenever the round is the group-stage round.
   */
  private String getRoundName(Round round, Group group, Resources r) {
    String roundName = "";

    if (round.isEqualByKeyNames(TournamentProperRoundConsts.groupSubstageRound())) {
      roundName = r.getString(R.string.tab_content_group) + " " + group.getName();
    } else if (round.isEqualByKeyNames(TournamentProperRoundConsts.roundOf16())) {
      roundName = r.getString(R.string.tab_content_round_round_of_16_matches);
    } else if (round.isEqualByKeyNames(TournamentProperRoundConsts.quarterFinalsRound())) {
      roundName = r.getString(R.string.tab_content_round_quarter_finals);
    } else if (round.isEqualByKeyNames(TournamentProperRoundConsts.semiFinalsRound())) {
      roundName = r.getString(R.string.tab_content_round_semi_finals);
    } else if (round.isEqualByKeyNames(TournamentProperRoundConsts.thirdPlaceRound())) {
      roundName = r.getString(R.string.tab_content_round_third_place);
    } else if (round.isEqualByKeyNames(TournamentProperRoundConsts.finalRound())) {
      roundName = r.getString(R.string.tab_content_round_final);
    }

    return roundName;
  }


  /**
   * Returns either the recycled row or the newly inflated one, already filled in and clickable.
   */
  public View getView() {
    return listRow;
  }

}
