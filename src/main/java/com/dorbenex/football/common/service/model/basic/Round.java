/*
 * Mutable description of a round, keyed by stage, substage and a name unique within the substage.
 * Plain setters and chaining with-methods both change this instance. isEqualByKeyNames compares
 * rounds on those three keys only.
 */
package com.dorbenex.football.common.service.model.basic;

public class Round {

  private Long id;
  private Long fifaId;
  private String name;
  private String stage;
  private String substage;
  private String uniqueNameWithinSubstage;

  public Round() {
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getFifaId() {
    return fifaId;
  }

  public void setFifaId(Long fifaId) {
    this.fifaId = fifaId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getStage() {
    return stage;
  }

  public void setStage(String stage) {
    this.stage = stage;
  }

  public String getSubstage() {
    return substage;
  }

  public void setSubstage(String substage) {
    this.substage = substage;
  }

  public String getUniqueNameWithinSubstage() {
    return uniqueNameWithinSubstage;
  }

  public void setUniqueNameWithinSubstage(String uniqueNameWithinSubstage) {
    this.uniqueNameWithinSubstage = uniqueNameWithinSubstage;
  }

  public Round withId(Long id) {
    this.id = id;
    return this;
  }

  public Round withFifaId(Long fifaId) {
    this.fifaId = fifaId;
    return this;
  }

  public Round withName(String name) {
    this.name = name;
    return this;
  }

  public Round withStage(String stage) {
    this.stage = stage;
    return this;
  }

  public Round withSubstage(String substage) {
    this.substage = substage;
    return this;
  }

  public Round withUniqueNameWithinSubstage(String uniqueNameWithinSubstage) {
    this.uniqueNameWithinSubstage = uniqueNameWithinSubstage;
    return this;
  }

  /**
   * Writes the same string into name and uniqueNameWithinSubstage. isEqualByKeyNames then matches
   * on the value passed here.
   */
  public Round withBothNames(String name) {
    withName(name);
    withUniqueNameWithinSubstage(name);
    return this;
  }

  /**
   * Ignores id, fifaId and name. A null key on either side makes the result false, so a round with
   * a null substage does not even match itself.
   */
  public boolean isEqualByKeyNames(Round other) {
    return other != null &&
        equalsForBothNotNull(getStage(), other.getStage()) &&
        equalsForBothNotNull(getSubstage(), other.getSubstage()) &&
        equalsForBothNotNull(getUniqueNameWithinSubstage(), other.getUniqueNameWithinSubstage());
  }

  /**
   * Unlike Objects.equals, treats null as unequal to everything, including another null. Example:
   * ("A", null) and (null, null) both give false.
   */
  private boolean equalsForBothNotNull(String value1, String value2) {
    return value1 != null && value2 != null && value1.equals(value2);
  }
}
