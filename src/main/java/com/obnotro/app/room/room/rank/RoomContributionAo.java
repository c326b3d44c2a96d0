/*
 * Request fields for a room contribution ranking: room, user, time range, list type and team type,
 * on top of BaseAo.
 */
package com.obnotro.app.room.room.rank;

import com.dallavan.match.common.user.BaseAo;

public class RoomContributionAo extends BaseAo {
    public String roomId;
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
     * 帮战
     */
    public Integer teamType;
}
