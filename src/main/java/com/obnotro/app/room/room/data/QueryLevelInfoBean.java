package com.obnotro.app.room.room.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Room level and its stage experience (v.a.level.queryLevelInfo); the last answer is kept in nowQueryLevelInfoBean. */
public class QueryLevelInfoBean implements Serializable {
    public static QueryLevelInfoBean nowQueryLevelInfoBean;
    public int curLevel4Real;
    public int curStageLevel4Real;
    public int lastStageLevel4Real;
    public int curStageExp;
    public int curStageExpLimit;
    public int bonus;
    public long restTimeMills;
    public String headImg;
    public String nickname;
    public List<Card> cards = new ArrayList<>();

    /** One star stage: gift experience towards it and its bonus. */
    public static class Card implements Serializable {
        public int state;
        public int bonus;
        public int giftExp;
        public int giftExpLimit;
    }
}
