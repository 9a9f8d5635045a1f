/*
 * Mutable record of one match: identifiers, the two teams, date-time, group, venue, several scores
 * and optional details. Every field has a setter and a chainable with-method that changes this
 * same object and returns it, so builder-style chains share one instance. detailsAvailable and
 * extraTimePlayed are nullable wrappers. areDetailsAvailable and isExtraTimePlayed map null to
 * false, while getExtraTimePlayed returns the raw value. hasScores requires the half-time and
 * final scores to be both present or both absent, and throws otherwise.
 */
package com.dorbenex.football.common.service.model.basic;

import com.dorbenex.football.common.service.model.basic.match.DetailScores;
import com.dorbenex.football.common.service.model.basic.match.Events;
import com.dorbenex.football.common.service.model.basic.match.TeamPlayers;

/**
 * All we need to know about a Match.
 * <p/>
 * Domain object.
 */
public class Match {

  private Long id;
  private Long fifaId;
  private String name;
  /**
   * May be only partly filled, so check hasDateTime on it before calling getDateTime.
   */
  private DateTimeTO dateTime;
  private Long team1Id;
  private Long team2Id;
  private String symbolicTeam1;
  private String symbolicTeam2;
  private Long groupId;
  private String venue;
  private Score finalScore;
  private Score halfTimeScore;
  /**
   * Null until set. areDetailsAvailable reports false for null, so callers cannot tell an unset
   * flag from an explicit false.
   */
  private Boolean detailsAvailable;
  private DetailScores detailScores;
  private TeamPlayers team1;
  private TeamPlayers team2;
  private Score penaltyShootoutScore;
  private Score regulationTimeScore;
  /**
   * Null until set. The boxed getter and the primitive isExtraTimePlayed differ exactly when this
   * is null.
   */
  private Boolean extraTimePlayed;
  private Events events;

