/*
 * Ranking result with weekly and overall totals, the ranked rows and the caller's own row, with
 * scores shortened to text.
 */
package com.obnotro.app.room.room.rank;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RoomContributionBean implements Serializable {
    //本周总分值
    public long weekTotal;
    //总分值
    public long scoreTotal;
    public List<ContributionBean> rankList;
    public ContributionBean selfInfo;

    public static String convertScore(long score) {
        // Floors to one decimal above each bound: 1,234,567 gives "1.2M" and 1,999 gives "1.9k".
        // The bounds are exclusive, so 1000 stays "1000" and 1,000,000 gives "1000.0k".
        if (score > 1000000) {
            return BigDecimal.valueOf(score).movePointLeft(6).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue() + "M";
        } else if (score > 1000) {
            return BigDecimal.valueOf(score).movePointLeft(3).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue() + "k";
        }
        return String.valueOf(score);
    }

    public String getScoreTotal() {
        return convertScore(scoreTotal);
    }

    public String getWeekTotal() {
        return convertScore(weekTotal);
    }

    public static class ContributionBean implements Serializable {
        public String userId;
        public int listType;
        //昵称
        public String nickName;
        //头像
        public String avatar;
        //用户等级
        public int userGrade = -1;
        //用户角色
        public String role;
        //分值
        public long score;
        //排名
        public int rank;

        public String appId;

        public long uid;

        public String fansTitle;
        public int fansLevel;

        public boolean topSupporter;

        public String getScore() {
            return convertScore(score);
        }

        public boolean isAnchor(){
            // True when role contains the character 3 anywhere, so "13" also counts; a null or
            // empty role gives false.
            return !TextUtils.isEmpty(role)&&role.contains("3");
        }

    }
}
