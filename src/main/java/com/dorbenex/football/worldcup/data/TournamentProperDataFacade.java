/*
 * Answers read-only queries over one Entities snapshot by scanning its lists of matches, teams,
 * groups, rounds, conferences and team assignments, and joining them by id. Round constants are
 * first resolved to a real round by key names. That round's groups then lead to matches or team
 * assignments, which are wrapped with their teams, group and round for display. Many results are
 * sorted by MatchWrapperDatesComparator. Match days are built by grouping matches under a local
 * date and ordering the days. Nothing is cached or indexed, so each query rescans the lists and a
 * new snapshot from setEntities applies to the next call.
 */
package com.dorbenex.football.worldcup.data;

import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Conference;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.data.model.MatchDayWrapper;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.SingleRowGroupWrapper;
import com.dorbenex.football.worldcup.data.model.comparator.MatchWrapperDatesComparator;
import com.dorbenex.football.worldcup.tab.allmatches.ExpandableListItemDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class TournamentProperDataFacade {
	public static final String TAG = "ProperTournamentDataFacade";
	
	/**
	 * May be null; every query except hasData reads it directly, so callers check hasData first.
	 */
	private Entities entities;
	
	public TournamentProperDataFacade(Entities entities) {
		init(entities);
	}
	
	public void setEntities(Entities entities) {
		init(entities);		
	}
	
	private void init(Entities entities) {
		this.entities = entities;
	}
	
	public boolean hasData() {
		if (entities != null) { 
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Resolves the constant to the stored round and scans its groups for an exact name, returning
	 * the first one with its sorted rows, or null. The constant must match some round, because
	 * getGroupsForRound reads the id of what it gets.
	 */
	public GroupWrapper getGroupForNameAndRoundConst(String name, Round constRound) {
		Round searchedRound = getRoundForRoundConst(constRound);
		List<Group> groups = getGroupsForRound(searchedRound);
		
		for (Group group : groups) {
			if (group.getName().equals(name)) {
				List<SingleRowGroupWrapper> searchedSingleRowGroupWrappers = getSingleRowGroupWrappersForGroupSorted(group);
				return new GroupWrapper(group, searchedSingleRowGroupWrappers);
			}
		}
		
		return null;
	}
	
	public List<MatchWrapper> getMatchWrappersForGroupSorted(Group group) {
		List<MatchWrapper> wantedMatchWrappers = getMatchWrappersForGroup(group);
		Collections.sort(wantedMatchWrappers, new MatchWrapperDatesComparator());
		return wantedMatchWrappers;
	}
	
	/**
	 * Example: three matches, two on one day and one on the day before, give two MatchDayWrappers.
	 * The earlier day comes first with one match, then the later day with its two matches in
	 * comparator order. Keys are sorted here because the HashMap returns them in no fixed order.
	 */
	public List<ExpandableListItemDefinitions.GroupItem> getMatchDayWrappersForRoundConst(DateFunctions dateFunctions, Round constRound) {
		List<ExpandableListItemDefinitions.GroupItem> wantedMatchDayWrappers = new ArrayList<ExpandableListItemDefinitions.GroupItem>();
		
		Map<LocalDate, List<MatchWrapper>> matchDayMap = getMatchDayMapForRoundConst(dateFunctions, constRound);
		
		List<LocalDate> localDateList = new ArrayList<LocalDate>();
		localDateList.addAll(matchDayMap.keySet());
		Collections.sort(localDateList);
		
		for (final LocalDate localDate : localDateList) {
			wantedMatchDayWrappers.add(new MatchDayWrapper(localDate, matchDayMap.get(localDate)));			
		}
		
		return wantedMatchDayWrappers;
	}
	
	/**
	 * A match with a full date-time is keyed by the local date that dateFunctions converts it to;
	 * otherwise its stored date-only value is used. Each day's list is then sorted on its own.
	 */
	private Map<LocalDate, List<MatchWrapper>> getMatchDayMapForRoundConst(DateFunctions dateFunctions, Round constRound) {
		Map<LocalDate, List<MatchWrapper>> matchesMap = new HashMap<LocalDate, List<MatchWrapper>>();
		List<MatchWrapper> matchWrappers = getMatchWrappersForRoundConst(constRound);
		
		for (MatchWrapper matchWrapper : matchWrappers) {
			final LocalDate matchLocalDate;

			DateTimeTO dateTimeTO = matchWrapper.getMatch().getDateTime();
			
			if (dateTimeTO.hasDateTime()) {
				matchLocalDate = dateFunctions.convertDateTimeToLocalDate(dateTimeTO.getDateTime());
			} else {
				matchLocalDate = dateTimeTO.getLocalDate();
			}
			
			if (matchesMap.containsKey(matchLocalDate)) {
				matchesMap.get(matchLocalDate).add(matchWrapper);
			} else {
				List<MatchWrapper> valueToInsert = new ArrayList<MatchWrapper>();
				valueToInsert.add(matchWrapper);
				matchesMap.put(matchLocalDate, valueToInsert);
			}
		}
		
		Collection<List<MatchWrapper>> values = matchesMap.values();
		
		for (List<MatchWrapper> value : values) {
			Collections.sort(value, new MatchWrapperDatesComparator());
		}
		
		return matchesMap;
	}
	
	/**
	 * Collects the matches of every group in the round, then sorts once across all groups, so the
	 * order follows the comparator rather than the group.
	 */
	public List<MatchWrapper> getMatchWrappersForRoundConst(Round constRound) {
		ArrayList<MatchWrapper> wantedMatchWrappers = new ArrayList<MatchWrapper>();
		Round round = getRoundForRoundConst(constRound);
		
		List<Group> roundGroups = getGroupsForRound(round);
		
		for (Group group : roundGroups) {
			wantedMatchWrappers.addAll(getMatchWrappersForGroup(group));
		}
		
		Collections.sort(wantedMatchWrappers, new MatchWrapperDatesComparator());
		
		return wantedMatchWrappers;
	}
	
	/**
	 * Each matching match is wrapped with further linear lookups of teams, group and round, so the
	 * cost grows with matches times the sizes of those lists.
	 */
	private List<MatchWrapper> getMatchWrappersForGroup(Group group) {
		long groupId = group.getId();
		ArrayList<MatchWrapper> wantedMatchWrappers = new ArrayList<MatchWrapper>();
		List<Match> matches = entities.getMatches();
		
		for (Match match : matches) {
			if (match.getGroupId()==groupId) {
				wantedMatchWrappers.add(getMatchWrapperForMatch(match));
			}
		}
		
		return wantedMatchWrappers;
	}
	
	/**
	 * Null team ids are skipped before comparing, which avoids unboxing a null Long. The else-if
	 * adds a match only once even if both sides carry the same team.
	 */
	public List<MatchWrapper> getMatchWrappersForTeamSorted(Team team) {
		ArrayList<MatchWrapper> wantedMatchWrappers = new ArrayList<MatchWrapper>();
		long teamId = team.getId();
		
		List<Match> matches = entities.getMatches();
		
		for(Match match : matches) {
			if (match.getTeam1Id() != null && match.getTeam1Id()==teamId) {
				wantedMatchWrappers.add(getMatchWrapperForMatch(match));
			} else if (match.getTeam2Id() != null && match.getTeam2Id()==teamId) {
				wantedMatchWrappers.add(getMatchWrapperForMatch(match));
			}
		}
		
		Collections.sort(wantedMatchWrappers, new MatchWrapperDatesComparator());
		
		return wantedMatchWrappers;
	}
	
	/**
	 * Exact, case-sensitive comparison; with duplicate names the first team wins; null if none
	 * matches.
	 */
	public Team getTeamForName(String teamName) {
		List<Team> teams = entities.getTeams();
		for (Team team : teams) {
			if (team.getName().equals(teamName)) {
				return team;
			}
		}
		return null;
	}
	
	public Conference getConferenceForTeam(Team team) {
		long teamConferenceId = team.getConferenceId();
		List<Conference> conferences = entities.getConferences();
		
		for (Conference conference : conferences) {
			  if (conference.getId() == teamConferenceId) {
				  return conference;
			  }
		}
		
		return null;
	}
	
	/**
	 * Finds the group-stage round through TournamentProperRoundConsts, then returns the first
	 * group among its groups that one of the team's assignments points to. Assignments to groups
	 * of other rounds are passed over, and null is returned when none fits.
	 */
	public Group getGroupForTeamInGroupStage(Team team) {
		Round groupStageRound = getRoundForRoundConst(TournamentProperRoundConsts.groupSubstageRound());
		List<Group> groupStageGroups = getGroupsForRound(groupStageRound);
		
		List<TeamAssignment> groupStageTeamAssignments = getTeamAssignmentForTeam(team);

		for (TeamAssignment teamAssignment : groupStageTeamAssignments) {
			for (Group group : groupStageGroups) {
				if (teamAssignment.getGroupId().longValue() == group.getId().longValue()) {
					return group;
				}
			}
		}
		
		return null;
	}
	
	private List<TeamAssignment> getTeamAssignmentForTeam(Team team) {
		long teamId = team.getId();
		List<TeamAssignment> wantedTeamAssignments = new ArrayList<TeamAssignment>();
		List<TeamAssignment> teamAssignments = entities.getTeamAssignments();

		for (TeamAssignment teamAssignment : teamAssignments) {
			if (teamAssignment.getTeamId() == teamId) {
				wantedTeamAssignments.add(teamAssignment);
			}
		}
		
		return wantedTeamAssignments;
	}
	
	/**
	 * Team slots stay null when an id is null or has no team. The match's group id must exist,
	 * because getRoundForGroup reads the round id from the group found.
	 */
	private MatchWrapper getMatchWrapperForMatch(Match match) {
		Team team1 = null;
		
		if (match.getTeam1Id() != null) {
			team1 = getTeamForID(match.getTeam1Id());
		}
		
		Team team2 = null;
		
		if (match.getTeam2Id() != null) {
			team2 = getTeamForID(match.getTeam2Id());
		}
		
		Group group = getGroupForMatch(match);
		Round round = getRoundForGroup(group);
		
		return new MatchWrapper(match, team1, team2, group, round);
	}
	
	private Round getRoundForGroup(Group group) {
		long groupRoundId = group.getRoundId();
		List<Round> rounds = entities.getRounds();
		
		for (Round round : rounds) {
			if (round.getId() == groupRoundId) {
				return round;
			}
		}
		
		return null;
	}
	
	private Group getGroupForMatch(Match match) {
		long matchGroupId = match.getGroupId();
		List<Group> groups = entities.getGroups();
		
		for (Group group : groups) {
			  if (group.getId() == matchGroupId) {
				  return group;
			  }
		}
		
		return null;
	}
	
	public Team getTeamForID(long teamId) {
		List<Team> teams = entities.getTeams();
		
		for (Team team : teams) {
			  if (team.getId() == teamId) {
				  return team;
			  }
		}
		
		return null;
	}
	
	/**
	 * Gives one GroupWrapper per group of the round, in the order the groups appear in entities
	 * rather than sorted.
	 */
	public List<GroupWrapper> getGroupWrappersForRoundConst(Round constRound) {
		List<GroupWrapper> wantedGroupWrappers = new ArrayList<GroupWrapper>();
		Round searchedRound = getRoundForRoundConst(constRound);
		
		List<Group> searchedGroups = getGroupsForRound(searchedRound);
		
		for (Group group : searchedGroups) {
			
			List<SingleRowGroupWrapper> searchedSingleRowGroupWrappers = getSingleRowGroupWrappersForGroupSorted(group);
			
			wantedGroupWrappers.add(new GroupWrapper(group, searchedSingleRowGroupWrappers));
		}
		
		return wantedGroupWrappers;
	}
	
	/**
	 * Rows follow SingleRowGroupWrapper's natural ordering. A row's team is null if the
	 * assignment's team id has no team.
	 */
	private List<SingleRowGroupWrapper> getSingleRowGroupWrappersForGroupSorted(Group group) {
		List<SingleRowGroupWrapper> wantedSingleRowGroupWrappers = new ArrayList<SingleRowGroupWrapper>();
		
		List<TeamAssignment> searchedTeamAssignments = getTeamAssignmentsForGroup(group);
		
		for (TeamAssignment teamAssignment : searchedTeamAssignments) {
			
			Team team = getTeamForTeamAssignment(teamAssignment);
			
			wantedSingleRowGroupWrappers.add(new SingleRowGroupWrapper(team, teamAssignment));
		}
		
		Collections.sort(wantedSingleRowGroupWrappers);
		
		return wantedSingleRowGroupWrappers;
	}
	
	private Team getTeamForTeamAssignment(TeamAssignment teamAssignment) {
		long teamId = teamAssignment.getTeamId();
		List<Team> teams = entities.getTeams();
		
		for(Team team : teams) {
			 if (team.getId() == teamId) {
				 return team;
			 }
		}
		
		return null;
	}
	
	private List<TeamAssignment> getTeamAssignmentsForGroup(Group group) {
		long groupId = group.getId();
		List<TeamAssignment> wantedTeamAssignments = new ArrayList<TeamAssignment>();
		List<TeamAssignment> teamAssignments = entities.getTeamAssignments();

		for (TeamAssignment teamAssignment : teamAssignments) {  
			  if (teamAssignment.getGroupId() == groupId) {
				  wantedTeamAssignments.add(teamAssignment);
			  }
		}
		
		return wantedTeamAssignments;
	}
	
	/**
	 * Matches by key names through isEqualByKeyNames, not by id, so a constant Round needs only
	 * key names. The first match is returned, or null if none.
	 */
	private Round getRoundForRoundConst(Round constRound) {
		List<Round> rounds = entities.getRounds();
		
		for (Round round : rounds) {
			if (constRound.isEqualByKeyNames(round)) {
				return round;
			}
		}
		
		return null;
	}
	
	/**
	 * The round must be non-null, since its id is read before the scan.
	 */
	private List<Group> getGroupsForRound(Round round) {
		long roundId = round.getId();
		
		List<Group> wantedGroups = new ArrayList<Group>();
		List<Group> groups = entities.getGroups();
		
		for (Group group : groups) {
			  if (group.getRoundId() == roundId) {
				  wantedGroups.add(group);
			  }
		}
		
		return wantedGroups;
	}
	
	/**
	 * Returns null when no match has this id.
	 */
	public MatchWrapper getMatchWrapperForId(long matchId) {
		List<Match> matches = entities.getMatches();  
		
		for (Match match : matches) {
			if (match.getId().longValue() == matchId) {
				return getMatchWrapperForMatch(match);
			}
		}
		
		return null;
	}
	
	/**
	 * Same resolution as getMatchWrapperForMatch but public, so a Match object not taken from
	 * entities can be wrapped. Only its team and group ids are looked up in the loaded data.
	 */
	public MatchWrapper getMatchWrapperForMatchDetails(Match match) {
		Team team1 = null;
		Team team2 = null;
		
		if (match.getTeam1Id() != null) {
			team1 = getTeamForID(match.getTeam1Id());
		}
		
		if (match.getTeam2Id() != null) {
			team2 = getTeamForID(match.getTeam2Id());
		}
		
		Group group = getGroupForMatch(match);
		Round round = getRoundForGroup(group);
		
		return new MatchWrapper(match, team1, team2, group, round);	
	}
}
