/*
 * Shows qualified national teams grouped by confederation in an expandable list topped by a static
 * header row, and handles the action bar's up button. onCreate sets the content view first, then
 * builds a map from Header keys to team lists through getQualifiedTeamsMap, wraps it in an
 * adapter, adds the header view and only then attaches the adapter. The map holds resource ids
 * rather than text, so names and flags are resolved wherever the rows are drawn. Up navigation in
 * onOptionsItemSelected depends on the home-as-up flag enabled in onCreate.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.vending.InventoryHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity display teams which have set the fight
 */
public class QualifiedTeamsActivity extends SherlockActivity {

	/**
	 * Assigned once in onCreate after setContentView; it stays null before that, so nothing may
	 * touch it earlier.
	 */
	private ExpandableListView qualifiedTeamsELV;

	/**
	 * Shared holder fetched when the activity object is constructed; this class only reads its
	 * premium-owner flag.
	 */
	private InventoryHolder inventoryHolder = InventoryHolder.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base Activity must receive this call, otherwise the framework throws when onCreate
		// returns.
		super.onCreate(savedInstanceState);

		if (this.inventoryHolder.isPremiumOwner()) {
			this.setContentView(R.layout.activity_qualified);
		} else {
			this.setContentView(R.layout.activity_qualified);
		}

