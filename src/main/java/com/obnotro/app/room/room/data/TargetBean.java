package com.obnotro.app.room.room.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The anchor's task list (queryTargetInfo). */
public class TargetBean implements Serializable {
    /** 0 room, 1 anchor, 2 CP room, 3 room fans, 4 new anchor, 5 new fans. */
    public int type;
    public int state;
    public long restTimeMills;
    public List<Card> cards = new ArrayList<>();

    /** One task of a target and its progress. */
    public static class Card implements Serializable {
        public int state;
        public int giftCurExp;
        public int giftExpLimit;
        public int fansCurExp;
        public int fansExpLimit;
        public int pickTimesCurExp;
        public int pickTimesExpLimit;
        public int freshLiveCurExp;
        public int freshLiveExpLimit;
        public int validDays;
        public int validDaysLimit;
        public long onMicWeeklyDuration;
        public long onMicWeeklyDurationLimit;
        public String reward;
        public int rewardType;
        public String giftAwardUrl;
        public int giftAwardNum;
    }
}
