/*
 * Request fields for a room rank list: user id, time range, list type and row count, on top of
 * BaseAo.
 */
package com.obnotro.app.room.room.rank;

import com.dallavan.match.common.user.BaseAo;

public class RoomRankAo extends BaseAo {
    /**
     * 用户id
     */
    public String userId;
    /**
     * 排行类型：1:日榜；2:周榜；3:月榜；4:总榜
     */
    public Integer timeType;
    /**
     * 榜单类型，1观众贡献榜，2主播收益榜
     */
    public Integer listType;
    /**
     * 排行榜条数
     */
    public Integer rankNo;
}
