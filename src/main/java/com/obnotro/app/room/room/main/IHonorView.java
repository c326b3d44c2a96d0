package com.obnotro.app.room.room.main;

import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;

/** Shows the room owner's level (honor) once queryLevelInfo answers. */
public interface IHonorView {
    void initHonorView(QueryLevelInfoBean queryLevelEntity, QueryLevelInfoAo queryLevelInfoAo);
}
