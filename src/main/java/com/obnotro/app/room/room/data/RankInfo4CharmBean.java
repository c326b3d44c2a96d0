package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** Charm rank of a user (v.statis.queryRankInfo4Charm). */
public class RankInfo4CharmBean implements Serializable {
    public int weekRank;
}
