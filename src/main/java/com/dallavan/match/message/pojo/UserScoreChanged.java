/*
 * Serializable message reporting a user's score with star-level data: the numeric level, its
 * display text, a resource reference and the score still needed, which is kept as a String. Fields
 * are public and mirrored by plain getters and setters with no checks.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class UserScoreChanged implements Serializable {

    /**
     * Boxed Integer fields default to null, so unboxing one into an int throws
     * NullPointerException when a message leaves it unset.
     */
    public Integer userScore;
    public Integer starLevel;
    public String starLevelStr;
    public String starResource;
    public String scoreNeed;

    @Override
    public String toString() {
        // Unset fields print as null.
        return "UserScoreChanged{" +
                "userScore=" + userScore +
                ", starLevel=" + starLevel +
                ", starLevelStr='" + starLevelStr + '\'' +
                ", starResource='" + starResource + '\'' +
                ", scoreNeed='" + scoreNeed + '\'' +
                '}';
    }

    public String getScoreNeed() {
        return scoreNeed;
    }


    public Integer getStarLevel() {
        return starLevel;
    }

    public String getStarLevelStr() {
        return starLevelStr;
    }

    public String getStarResource() {
        return starResource;
    }

    public Integer getUserScore() {
        return userScore;
    }

    public void setScoreNeed(String scoreNeed) {
        this.scoreNeed = scoreNeed;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public void setStarLevelStr(String starLevelStr) {
        this.starLevelStr = starLevelStr;
    }

    public void setStarResource(String starResource) {
        this.starResource = starResource;
    }

    public void setUserScore(Integer userScore) {
        this.userScore = userScore;
    }
}