		// Title and subtitle are given as string resource ids, so they follow the device language.
		final ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.app_name_title);
		actionBar.setSubtitle(R.string.app_name_subtitle);
		// With home-as-up enabled, tapping the app icon reaches onOptionsItemSelected as
		// android.R.id.home.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// A HashMap keeps no insertion order, so the sequence in which confederations are put
		// below does not fix the order anyone iterating this map sees.
		final QualifiedTeamsExpandableListAdapter expandableListAdapter = new QualifiedTeamsExpandableListAdapter(
				this, this.getQualifiedTeamsMap());

		// Inflating through the application context applies the application's theme rather than
		// this activity's; the null root means qualified_header's own layout_ attributes are not
		// applied and the list supplies default params.
		final LayoutInflater layoutInflater = (LayoutInflater) this
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		final View listHeader = layoutInflater.inflate(
				R.layout.qualified_header, null);

		// Lookup must follow setContentView, since before it the view hierarchy is empty and
		// findViewById would return null.
		this.qualifiedTeamsELV = (ExpandableListView) this
				.findViewById(R.id.qualifiedTeamsELV);
		// The header is added before setAdapter because older Android versions throw
		// IllegalStateException when a header is added to a list that already has an adapter.
		this.qualifiedTeamsELV.addHeaderView(listHeader);
		this.qualifiedTeamsELV.setAdapter(expandableListAdapter);
	}

	/**
	 * Builds a fresh map on every call with six confederation keys; each Header is distinct
	 * because its three resource ids differ. The lists hold 32 real teams (Africa 5, Asia 4,
	 * Europe 13, North and Central America 4, South America 6) plus one placeholder row for
	 * Oceania.
	 */
	private Map<Header, ArrayList<Team>> getQualifiedTeamsMap() {
		final Map<Header, ArrayList<Team>> qualifiedTeamsMap = new HashMap<Header, ArrayList<Team>>();

		// AFRICA
		final Header africaHeader = new Header(
				R.string.qualified_header_africa,
				R.string.qualified_header_africa_competing_number,
				R.string.qualified_header_africa_berths_info);

		// ArrayList keeps insertion order, so a team's position within its group is set by the
		// order of the add calls below.
		final ArrayList<Team> africaTeams = new ArrayList<Team>();
		// Each Team receives one drawable id for the flag, then four string ids: the name and the
		// method, last-appearance and best-performance texts.
		africaTeams.add(new Team(R.drawable.f_nigeria, R.string.t_nigeria,
				R.string.qualified_africa_team_nigeria_method,
				R.string.qualified_africa_team_nigeria_last_appearance,
				R.string.qualified_africa_team_nigeria_best_performance));
		africaTeams.add(new Team(R.drawable.f_cote_divoire,
				R.string.t_ivory_coast,
				R.string.qualified_africa_team_ivory_coast_method,
				R.string.qualified_africa_team_ivory_coast_last_appearance,
				R.string.qualified_africa_team_ivory_coast_best_performance));
		africaTeams.add(new Team(R.drawable.f_cameroon,
				R.string.t_cameroon,
				R.string.qualified_africa_team_cameroon_method,
				R.string.qualified_africa_team_cameroon_last_appearance,
				R.string.qualified_africa_team_cameroon_best_performance));
		africaTeams.add(new Team(R.drawable.f_ghana,
				R.string.t_ghana,
				R.string.qualified_africa_team_ghana_method,
				R.string.qualified_africa_team_ghana_last_appearance,
				R.string.qualified_africa_team_ghana_best_performance));
		africaTeams.add(new Team(R.drawable.f_algeria,
				R.string.t_algeria,
				R.string.qualified_africa_team_algeria_method,
				R.string.qualified_africa_team_algeria_last_appearance,
				R.string.qualified_africa_team_algeria_best_performance));

		// HashMap.put replaces any existing entry with an equal Header, so reusing the same three
		// ids for another confederation would silently drop the earlier list.
		qualifiedTeamsMap.put(africaHeader, africaTeams);

		// ASIA
		final Header asiaHeader = new Header(
				R.string.qualified_header_asia,
				R.string.qualified_header_asia_competing_number,
				R.string.qualified_header_asia_berths_info);

		final ArrayList<Team> asiaTeams = new ArrayList<Team>();
		asiaTeams.add(new Team(R.drawable.f_australia,
				R.string.t_australia,
				R.string.qualified_asia_team_australia_method,
				R.string.qualified_asia_team_australia_last_appearance,
				R.string.qualified_asia_team_australia_best_performance));
		asiaTeams.add(new Team(R.drawable.f_iran,
				R.string.t_iran,
				R.string.qualified_asia_team_iran_method,
				R.string.qualified_asia_team_iran_last_appearance,
				R.string.qualified_asia_team_iran_best_performance));
		asiaTeams.add(new Team(R.drawable.f_japan,
				R.string.t_japan,
				R.string.qualified_asia_team_japan_method,
				R.string.qualified_asia_team_japan_last_appearance,
				R.string.qualified_asia_team_japan_best_performance));
		asiaTeams.add(new Team(R.drawable.f_south_korea,
				R.string.t_korea_republic,
				R.string.qualified_asia_team_south_korea_method,
				R.string.qualified_asia_team_south_korea_last_appearance,
				R.string.qualified_asia_team_south_korea_best_performance));

		// Asia's list is complete here with four entries before it is stored.
		qualifiedTeamsMap.put(asiaHeader, asiaTeams);

		// EUROPE
		final Header europeHeader = new Header(
				R.string.qualified_header_europe,
				R.string.qualified_header_europe_competing_number,
				R.string.qualified_header_europe_berths_info);

		// Europe is the largest group with thirteen entries, all added before the list goes into
		// the map.
		final ArrayList<Team> europeTeams = new ArrayList<Team>();
		europeTeams.add(new Team(R.drawable.f_italy,
				R.string.t_italy,
				R.string.qualified_europe_team_italy_method,
				R.string.qualified_europe_team_italy_last_appearance,
				R.string.qualified_europe_team_italy_best_performance));
		europeTeams.add(new Team(R.drawable.f_netherlands,
				R.string.t_netherlands,
				R.string.qualified_europe_team_netherlands_method,
				R.string.qualified_europe_team_netherlands_last_appearance,
				R.string.qualified_europe_team_netherlands_best_performance));
		europeTeams.add(new Team(R.drawable.f_belgium,
				R.string.t_belgium,
				R.string.qualified_europe_team_belgium_method,
				R.string.qualified_europe_team_belgium_last_appearance,
				R.string.qualified_europe_team_belgium_best_performance));
		europeTeams.add(new Team(R.drawable.f_switzerland,
				R.string.t_switzerland,
				R.string.qualified_europe_team_switzerland_method,
				R.string.qualified_europe_team_switzerland_last_appearance,
				R.string.qualified_europe_team_switzerland_best_performance));
		europeTeams.add(new Team(R.drawable.f_germany,
				R.string.t_germany,
				R.string.qualified_europe_team_germany_method,
				R.string.qualified_europe_team_germany_last_appearance,
				R.string.qualified_europe_team_germany_best_performance));
		europeTeams.add(new Team(R.drawable.f_russia,
				R.string.t_russia,
				R.string.qualified_europe_team_russia_method,
				R.string.qualified_europe_team_russia_last_appearance,
				R.string.qualified_europe_team_russia_best_performance));
		europeTeams
				.add(new Team(
						R.drawable.f_bosnia_herzegovina,
						R.string.t_bosnia_and_herzegovina,
						R.string.qualified_europe_team_bosnia_and_herzegovina_method,
						R.string.qualified_europe_team_bosnia_and_herzegovina_last_appearance,
						R.string.qualified_europe_team_bosnia_and_herzegovina_best_performance));
		europeTeams.add(new Team(R.drawable.f_england,
				R.string.t_england,
				R.string.qualified_europe_team_england_method,
				R.string.qualified_europe_team_england_last_appearance,
				R.string.qualified_europe_team_england_best_performance));
		europeTeams.add(new Team(R.drawable.f_spain,
				R.string.t_spain,
				R.string.qualified_europe_team_spain_method,
				R.string.qualified_europe_team_spain_last_appearance,
				R.string.qualified_europe_team_spain_best_performance));
		europeTeams.add(new Team(R.drawable.f_greece,
				R.string.t_greece,
				R.string.qualified_europe_team_greece_method,
				R.string.qualified_europe_team_greece_last_appearance,
				R.string.qualified_europe_team_greece_best_performance));
		europeTeams.add(new Team(R.drawable.f_croatia,
				R.string.t_croatia,
				R.string.qualified_europe_team_croatia_method,
				R.string.qualified_europe_team_croatia_last_appearance,
				R.string.qualified_europe_team_croatia_best_performance));
		europeTeams.add(new Team(R.drawable.f_portugal,
				R.string.t_portugal,
				R.string.qualified_europe_team_portugal_method,
				R.string.qualified_europe_team_portugal_last_appearance,
				R.string.qualified_europe_team_portugal_best_performance));
		europeTeams.add(new Team(R.drawable.f_france,
				R.string.t_france,
				R.string.qualified_europe_team_france_method,
				R.string.qualified_europe_team_france_last_appearance,
				R.string.qualified_europe_team_france_best_performance));

		// The list is stored by reference, so later changes to europeTeams would show through the
		// map.
		qualifiedTeamsMap.put(europeHeader, europeTeams);

		// NORTH, CENTRAL AMERICA AND CARIBBEAN
		final Header ncAmericaAndCaribbeanHeader = new Header(
				R.string.qualified_header_north_central_america_and_caribbean,
				R.string.qualified_header_north_central_america_and_caribbean_competing_number,
				R.string.qualified_header_north_central_america_and_caribbean_berths_info);

		// Uses the shorter nc_america_and_caribbean prefix for team strings, unlike the header ids
		// above it.
		final ArrayList<Team> ncAmericaAndCaribbeanTeams = new ArrayList<Team>();
		ncAmericaAndCaribbeanTeams
				.add(new Team(
						R.drawable.f_costa_rica,
						R.string.t_costa_rica,
						R.string.qualified_nc_america_and_caribbean_team_costa_rica_method,
						R.string.qualified_nc_america_and_caribbean_team_costa_rica_last_appearance,
						R.string.qualified_nc_america_and_caribbean_team_costa_rica_best_performance));
		ncAmericaAndCaribbeanTeams
				.add(new Team(
						R.drawable.f_usa,
						R.string.t_usa,
						R.string.qualified_nc_america_and_caribbean_team_usa_method,
						R.string.qualified_nc_america_and_caribbean_team_usa_last_appearance,
						R.string.qualified_nc_america_and_caribbean_team_usa_best_performance));
		ncAmericaAndCaribbeanTeams
				.add(new Team(
						R.drawable.f_honduras,
						R.string.t_honduras,
						R.string.qualified_nc_america_and_caribbean_team_honduras_method,
						R.string.qualified_nc_america_and_caribbean_team_honduras_last_appearance,
						R.string.qualified_nc_america_and_caribbean_team_honduras_best_performance));
		ncAmericaAndCaribbeanTeams
				.add(new Team(
						R.drawable.f_mexico,
						R.string.t_mexico,
						R.string.qualified_nc_america_and_caribbean_team_mexico_method,
						R.string.qualified_nc_america_and_caribbean_team_mexico_last_appearance,
						R.string.qualified_nc_america_and_caribbean_team_mexico_best_performance));

		// Stored under its own header like the other groups, keeping one key per confederation.
		qualifiedTeamsMap.put(ncAmericaAndCaribbeanHeader,
				ncAmericaAndCaribbeanTeams);

		// OCEANIA
		final Header oceaniaHeader = new Header(
				R.string.qualified_header_oceania,
				R.string.qualified_header_oceania_competing_number,
				R.string.qualified_header_oceania_berths_info);

		// Oceania has no qualified side, so a single placeholder row keeps the group from being
		// empty.
		final ArrayList<Team> oceaniaTeams = new ArrayList<Team>();
		// Zero is never a valid Android resource id, so this row has no flag; its name is the
		// no-teams message and the three detail texts all use qualified_empty.
		oceaniaTeams.add(new Team(0,
				R.string.qualified_no_teams_qualified,
				R.string.qualified_empty, R.string.qualified_empty,
				R.string.qualified_empty));

		qualifiedTeamsMap.put(oceaniaHeader, oceaniaTeams);

		// SOUTH AMERICA
		final Header southAmericaHeader = new Header(
				R.string.qualified_header_south_america,
				R.string.qualified_header_south_america_competing_number,
				R.string.qualified_header_south_america_berths_info);

		// South America's six entries are collected before the map entry is made.
		final ArrayList<Team> southAmericaTeams = new ArrayList<Team>();
		southAmericaTeams
				.add(new Team(
						R.drawable.f_brazil,
						R.string.t_brazil,
						R.string.qualified_south_america_team_brazil_method,
						R.string.qualified_south_america_team_brazil_last_appearance,
						R.string.qualified_south_america_team_brazil_best_performance));
		southAmericaTeams
				.add(new Team(
						R.drawable.f_argentina,
						R.string.t_argentina,
						R.string.qualified_south_america_team_argentina_method,
						R.string.qualified_south_america_team_argentina_last_appearance,
						R.string.qualified_south_america_team_argentina_best_performance));
		southAmericaTeams
				.add(new Team(
						R.drawable.f_colombia,
						R.string.t_colombia,
						R.string.qualified_south_america_team_colombia_method,
						R.string.qualified_south_america_team_colombia_last_appearance,
						R.string.qualified_south_america_team_colombia_best_performance));
		southAmericaTeams
				.add(new Team(
						R.drawable.f_chile,
						R.string.t_chile,
						R.string.qualified_south_america_team_chile_method,
						R.string.qualified_south_america_team_chile_last_appearance,
						R.string.qualified_south_america_team_chile_best_performance));
		southAmericaTeams
				.add(new Team(
						R.drawable.f_ecuador,
						R.string.t_ecuador,
						R.string.qualified_south_america_team_ecuador_method,
						R.string.qualified_south_america_team_ecuador_last_appearance,
						R.string.qualified_south_america_team_ecuador_best_performance));
		southAmericaTeams
				.add(new Team(
						R.drawable.f_uruguay,
						R.string.t_uruguay,
						R.string.qualified_south_america_team_uruguay_method,
						R.string.qualified_south_america_team_uruguay_last_appearance,
						R.string.qualified_south_america_team_uruguay_best_performance));

		qualifiedTeamsMap.put(southAmericaHeader, southAmericaTeams);

		// The caller receives the only reference to this newly built map; nothing here retains it.
		return qualifiedTeamsMap;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem onItem) {
		// Defaults to true so the up case reports the item as consumed; other items take the
		// superclass answer.
		boolean result = true;
		switch (onItem.getItemId()) {
		case android.R.id.home:
			// Returns to the parent activity declared in the manifest and finishes this one,
			// rather than simply going back.
			NavUtils.navigateUpFromSameTask(this);
			break;
		default:
			// Unhandled items are passed on so the base class can process them or report them as
			// not consumed.
			result = super.onOptionsItemSelected(onItem);
		}

		return result;
	}
}
