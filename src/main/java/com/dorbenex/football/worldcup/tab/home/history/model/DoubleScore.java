package com.dorbenex.football.worldcup.tab.home.history.model;

/**
 * The scores of the final (1 v 2) and of the third-place match (3 v 4), each with an optional
 * second line under it, such as extra time or a shootout.
 */
public class DoubleScore {

    /**
     * Scores are kept as the text given, with no parsing.
     */
    private final String score_12;
    private final String score_34;
    private final String score2_12;
    private final String score2_34;

    /**
     * Both second lines are null here, so readers of getScore2_12 and getScore2_34 must allow for
     * null.
     */
    public DoubleScore(final String score_12, final String score_34) {
        this(score_12, score_34, null, null);
    }

    public DoubleScore(final String score_12, final String score_34, final String score2_12, final String score2_34) {
        this.score_12 = score_12;
        this.score_34 = score_34;
        this.score2_12 = score2_12;
        this.score2_34 = score2_34;
    }

    public String getScore_12() {
        return score_12;
    }

    public String getScore_34() {
        return score_34;
    }

    public String getScore2_12() {
        return score2_12;
    }

    public String getScore2_34() {
        return score2_34;
    }
}
