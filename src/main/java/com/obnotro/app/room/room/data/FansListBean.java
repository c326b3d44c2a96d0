/*
 * Holds one page of a fans ranking: the page number, a total, the entries in list and a separate
 * entry for the current user, each entry a ListBean with rank, profile, level and spending data.
 */
package com.obnotro.app.room.room.data;

import java.io.Serializable;
import java.util.List;

public class FansListBean implements Serializable {
    /**
     * One ranked user; its boxed Integer fields stay null unless set, rather than defaulting to 0.
     */
    public static class ListBean implements Serializable {
        public int rank;
        public String profile;
        public String name;
        public int level;
        public int process;
        public int nextFansLevel;

        public Integer streamType;
        public Integer roomId;
        public Integer needPassword;
        public int fansLevel;
        public int upgradeExp;
        public String fansTitle;
        public String appId;
        public long expense;
        public String userId;
        public String online;
        public Integer charmLevel;
        public Integer richLevel;
        public Integer uid;

        /**
         * Up to and including 1000 the value prints as is; below a million it is divided by 1000
         * with two decimals and "k", otherwise divided by a million with "M". For example 1000
         * gives "1000", 1500 gives "1.50k" and 2500000 gives "2.50M". The float division loses
         * precision on very large values, and the decimal separator follows the default locale.
         */
        public String getStringExpense() {
            if (expense <= 1000) {
                return expense + "";
            } else if (expense < 1000000) {
                return String.format("%.2fk", expense / 1000f);
            } else {
                return String.format("%.2fM", expense / 1000000f);
            }
        }

        public String getAppId() {
            return appId;
        }

        public long getExpense() {
            return expense;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getProfile() {
            return profile;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setExpense(long expense) {
            this.expense = expense;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    private int pageNo;
    /**
     * The current user's own entry, held apart from list.
     */
    private ListBean curUser;
    private int total;
    private List<ListBean> list;

    public ListBean getCurUser() {
        return curUser;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public void setCurUser(ListBean curUser) {
        this.curUser = curUser;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
