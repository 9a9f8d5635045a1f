/*
 * Builds the match details screen from a MatchDetailsModel, creating most of its Android views in
 * code. The constructor finds the inflated views and records the orientation. Each setData call
 * then chooses which of the main, loading and info layouts are shown and fills the header with
 * teams, score and date through fillMatchInfo. When details exist, it clears and rebuilds the
 * goals, lineups, substitutes, cards and substitutions sections through fillDetailsInfo. Every
 * section row is split into a left half for team one and a right half for team two, and icons and
 * times are placed by the player's column. In portrait, names are shortened, and a lineup player's
 * events wrap to a second line from the third event onward.
 */
package com.dorbenex.football.worldcup.matchdetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.football.common.service.model.basic.Score;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.CardType;
import com.dorbenex.football.common.service.model.basic.match.EventTime;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.GoalType;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.model.MatchPlayerSingleRow;
import com.dorbenex.football.worldcup.data.model.MatchPlayerWithPosition;
import com.dorbenex.football.worldcup.data.model.MatchPlayerWithPosition.PlayerColumn;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.List;

/**
 * Keeps only the model from the last setData call and a refresh counter. Every section is rebuilt
 * from scratch on each successful call, so setData can be called again with fresh data for the
 * same match.
 */
public class MatchDetailsViewHolder {

	private static final String TAG = "MatchDetailsViewHolder";
	private static final boolean DEBUG = false;

	private Context context;
	private View view;
	private Resources resources;
	private SharedPreferences sharedPreferences;

	// views reference
	private LinearLayout cannotDownloadLayout;
	private LinearLayout loadingBarLayout;
	private LinearLayout mainLayout;

	private TextView teamName1TV;
	private TextView teamName2TV;
	private ImageView teamFlag1IV;
	private ImageView teamFlag2IV;

	private TextView matchDateTV;
	private TextView halfTimeScoreTV;
	private TextView finalTimeScoreTV;
	private TextView aetTV;

	// details views
	private LinearLayout goalsRoot;
	private LinearLayout lineUpRoot;
	private LinearLayout substitutesRoot;
	private LinearLayout cardsRoot;
	private LinearLayout substitutionsRoot;
	private TextView infoTV;

	// colors
	private int blackColor;
	/**
	 * Resolved once in the constructor from the grey colour resource and used only for bib
	 * numbers, so the numbers stand apart from the black player names.
	 */
	private int bibNumberColor;

	// font sizes (DP)
	private int goalPlayerTextSize = 15;
	private int goalTimeSize = 13;
	/**
	 * Every size here is applied with COMPLEX_UNIT_DIP. playerTextSize serves names in lineup,
	 * substitute, card and substitution rows. timeSize serves event times in those rows and in the
	 * icon lines under lineup names. The two goal sizes are slightly larger and used only by goal
	 * rows.
	 */
	private int playerTextSize = 14;
	private int timeSize = 12;

	private MatchDetailsModel model;
	/**
	 * The shared instance is used to turn a team's name into its name string and flag drawable
	 * resource ids.
	 */
	private ObjectMaps objectMaps = ObjectMaps.getInstance();
	private DateFunctions dateFunctions;
	/**
	 * Set once in the constructor and never updated. It decides whether names are shortened and
	 * whether a player's events may wrap onto a second line.
	 */
	private boolean landscape;
	/**
	 * Counts how many times the details sections have been filled by this holder. setData uses it
	 * to tell the first render, which shows no toast, from later refreshes, which do.
	 */
	private int counter = 0;