  public Long getId() {
    return id;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setId(Long id) {
    this.id = id;
  }

  public Long getFifaId() {
    return fifaId;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setFifaId(Long fifaId) {
    this.fifaId = fifaId;
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setName(String name) {
    this.name = name;
  }

  public DateTimeTO getDateTime() {
    return dateTime;
  }

  public void setDateTime(DateTimeTO dateTime) {
    this.dateTime = dateTime;
  }

  public Long getTeam1Id() {
    return team1Id;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTeam1Id(Long team1Id) {
    this.team1Id = team1Id;
  }

  public Long getTeam2Id() {
    return team2Id;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTeam2Id(Long team2Id) {
    this.team2Id = team2Id;
  }

  public String getSymbolicTeam1() {
    return symbolicTeam1;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setSymbolicTeam1(String symbolicTeam1) {
    this.symbolicTeam1 = symbolicTeam1;
  }

  public String getSymbolicTeam2() {
    return symbolicTeam2;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setSymbolicTeam2(String symbolicTeam2) {
    this.symbolicTeam2 = symbolicTeam2;
  }

  public Long getGroupId() {
    return groupId;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public String getVenue() {
    return venue;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setVenue(String venue) {
    this.venue = venue;
  }

  public Score getFinalScore() {
    return finalScore;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setFinalScore(Score finalScore) {
    this.finalScore = finalScore;
  }

  public Score getHalfTimeScore() {
    return halfTimeScore;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setHalfTimeScore(Score halfTimeScore) {
    this.halfTimeScore = halfTimeScore;
  }

  public boolean areDetailsAvailable() {
    return detailsAvailable == null ? false : detailsAvailable;
  }

  /**
   * Takes a primitive that is autoboxed, so once this setter runs the flag can no longer be null.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void setDetailsAvailable(boolean detailsAvailable) {
    this.detailsAvailable = detailsAvailable;
  }

  public DetailScores getDetailScores() {
    return detailScores;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setDetailScores(DetailScores detailScores) {
    this.detailScores = detailScores;
  }

  public TeamPlayers getTeam1() {
    return team1;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTeam1(TeamPlayers team1) {
    this.team1 = team1;
  }

  public TeamPlayers getTeam2() {
    return team2;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTeam2(TeamPlayers team2) {
    this.team2 = team2;
  }

  public Events getEvents() {
    return events;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setEvents(Events events) {
    this.events = events;
  }


  public Score getPenaltyShootoutScore() {
    return penaltyShootoutScore;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setPenaltyShootoutScore(Score penaltyShootoutScore) {
    this.penaltyShootoutScore = penaltyShootoutScore;
  }

  public Score getRegulationTimeScore() {
    return regulationTimeScore;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setRegulationTimeScore(Score regulationTimeScore) {
    this.regulationTimeScore = regulationTimeScore;
  }

  /**
   * Returns the wrapper unchanged, so null here means the flag was never set, whereas
   * isExtraTimePlayed would report false.
   */
  public Boolean getExtraTimePlayed() {
    return extraTimePlayed;
  }

  public boolean isExtraTimePlayed() {
    return extraTimePlayed == null ? false : extraTimePlayed;
  }

  /**
   * Takes a primitive, so it cannot reset the flag to null, unlike withExtraTimePlayed.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void setExtraTimePlayed(boolean extraTimePlayed) {
    this.extraTimePlayed = extraTimePlayed;
  }

  public Match withId(Long id) {
    this.id = id;
    return this;
  }

  public Match withFifaId(Long fifaId) {
    this.fifaId = fifaId;
    return this;
  }

  public Match withName(String name) {
    this.name = name;
    return this;
  }

  public Match withDateTime(DateTimeTO dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public Match withTeam1Id(Long team1Id) {
    this.team1Id = team1Id;
    return this;
  }

  public Match withTeam2Id(Long team2Id) {
    this.team2Id = team2Id;
    return this;
  }

  public Match withSymbolicTeam1(String symbolicTeam1) {
    this.symbolicTeam1 = symbolicTeam1;
    return this;
  }

  public Match withSymbolicTeam2(String symbolicTeam2) {
    this.symbolicTeam2 = symbolicTeam2;
    return this;
  }

  public Match withGroupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Match withVenue(String venue) {
    this.venue = venue;
    return this;
  }

  public Match withFinalScore(Score finalScore) {
    this.finalScore = finalScore;
    return this;
  }

  public Match withHalfTimeScore(Score halfTimeScore) {
    this.halfTimeScore = halfTimeScore;
    return this;
  }

  /**
   * Boxes the primitive argument, so after this call areDetailsAvailable returns exactly the value
   * passed.
   */
  public Match withDetailsAvailable(boolean detailsAvailable) {
    this.detailsAvailable = detailsAvailable;
    return this;
  }

  public Match withDetailScores(DetailScores detailScores) {
    this.detailScores = detailScores;
    return this;
  }

  public Match withTeam1(TeamPlayers team1) {
    this.team1 = team1;
    return this;
  }

  public Match withTeam2(TeamPlayers team2) {
    this.team2 = team2;
    return this;
  }

  public Match withRegulationTimeScore(Score regulationTimeScore) {
    this.regulationTimeScore = regulationTimeScore;
    return this;
  }

  /**
   * Accepts a Boolean, so passing null puts the flag back to unset.
   */
  public Match withExtraTimePlayed(Boolean extraTimePlayed) {
    this.extraTimePlayed = extraTimePlayed;
    return this;
  }

  public Match withPenaltyShootoutScore(Score penaltyShootoutScore) {
    this.penaltyShootoutScore = penaltyShootoutScore;
    return this;
  }

  public Match withEvents(Events events) {
    this.events = events;
    return this;
  }

  /**
   * Only the half-time and final scores are consulted; penalty, regulation-time and detail scores
   * are ignored. Example: half-time score set but final score null, so neither helper holds and
   * IllegalStateException is thrown.
   */
  public boolean hasScores() {
    if (hasAllScores()) {
      return true;
    } else if (hasNoScores()) {
      return false;
    } else {
      // Exactly one of the two scores is present here, so a partly recorded match fails loudly
      // rather than counting as scored or unscored.
      throw new IllegalStateException("Inconsistent scores.");
    }
  }

  private boolean hasAllScores() {
    return halfTimeScore != null && finalScore != null;
  }

  private boolean hasNoScores() {
    return halfTimeScore == null && finalScore == null;
  }
}
