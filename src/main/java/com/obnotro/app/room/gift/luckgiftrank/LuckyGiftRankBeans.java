package com.obnotro.app.room.gift.luckgiftrank;

import java.util.List;

/**
 * The lucky-gift rank (queryRankList4LuckyGift): its rows, best first.
 */
public class LuckyGiftRankBeans {
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    /**
     * One row: the user, the roles it holds ("3" for an anchor), its level, fans badge and winnings.
     */
    public static class RankListBean {
        public String role = "";
        private String headImg;
        private String nickName;
        private int grade;
        private int fansLevel;
        private String fansTitle;
        private long exp;

        public boolean isAnchor() {
            return role != null && role.contains("3");
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public int getGrade() {
            return grade;
        }

        public int getFansLevel() {
            return fansLevel;
        }

        public String getFansTitle() {
            return fansTitle;
        }

        public long getExp() {
            return exp;
        }
    }
}