	/**
	 * Order matters: resources must be read before the colours are resolved, and
	 * generateReferences must run before setData, because every view field it fills is
	 * dereferenced there without a null check.
	 */
	public MatchDetailsViewHolder(View view, Context context, DateFunctions dateFunctions) {
		this.view = view;
		this.context = context;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		resources = context.getResources();
		this.dateFunctions = dateFunctions;

		this.blackColor = resources.getColor(R.color.black);
		this.bibNumberColor = resources.getColor(R.color.grey);

		generateReferences();

		// The orientation is read once from the current configuration. A holder created in
		// portrait keeps shortening names and wrapping icons until a new holder is built.
		Configuration config = resources.getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscape = true;
		} else {
			landscape = false;
		}
	}

	/**
	 * Entry point for each model update. It stores the model, switches the visible layouts, fills
	 * the header, then shows either an info message or the rebuilt detail sections. It may also
	 * show the one-time refresh tip and a "new details refreshed" toast.
	 */
	public void setData(MatchDetailsModel model) {
		this.model = model;
		// With no usable model, the main, loading and info layouts are all hidden, leaving nothing
		// of the match visible. The model field is still overwritten, including with null.
		if (model == null || !model.hasData()) {
			mainLayout.setVisibility(View.GONE);
			loadingBarLayout.setVisibility(View.GONE);
			cannotDownloadLayout.setVisibility(View.GONE);
			return;
		}

		// clean data
		goalsRoot.removeAllViews();
		lineUpRoot.removeAllViews();
		substitutesRoot.removeAllViews();
		cardsRoot.removeAllViews();
		substitutionsRoot.removeAllViews();

		loadingBarLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
		// Any exception thrown while filling the header is caught and dropped. The status branch
		// below still runs, so the info message or the detail sections appear even if the header
		// is only partly set.
		try {
			fillMatchInfo();
		} catch (Exception e) {
			// do nothing
		}

		// On a download error the main layout stays visible with whatever header was filled, and
		// the info layout shows the cannot-download message over it.
		if (model.isError()) {
			cannotDownloadLayout.setVisibility(View.VISIBLE);
			infoTV.setText(R.string.match_details_info_cannot_download_data);

			// The preference defaults to true, so the tip appears the first time this path runs.
			// showTip then stores false, and the tip is not shown again for these preferences.
			if (sharedPreferences.getBoolean(Consts.PREFS_MATCH_DETAILS_TIP, true)) {
				showTip();
			}
		} else {
			// Three outcomes when there is no error: the match has no details at all; details
			// exist and at least one is present, so the sections are built; or details are
			// available but empty, so the no-information message is shown.
			if (!model.areDetailsAvailable()) {
				cannotDownloadLayout.setVisibility(View.VISIBLE);
				infoTV.setText(R.string.match_details_info_match_has_no_details);
			} else {
				if (model.hasAnyDetails()) {
					cannotDownloadLayout.setVisibility(View.GONE);
					fillDetailsInfo();

					// Example: the first successful render finds counter at 0, shows no toast and
					// sets it to 1. A later refresh on the same holder finds 1, shows the toast
					// and sets it to 2.
					if (counter > 0) {
						Toast toast = Toast.makeText(context, resources.getString(R.string.match_details_info_new_details_refreshed),
								Toast.LENGTH_SHORT);
						toast.show();
					}
					counter++;
				} else {
					cannotDownloadLayout.setVisibility(View.VISIBLE);
					infoTV.setText(R.string.match_details_info_no_information_available);
				}

				// The tip is offered here for both the filled and the no-information outcomes. It
				// is not offered for the has-no-details message above.
				if (sharedPreferences.getBoolean(Consts.PREFS_MATCH_DETAILS_TIP, true)) {
					showTip();
				}
			}
		}
	}

	/**
	 * Shows the refresh tip as a long toast and turns its preference off. commit writes the change
	 * synchronously before returning, so the flag is already false if setData runs again straight
	 * away.
	 */
	private void showTip() {
		Toast toast = Toast.makeText(context, resources.getString(R.string.match_details_info_tip_refresh), Toast.LENGTH_LONG);
		toast.show();

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(Consts.PREFS_MATCH_DETAILS_TIP, false);
		editor.commit();
	}

	/**
	 * Looks up every view this class fills and casts each one to the type the layout is expected
	 * to use. A view of another type would throw ClassCastException here at construction. Note
	 * that the lineup container uses the id lineupRoot.
	 */
	private void generateReferences() {

		teamName1TV = (TextView) view.findViewById(R.id.teamName1TV);
		teamName2TV = (TextView) view.findViewById(R.id.teamName2TV);
		teamFlag1IV = (ImageView) view.findViewById(R.id.teamFlag1IV);
		teamFlag2IV = (ImageView) view.findViewById(R.id.teamFlag2IV);

		halfTimeScoreTV = (TextView) view.findViewById(R.id.halfTimeScoreTV);
		finalTimeScoreTV = (TextView) view.findViewById(R.id.finalTimeScoreTV);
		aetTV = (TextView) view.findViewById(R.id.aetTV);
		matchDateTV = (TextView) view.findViewById(R.id.matchDateTV);

		goalsRoot = (LinearLayout) view.findViewById(R.id.goalsRoot);
		lineUpRoot = (LinearLayout) view.findViewById(R.id.lineupRoot);
		substitutesRoot = (LinearLayout) view.findViewById(R.id.substitutesRoot);
		cardsRoot = (LinearLayout) view.findViewById(R.id.cardsRoot);
		substitutionsRoot = (LinearLayout) view.findViewById(R.id.substitutionsRoot);

		loadingBarLayout = (LinearLayout) view.findViewById(R.id.loadingBarLayout);
		cannotDownloadLayout = (LinearLayout) view.findViewById(R.id.cannotDownloadLayout);
		mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);

		infoTV = (TextView) view.findViewById(R.id.infoTV);
	}

	/**
	 * Fills the two team headers, the score pair and the match date from the model. It assumes
	 * model.getMatch() is non-null whenever a team is missing or scores are read, and setData
	 * catches anything it throws.
	 */
	private void fillMatchInfo() {
		// team 1
		Team team1 = model.getTeam1();

		// A team that is not yet known has no flag. The flag is cleared to transparent, and the
		// name view shows the match's symbolic label at 22dip instead of the 16dip used for real
		// team names, or an empty string when there is no label.
		if (team1 == null) {
			teamFlag1IV.setImageResource(android.R.color.transparent);
			teamName1TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			if (model.getMatch().getSymbolicTeam1() != null) {
				teamName1TV.setText(model.getMatch().getSymbolicTeam1());
			} else {
				teamName1TV.setText("");
			}
		} else {
			// The team's name is the key into ObjectMaps. Both the displayed name and the flag
			// come from the resource ids it returns. Team two below follows the same steps.
			TeamObject teamObject1 = objectMaps.getTeamObject(team1.getName());
			int team1stringResId = teamObject1.getNameResId();
			teamName1TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			teamName1TV.setText(resources.getString(team1stringResId));
			int team1drawableResId = teamObject1.getDrawableResId();
			teamFlag1IV.setImageResource(team1drawableResId);
		}

		// team 2
		Team team2 = model.getTeam2();

		if (team2 == null) {
			teamFlag2IV.setImageResource(android.R.color.transparent);
			teamName2TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			if (model.getMatch().getSymbolicTeam2() != null) {
				teamName2TV.setText(model.getMatch().getSymbolicTeam2());
			} else {
				teamName2TV.setText("");
			}
		} else {
			TeamObject teamObject2 = objectMaps.getTeamObject(model.getTeam2().getName());
			int team2stringResId = teamObject2.getNameResId();
			teamName2TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			teamName2TV.setText(resources.getString(team2stringResId));
			int team2drawableResId = teamObject2.getDrawableResId();
			teamFlag2IV.setImageResource(team2drawableResId);
		}

		// score
		if (model.getMatch().hasScores()) {
			String halfTimeScoreStr;
			String finalTimeScoreStr;

			// After extra time, the smaller half-time view is reused for other figures, and aetTV
			// is made visible next to the final score.
			if (model.getMatch().isExtraTimePlayed()) {
				// With a shootout the small view shows the penalty score plus the localized suffix
				// from history_p. For example, penalties 4 and 3 give "4 : 3" followed by that
				// suffix. The main view shows the final score without spaces, such as "1:1".
				if (model.getMatch().getPenaltyShootoutScore() != null) {
					String penaltyShortcut = resources.getString(R.string.history_p);
					halfTimeScoreStr = model.getMatch().getPenaltyShootoutScore().getTeam1() + " : "
							+ model.getMatch().getPenaltyShootoutScore().getTeam2() + penaltyShortcut;

					finalTimeScoreStr = model.getMatch().getFinalScore().getTeam1() + ":" + model.getMatch().getFinalScore().getTeam2();
				} else {
					// Without a shootout the small view packs the half-time and regulation-time
					// scores together. For example, 1:0 at half time, 1:1 after regulation and 2:1
					// final give "(1:0, 1:1)" and "2:1".
					halfTimeScoreStr = "(" + model.getMatch().getHalfTimeScore().getTeam1() + ":"
							+ model.getMatch().getHalfTimeScore().getTeam2() + ", " + model.getMatch().getRegulationTimeScore().getTeam1()
							+ ":" + model.getMatch().getRegulationTimeScore().getTeam2() + ")";
					finalTimeScoreStr = model.getMatch().getFinalScore().getTeam1() + ":" + model.getMatch().getFinalScore().getTeam2();
				}

				// aet text view
				aetTV.setVisibility(View.VISIBLE);
			} else {
				// In a normal match the spacing differs from the extra-time formats. Half time 1:0
				// and final 2:1 give "( 1 : 0 )" and "2 : 1".
				halfTimeScoreStr = "( " + model.getMatch().getHalfTimeScore().getTeam1() + " : "
						+ model.getMatch().getHalfTimeScore().getTeam2() + " )";
				finalTimeScoreStr = model.getMatch().getFinalScore().getTeam1() + " : " + model.getMatch().getFinalScore().getTeam2();
			}

			halfTimeScoreTV.setText(halfTimeScoreStr);
			finalTimeScoreTV.setText(finalTimeScoreStr);
		}
		// has details
		else if (model.getMatch().getDetailScores() != null && model.getMatch().getDetailScores().getCurrent() != null) {
			Score score = model.getMatch().getDetailScores().getCurrent();
			halfTimeScoreTV.setText("");
			finalTimeScoreTV.setText(score.getTeam1() + " : " + score.getTeam2());
		}
		// no scores
		else {
			// Placeholder dashes keep the header layout the same shape when no score is known.
			halfTimeScoreTV.setText("( - : - )");
			finalTimeScoreTV.setText("- : -");
		}

		// date
		matchDateTV.setText(dateFunctions.convert(model.getMatch().getDateTime()));
	}

	/**
	 * Appends one row view per event or player to each section container. setData has already
	 * emptied the containers. A section is skipped when its has-method returns false.
	 */
	private void fillDetailsInfo() {
		// The index is reset to 0 at the start of each striped section, so every section begins
		// with a white row whatever the length of the section before it.
		int i = 0;

		// goals
		if (model.hasGoals()) {
			// Goal rows are added without alternating backgrounds, unlike the four sections below.
			for (Goal goal : model.getGoals()) {
				goalsRoot.addView(createGoalView(goal));
			}
		}

		// lineups
		if (model.hasLineups()) {
			i = 0;
			for (MatchPlayerSingleRow player : model.getJoinedLineups()) {
				View v = createLineupView(player);

				// Example: rows 0, 1 and 2 get white, light yellow and white. Lineups and cards
				// alternate with light yellow; substitutes and substitutions alternate with light
				// green.
				if (i % 2 == 0) {
					v.setBackgroundResource(R.color.white);
				} else {
					v.setBackgroundResource(R.color.light_yellow);
				}

				lineUpRoot.addView(v);
				i++;
			}
		}

		// substitutes
		if (model.hasSubstitutes()) {
			i = 0;
			for (MatchPlayerSingleRow player : model.getJoinedSubstitutes()) {
				View v = createSubstitutesView(player);

				if (i % 2 == 0) {
					v.setBackgroundResource(R.color.white);
				} else {
					v.setBackgroundResource(R.color.light_green);
				}
				substitutesRoot.addView(v);
				i++;
			}
		}

		// cards
		if (model.hasCards()) {
			i = 0;
			for (Card card : model.getCards()) {
				View v = createCardView(card);
				if (i % 2 == 0) {
					v.setBackgroundResource(R.color.white);
				} else {
					v.setBackgroundResource(R.color.light_yellow);
				}
				cardsRoot.addView(v);
				i++;
			}
		}

		// substitutions
		if (model.hasSubstitutions()) {
			i = 0;
			for (Substitution substitution : model.getSubstitutions()) {
				View v = createSubstitutionView(substitution);
				if (i % 2 == 0) {
					v.setBackgroundResource(R.color.white);
				} else {
					v.setBackgroundResource(R.color.light_green);
				}
				substitutionsRoot.addView(v);
				i++;
			}
		}
	}

	/**
	 * Builds one goal row, with time, goal-type icon and shortened name, on the left half for
	 * column ONE or the right half for column TWO. It expects the model to find a player for the
	 * goal's player id; a null lookup throws here.
	 */
	private View createGoalView(Goal goal) {
		MatchPlayerWithPosition matchPlayerPos = model.getMatchPlayerWithPositionForId(goal.getPlayerId());
		MatchPlayer matchPlayer = matchPlayerPos.getMatchPlayer();

		// main layout
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(convertDPtoP(3), 0, convertDPtoP(3), 0);

		// left layout
		LinearLayout leftLayout = new LinearLayout(context);
		// Both halves have zero width and weight 1, so they split the row equally. The empty half
		// still keeps its width, which holds each team's goals in its own half.
		LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		leftLayout.setLayoutParams(layout1Params);
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);

		// right layout
		LinearLayout rightLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		rightLayout.setLayoutParams(layout2Params);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);

		// player name
		TextView playerNameTV = new TextView(context);
		LinearLayout.LayoutParams playerNameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerNameParams.setMargins(convertDPtoP(3), 0, 0, 0);
		playerNameTV.setLayoutParams(playerNameParams);
		playerNameTV.setTextColor(blackColor);
		playerNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goalPlayerTextSize);
		playerNameTV.setText(moreCutToDot(matchPlayer.getName()));

		// goal time
		TextView goalTimeTV = new TextView(context);
		LinearLayout.LayoutParams goalTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		goalTimeTV.setLayoutParams(goalTimeParams);
		goalTimeTV.setTextColor(blackColor);
		goalTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goalTimeSize);
		goalTimeTV.setText(getSimpleEventTimeString(goal.getTime()));

		// care for own goals
		if (goal.getType() == GoalType.OWN_GOAL) {
			switch (matchPlayerPos.getPlayerColumn()) {
				case ONE:
					matchPlayerPos.setPlayerColumn(PlayerColumn.TWO);
					break;
				case TWO:
					matchPlayerPos.setPlayerColumn(PlayerColumn.ONE);
					break;
				default:
					break;
			}
		}

		// icon
		ImageView goalIV = new ImageView(context);
		LinearLayout.LayoutParams goalIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		goalIV.setLayoutParams(goalIVParams);
		// Any goal type other than the three listed leaves the image view without a picture,
		// though it is still added to the row.
		switch (goal.getType()) {
			case GOAL:
				goalIV.setImageResource(R.drawable.ic_details_goal);
				break;
			case OWN_GOAL:
				goalIV.setImageResource(R.drawable.ic_details_own_goal);
				break;
			case PENALTY:
				goalIV.setImageResource(R.drawable.ic_details_penalty);
				break;
			default:
				break;
		}

		// Both sides use the same order: time, icon, name. Gravity pushes team one's group to the
		// left edge and team two's to the right edge. A column other than ONE or TWO leaves both
		// halves empty.
		switch (matchPlayerPos.getPlayerColumn()) {
			case ONE:
				leftLayout.addView(goalTimeTV);
				leftLayout.addView(goalIV);
				leftLayout.addView(playerNameTV);
				leftLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case TWO:
				rightLayout.addView(goalTimeTV);
				rightLayout.addView(goalIV);
				rightLayout.addView(playerNameTV);
				rightLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
			default:
				break;
		}

		rowLayout.addView(leftLayout);
		rowLayout.addView(rightLayout);

		return rowLayout;
	}

	/**
	 * Builds one lineup row pairing a team-one player on the left with a team-two player on the
	 * right. Either side may be null and is then left empty. Each present player gets a name line
	 * and, below it, an icon line from createAdditionalPlayerIconsView.
	 */
	private View createLineupView(MatchPlayerSingleRow player) {
		// main layout
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(convertDPtoP(3), 0, convertDPtoP(3), 0);

		// left layout
		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		leftLayout.setLayoutParams(layout1Params);
		leftLayout.setOrientation(LinearLayout.VERTICAL);

		// right layout
		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setGravity(Gravity.RIGHT);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		rightLayout.setLayoutParams(layout2Params);
		rightLayout.setOrientation(LinearLayout.VERTICAL);

		// player 1
		if (player.getMatchPlayer1() != null) {
			// inner layout
			LinearLayout top1Layout = new LinearLayout(context);
			top1Layout.setGravity(Gravity.LEFT);
			LinearLayout.LayoutParams top1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			top1Layout.setLayoutParams(top1Params);
			top1Layout.setOrientation(LinearLayout.HORIZONTAL);

			// bib number
			TextView player1BibTV = new TextView(context);
			LinearLayout.LayoutParams player1BibParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 5dp right margin separates the left player's bib from the name that follows it.
			player1BibParams.setMargins(0, 0, convertDPtoP(5), 0);
			player1BibTV.setLayoutParams(player1BibParams);
			player1BibTV.setTextColor(bibNumberColor);
			player1BibTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player1BibTV.setText(bibToString(player.getMatchPlayer1().getBibNumber()));

			// name
			TextView player1NameTV = new TextView(context);
			LinearLayout.LayoutParams player1NameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player1NameTV.setLayoutParams(player1NameParams);
			player1NameTV.setTextColor(blackColor);
			player1NameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player1NameTV.setText(cutToDot(player.getMatchPlayer1().getName()));

			// On the left the bib comes first and then the name, so bib numbers line up at the
			// row's outer left edge.
			top1Layout.addView(player1BibTV);
			top1Layout.addView(player1NameTV);

			leftLayout.addView(top1Layout);
			// Passing position 1 makes the icon line left-aligned and its in/out arrows point
			// left.
			leftLayout.addView(createAdditionalPlayerIconsView(player.getMatchPlayer1(), player.getGoal1(), player.getCard1(),
					player.getSubstitution1(), 1));
		}
		if (player.getMatchPlayer2() != null) {
			LinearLayout top2Layout = new LinearLayout(context);
			top2Layout.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams top2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			top2Layout.setLayoutParams(top2Params);
			top2Layout.setOrientation(LinearLayout.HORIZONTAL);

			// bib number
			TextView player2BibTV = new TextView(context);
			LinearLayout.LayoutParams player2BibParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Mirrors the left side: the 5dp margin sits on the bib's left because the bib follows
			// the name here.
			player2BibParams.setMargins(convertDPtoP(5), 0, 0, 0);
			player2BibTV.setLayoutParams(player2BibParams);
			player2BibTV.setTextColor(bibNumberColor);
			player2BibTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player2BibTV.setText(bibToString(player.getMatchPlayer2().getBibNumber()));

			// name
			TextView player2NameTV = new TextView(context);
			LinearLayout.LayoutParams player2NameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player2NameTV.setLayoutParams(player2NameParams);
			player2NameTV.setTextColor(blackColor);
			player2NameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player2NameTV.setText(cutToDot(player.getMatchPlayer2().getName()));

			// The name comes before the bib, so team two's bib numbers line up at the outer right
			// edge.
			top2Layout.addView(player2NameTV);
			top2Layout.addView(player2BibTV);

			rightLayout.addView(top2Layout);
			// Position 2 right-aligns the icon line and selects the right-pointing in/out arrows.
			rightLayout.addView(createAdditionalPlayerIconsView(player.getMatchPlayer2(), player.getGoal2(), player.getCard2(),
					player.getSubstitution2(), 2));
		}

		// add left and right layout to main layout
		rowLayout.addView(leftLayout);
		rowLayout.addView(rightLayout);

		return rowLayout;
	}

	/**
	 * Builds one substitutes-bench row the same way createLineupView builds a lineup row: the left
	 * player shows bib then name, the right player shows name then bib, and each present player
	 * gets an icon line below. A change to one of these two methods usually needs the same change
	 * in the other.
	 */
	private View createSubstitutesView(MatchPlayerSingleRow player) {
		// main layout
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(convertDPtoP(3), 0, convertDPtoP(3), 0);

		// left layout
		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		leftLayout.setLayoutParams(layout1Params);
		leftLayout.setOrientation(LinearLayout.VERTICAL);

		// right layout
		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setGravity(Gravity.RIGHT);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		rightLayout.setLayoutParams(layout2Params);
		rightLayout.setOrientation(LinearLayout.VERTICAL);

		// player 1
		if (player.getMatchPlayer1() != null) {
			LinearLayout top1Layout = new LinearLayout(context);
			top1Layout.setGravity(Gravity.LEFT);
			LinearLayout.LayoutParams top1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			top1Layout.setLayoutParams(top1Params);
			top1Layout.setOrientation(LinearLayout.HORIZONTAL);

			// bib number
			TextView player1BibTV = new TextView(context);
			LinearLayout.LayoutParams player1BibParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player1BibParams.setMargins(0, 0, convertDPtoP(5), 0);
			player1BibTV.setTextColor(bibNumberColor);
			player1BibTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player1BibTV.setLayoutParams(player1BibParams);
			player1BibTV.setText(bibToString(player.getMatchPlayer1().getBibNumber()));

			// name
			TextView player1NameTV = new TextView(context);
			LinearLayout.LayoutParams player1NameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player1NameTV.setLayoutParams(player1NameParams);
			player1NameTV.setTextColor(blackColor);
			player1NameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player1NameTV.setText(cutToDot(player.getMatchPlayer1().getName()));

			top1Layout.addView(player1BibTV);
			top1Layout.addView(player1NameTV);

			leftLayout.addView(top1Layout);
			leftLayout.addView(createAdditionalPlayerIconsView(player.getMatchPlayer1(), player.getGoal1(), player.getCard1(),
					player.getSubstitution1(), 1));
		}

		if (player.getMatchPlayer2() != null) {
			LinearLayout top2Layout = new LinearLayout(context);
			top2Layout.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams top2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			top2Layout.setLayoutParams(top2Params);
			top2Layout.setOrientation(LinearLayout.HORIZONTAL);

			// bib number
			TextView player2BibTV = new TextView(context);
			LinearLayout.LayoutParams player2BibParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player2BibParams.setMargins(convertDPtoP(5), 0, 0, 0);
			player2BibTV.setLayoutParams(player2BibParams);
			player2BibTV.setTextColor(bibNumberColor);
			player2BibTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player2BibTV.setText(bibToString(player.getMatchPlayer2().getBibNumber()));

			// name
			TextView player2NameTV = new TextView(context);
			LinearLayout.LayoutParams player2NameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			player2NameTV.setLayoutParams(player2NameParams);
			player2NameTV.setTextColor(blackColor);
			player2NameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
			player2NameTV.setText(cutToDot(player.getMatchPlayer2().getName()));

			top2Layout.addView(player2NameTV);
			top2Layout.addView(player2BibTV);

			rightLayout.addView(top2Layout);
			rightLayout.addView(createAdditionalPlayerIconsView(player.getMatchPlayer2(), player.getGoal2(), player.getCard2(),
					player.getSubstitution2(), 2));
		}

		// add left and right to main layout
		rowLayout.addView(leftLayout);
		rowLayout.addView(rightLayout);

		return rowLayout;
	}

	/**
	 * Builds the icon block under one player's name. It shows each of the player's goals, then
	 * each card, then the substitution, as a time text followed by an icon. Position 1 aligns the
	 * block for the left column and any other value aligns it for the right. Null lists or a null
	 * substitution add nothing.
	 */
	private View createAdditionalPlayerIconsView(MatchPlayer matchPlayer, List<Goal> goals, List<Card> cards, Substitution substitution,
			int playerPosition) {
		// main layout
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams bottom1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainLayout.setLayoutParams(bottom1Params);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		// line layout
		LinearLayout lineOne = new LinearLayout(context);
		if (playerPosition == 1) {
			lineOne.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The 18dp indent sets the icons in from the column's outer edge, on the left for team
			// one and on the right for team two.
			lineOne.setPadding(convertDPtoP(18), 0, 0, 0);
		} else {
			lineOne.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			lineOne.setPadding(0, 0, convertDPtoP(18), 0);
		}
		LinearLayout.LayoutParams lineOneParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lineOne.setLayoutParams(lineOneParams);
		lineOne.setOrientation(LinearLayout.HORIZONTAL);

		// second line layout
		LinearLayout lineTwo = new LinearLayout(context);
		if (playerPosition == 1) {
			lineTwo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			lineTwo.setPadding(convertDPtoP(18), 0, 0, 0);
		} else {
			lineTwo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			lineTwo.setPadding(0, 0, convertDPtoP(18), 0);
		}
		LinearLayout.LayoutParams lineTwoParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 1dp top margin gives the wrapped second line a little space below the first.
		lineTwoParams.setMargins(0, convertDPtoP(1), 0, 0);
		lineTwo.setLayoutParams(lineTwoParams);
		lineTwo.setOrientation(LinearLayout.HORIZONTAL);

		// goal time & icon
		int eventCounter = 0;
		// eventCounter runs across goals, cards and the substitution together, so the wrap point
		// depends on the player's total number of events rather than on each kind alone.
		if (goals != null) {
			for (Goal goal : goals) {
				eventCounter++;
				// time text
				TextView goalTimeTV = new TextView(context);
				LinearLayout.LayoutParams goalTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				goalTimeTV.setLayoutParams(goalTimeParams);
				goalTimeTV.setTextColor(blackColor);
				goalTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize);
				goalTimeTV.setText(getSimpleEventTimeString(goal.getTime()));

				// goal icon
				ImageView goalIV = new ImageView(context);
				LinearLayout.LayoutParams goalIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				goalIV.setLayoutParams(goalIVParams);
				switch (goal.getType()) {
					case GOAL:
						goalIV.setImageResource(R.drawable.ic_details_goal);
						break;
					case OWN_GOAL:
						goalIV.setImageResource(R.drawable.ic_details_own_goal);
						break;
					case PENALTY:
						goalIV.setImageResource(R.drawable.ic_details_penalty);
						break;
					default:
						break;
				}

				goalIV.setPadding(convertDPtoP(1), 0, 0, 0);

				// In portrait, the first two events stay on line one and the third and later go to
				// line two. For example, two goals and a yellow card put the card on the second
				// line. In landscape every event stays on line one.
				if (eventCounter >= 3 && !landscape) {
					lineTwo.addView(goalTimeTV);
					lineTwo.addView(goalIV);
				} else {
					lineOne.addView(goalTimeTV);
					lineOne.addView(goalIV);
				}
			}
		}

		// card time & icon
		if (cards != null) {
			for (Card card : cards) {
				eventCounter++;
				// card time
				TextView cardTimeTV = new TextView(context);
				LinearLayout.LayoutParams cardTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				cardTimeTV.setLayoutParams(cardTimeParams);
				cardTimeTV.setTextColor(blackColor);
				cardTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize);
				cardTimeTV.setText(getSimpleEventTimeString(card.getTime()));

				// card icon
				ImageView cardIV = new ImageView(context);
				LinearLayout.LayoutParams cardIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				cardIV.setLayoutParams(cardIVParams);
				switch (card.getType()) {
					case YELLOW:
						cardIV.setImageResource(R.drawable.ic_details_yellow_card);
						break;
					case YELLOW2RED:
						cardIV.setImageResource(R.drawable.ic_details_yellow_red_card);
						break;
					case RED:
						cardIV.setImageResource(R.drawable.ic_details_red_card);
						break;
					default:
						break;
				}

				cardIV.setPadding(convertDPtoP(1), 0, 0, 0);

				if (eventCounter >= 3 && !landscape) {
					lineTwo.addView(cardTimeTV);
					lineTwo.addView(cardIV);
				} else {
					lineOne.addView(cardTimeTV);
					lineOne.addView(cardIV);
				}
			}
		}

		// substitution time & icon
		if (substitution != null) {
			eventCounter++;
			// substitution time
			TextView substitutionTimeTV = new TextView(context);
			LinearLayout.LayoutParams substitutionTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			substitutionTimeTV.setLayoutParams(substitutionTimeParams);
			substitutionTimeTV.setTextColor(blackColor);
			substitutionTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize);
			substitutionTimeTV.setText(getSimpleEventTimeString(substitution.getTime()));

			// in/out icon
			ImageView playerOutInIV = new ImageView(context);
			LinearLayout.LayoutParams playerOutInIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			playerOutInIV.setLayoutParams(playerOutInIVParams);

			// The ids are compared as long values rather than as object references. When this
			// player is the one leaving, the out arrow is used; otherwise the player is taken to
			// be the one coming on.
			if (matchPlayer.getId().longValue() == substitution.getPlayerOutId().longValue()) {
				if (playerPosition == 1) {
					playerOutInIV.setImageResource(R.drawable.ic_details_out_left);
				} else {
					playerOutInIV.setImageResource(R.drawable.ic_details_out_right);
				}
			} else {
				if (playerPosition == 1) {
					playerOutInIV.setImageResource(R.drawable.ic_details_in_left);
				} else {
					playerOutInIV.setImageResource(R.drawable.ic_details_in_right);
				}
			}

			playerOutInIV.setPadding(convertDPtoP(1), 0, 0, 0);

			if (eventCounter >= 3 && !landscape) {
				lineTwo.addView(substitutionTimeTV);
				lineTwo.addView(playerOutInIV);
			} else {
				lineOne.addView(substitutionTimeTV);
				lineOne.addView(playerOutInIV);
			}
		}

		// add lines to the main layout
		mainLayout.addView(lineOne);
		// Same condition as the wrap test above, since greater than 2 equals at least 3 for an
		// integer. The second line is attached only when something could have been put on it.
		if (eventCounter > 2 && !landscape) {
			mainLayout.addView(lineTwo);
		}

		return mainLayout;
	}

	/**
	 * Pads bib numbers below 10 with two leading spaces so they take about the width of two
	 * digits. For example, 7 becomes "  7" while 10 stays "10". Negative numbers are also below 10
	 * and get the padding.
	 */
	private String bibToString(int bibNumber) {
		return bibNumber < 10 ? "  " + String.valueOf(bibNumber) : String.valueOf(bibNumber);
	}

	/**
	 * Builds one card row from the card's player, placing icon, name and time on the side of that
	 * player's column. As with goals, the model must return a player for the card's player id.
	 */
	private View createCardView(Card card) {
		MatchPlayerWithPosition matchPlayerPos = model.getMatchPlayerWithPositionForId(card.getPlayerId());
		MatchPlayer matchPlayer = matchPlayerPos.getMatchPlayer();

		// main layout
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(convertDPtoP(3), 0, convertDPtoP(3), 0);

		// left layout
		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		leftLayout.setLayoutParams(layout1Params);
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);

		// right layout
		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		rightLayout.setLayoutParams(layout2Params);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);

		// player name
		TextView playerNameTV = new TextView(context);
		LinearLayout.LayoutParams playerNameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerNameTV.setLayoutParams(playerNameParams);
		playerNameTV.setTextColor(blackColor);
		playerNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
		playerNameTV.setText(cutToDot(matchPlayer.getName()));

		// card time
		TextView cardTimeTV = new TextView(context);
		LinearLayout.LayoutParams cardTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cardTimeTV.setLayoutParams(cardTimeParams);
		cardTimeTV.setTextColor(blackColor);
		cardTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize);
		cardTimeTV.setText(getSimpleEventTimeString(card.getTime()));

		// card icon
		ImageView cardIV = new ImageView(context);
		LinearLayout.LayoutParams cardIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cardIV.setLayoutParams(cardIVParams);
		switch (card.getType()) {
			case YELLOW:
				cardIV.setImageResource(R.drawable.ic_details_yellow_card);
				break;
			case YELLOW2RED:
				cardIV.setImageResource(R.drawable.ic_details_yellow_red_card);
				break;
			case RED:
				cardIV.setImageResource(R.drawable.ic_details_red_card);
				break;
			default:
				break;
		}

		// Column ONE reads icon, name, time from the left edge, with 3dp left margins. Column TWO
		// mirrors this as time, name, icon, with 3dp right margins. The margins are written to the
		// same params objects the views already hold, and this happens before the row is ever laid
		// out.
		switch (matchPlayerPos.getPlayerColumn()) {
			case ONE:
				leftLayout.addView(cardIV);
				leftLayout.addView(playerNameTV);
				leftLayout.addView(cardTimeTV);
				playerNameParams.setMargins(convertDPtoP(3), 0, 0, 0);
				cardTimeParams.setMargins(convertDPtoP(3), 0, 0, 0);
				break;
			case TWO:
				rightLayout.addView(cardTimeTV);
				rightLayout.addView(playerNameTV);
				rightLayout.addView(cardIV);
				playerNameParams.setMargins(0, 0, convertDPtoP(3), 0);
				cardTimeParams.setMargins(0, 0, convertDPtoP(3), 0);
				break;
			default:
				break;
		}

		rowLayout.addView(leftLayout);
		rowLayout.addView(rightLayout);

		return rowLayout;
	}

	/**
	 * Builds one substitution row: the time beside a vertical block holding the outgoing player's
	 * name and arrow above the incoming player's name and arrow. Both players are looked up by id,
	 * and both lookups must return a player.
	 */
	private View createSubstitutionView(Substitution substitution) {
		MatchPlayerWithPosition matchPlayerPosOut = model.getMatchPlayerWithPositionForId(substitution.getPlayerOutId());
		MatchPlayerWithPosition matchPlayerPosIn = model.getMatchPlayerWithPositionForId(substitution.getPlayerInId());

		// main layout
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(convertDPtoP(3), 0, convertDPtoP(3), 0);

		// left layout
		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		leftLayout.setLayoutParams(layout1Params);
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);

		// right layout
		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		rightLayout.setLayoutParams(layout2Params);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);

		// substitution time
		TextView substitutionTimeTV = new TextView(context);
		LinearLayout.LayoutParams substitutionTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		substitutionTimeTV.setLayoutParams(substitutionTimeParams);
		substitutionTimeTV.setTextColor(blackColor);
		substitutionTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize);
		substitutionTimeTV.setText(getSimpleEventTimeString(substitution.getTime()));

		// wrapper for player out, in
		LinearLayout playersWrapperLayout = new LinearLayout(context);
		LinearLayout.LayoutParams playersWrapperParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		playersWrapperLayout.setLayoutParams(playersWrapperParam);
		playersWrapperLayout.setOrientation(LinearLayout.VERTICAL);

		// player out name
		TextView playerOutName = new TextView(context);
		LinearLayout.LayoutParams playerOutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerOutName.setLayoutParams(playerOutParams);
		playerOutName.setTextColor(blackColor);
		playerOutName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
		playerOutName.setText(cutToDot(matchPlayerPosOut.getMatchPlayer().getName()));

		// player in name
		TextView playerInName = new TextView(context);
		LinearLayout.LayoutParams playerInParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerInName.setLayoutParams(playerInParams);
		playerInName.setTextColor(blackColor);
		playerInName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playerTextSize);
		playerInName.setText(cutToDot(matchPlayerPosIn.getMatchPlayer().getName()));

		// player out icon
		ImageView playerOutIV = new ImageView(context);
		LinearLayout.LayoutParams playerOutIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerOutIV.setLayoutParams(playerOutIVParams);

		// player in icon
		ImageView playerInIV = new ImageView(context);
		LinearLayout.LayoutParams playerInIVParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerInIV.setLayoutParams(playerInIVParams);

		// layout for better alignment
		LinearLayout imagePlusPlayerOutLayout = new LinearLayout(context);
		LinearLayout.LayoutParams imagePlusPlayerOutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imagePlusPlayerOutLayout.setLayoutParams(imagePlusPlayerOutParam);
		imagePlusPlayerOutLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout imagePlusPlayerInLayout = new LinearLayout(context);
		LinearLayout.LayoutParams imagePlusPlayerInParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imagePlusPlayerInLayout.setLayoutParams(imagePlusPlayerInParam);
		imagePlusPlayerInLayout.setOrientation(LinearLayout.HORIZONTAL);

		// The outgoing player's column alone decides the side of the row. The incoming player's
		// column is never consulted. Left rows read time, then name before arrow; right rows
		// mirror this as arrow before name, then time.
		switch (matchPlayerPosOut.getPlayerColumn()) {
			case ONE:
				playerOutIV.setImageResource(R.drawable.ic_details_out_left);
				playerInIV.setImageResource(R.drawable.ic_details_in_left);
				imagePlusPlayerOutLayout.addView(playerOutName);
				imagePlusPlayerOutLayout.addView(playerOutIV);
				imagePlusPlayerInLayout.addView(playerInName);
				imagePlusPlayerInLayout.addView(playerInIV);
				imagePlusPlayerOutLayout.setGravity(Gravity.LEFT);
				imagePlusPlayerInLayout.setGravity(Gravity.LEFT);
				substitutionTimeParams.setMargins(0, 0, convertDPtoP(2), 0);
				playerOutParams.setMargins(0, 0, convertDPtoP(2), 0);
				playerInParams.setMargins(0, 0, convertDPtoP(2), 0);
				leftLayout.addView(substitutionTimeTV);
				leftLayout.addView(playersWrapperLayout);
				break;
			case TWO:
				playerOutIV.setImageResource(R.drawable.ic_details_out_right);
				playerInIV.setImageResource(R.drawable.ic_details_in_right);
				imagePlusPlayerOutLayout.addView(playerOutIV);
				imagePlusPlayerOutLayout.addView(playerOutName);
				imagePlusPlayerInLayout.addView(playerInIV);
				imagePlusPlayerInLayout.addView(playerInName);
				imagePlusPlayerOutLayout.setGravity(Gravity.RIGHT);
				imagePlusPlayerInLayout.setGravity(Gravity.RIGHT);
				// Only the incoming player's line gets right layout gravity inside the vertical
				// wrapper. The outgoing line relies on its own right gravity.
				imagePlusPlayerInParam.gravity = Gravity.RIGHT;
				substitutionTimeParams.setMargins(convertDPtoP(2), 0, 0, 0);
				playerOutParams.setMargins(convertDPtoP(2), 0, 0, 0);
				playerInParams.setMargins(convertDPtoP(2), 0, 0, 0);
				rightLayout.addView(playersWrapperLayout);
				rightLayout.addView(substitutionTimeTV);
				break;
			default:
				break;
		}

		playersWrapperLayout.addView(imagePlusPlayerOutLayout);
		playersWrapperLayout.addView(imagePlusPlayerInLayout);

		rowLayout.addView(leftLayout);
		rowLayout.addView(rightLayout);

		return rowLayout;
	}

	/**
	 * Formats an event time as minute with an apostrophe, plus any added time, in parentheses. For
	 * example, minute 45 with 2 added gives "(45'+2)", and minute 90 with no added time gives
	 * "(90')".
	 */
	private String getSimpleEventTimeString(EventTime eventTime) {
		int minute = eventTime.getMinute();
		String timeStr = "(" + minute + "'";

		if (eventTime.getAdded() != null) {
			timeStr += "+" + eventTime.getAdded();
		}
		timeStr += ")";

		return timeStr;
	}

	/**
	 * Converts a dp value to pixels for the current display density and truncates toward zero. For
	 * example, 3dp is 6px at density 2.0 and 4px at density 1.5, where the exact value is 4.5.
	 */
	private int convertDPtoP(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	/**
	 * In portrait, shortens a player name to fit half a row; in landscape it returns the input
	 * unchanged, without trimming. The input must be non-null, because it is trimmed and split
	 * without a check.
	 */
	private String cutToDot(String str) {
		if (!landscape) {
			str = str.trim();
			StringBuilder searched = new StringBuilder();
			String[] strSplit = str.split(" ");

			for (int i = 0; i < strSplit.length; i++) {
				// Every word except the last that is longer than 2 characters becomes its initial
				// plus a dot. Shorter words stay whole, and all parts are joined without spaces.
				// For example, "Juan Carlos Martinez" becomes "J.C.Martinez", and "Luis de Souza"
				// becomes "L.deSouza".
				if (i + 1 != strSplit.length && strSplit[i].length() > 2) {
					strSplit[i] = strSplit[i].charAt(0) + ".";
				}

				searched.append(strSplit[i]);
			}

			// Results longer than 14 characters are cut to 13 and a dot is added, so the maximum
			// is 14. For example, "Maximilian Oberschneiderling" becomes "M.Oberschneiderling" (19
			// characters) and then "M.Oberschneid.".
			if (searched.length() > 14) {
				str = searched.substring(0, 13) + ".";
			} else {
				str = searched.toString();
			}
		}
		return str;
	}

	/**
	 * Applies the same shortening as cutToDot, with a tighter cap. It is used for goal rows, whose
	 * names are drawn at the larger goalPlayerTextSize. It also returns the input unchanged in
	 * landscape.
	 */
	private String moreCutToDot(String str) {
		if (!landscape) {
			str = str.trim();
			StringBuilder searched = new StringBuilder();
			String[] strSplit = str.split(" ");

			for (int i = 0; i < strSplit.length; i++) {
				if (i + 1 != strSplit.length && strSplit[i].length() > 2) {
					strSplit[i] = strSplit[i].charAt(0) + ".";
				}

				searched.append(strSplit[i]);
			}
			// Results longer than 11 characters keep their first 10 plus a dot. For example,
			// "J.C.Martinez" has 12 characters and becomes "J.C.Martin.", while a name of 11
			// characters or fewer is kept as it is.
			if (searched.length() > 11) {
				str = searched.substring(0, 10) + ".";
			} else {
				str = searched.toString();
			}
		}
		return str;
	}
}
