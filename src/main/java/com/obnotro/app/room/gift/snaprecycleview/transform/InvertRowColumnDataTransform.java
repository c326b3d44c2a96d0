/*
 * Rearranges a flat list into pages of row times column slots so that reading each page column by
 * column gives the original order, padding unfilled slots with null; the output length is always a
 * whole multiple of the page size.
 */
package com.obnotro.app.room.gift.snaprecycleview.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * 将普通列表转换为垂直排列的行列反向列表:
 * A,B,C,D,E,F,G,..
 * 转化成
 * A,D,G
 * B,E,
 * C,F
 */

public class InvertRowColumnDataTransform<T> {
    private static final int DEFAULT_ROW = 1;
    private static final int DEFAULT_COLUMN = 1;
    private int row = DEFAULT_ROW;
    private int column = DEFAULT_COLUMN;

    /**
     * Takes columns before rows and rejects either being zero or negative.
     */
    public InvertRowColumnDataTransform(int columns, int rows) {
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        row = rows;
        column = columns;
    }


    public List<T> transform(List<T> data) {

        List<T> tempData = new ArrayList<>();

        int pageCounts = row * column;
        int oriL = data.size();
        // Rounds the length up to whole pages: with 3 columns and 2 rows (page of 6), 7 items give
        // 12 slots, while 0 items still give one page of 6 nulls.
        int allData = oriL < pageCounts ? pageCounts: ((oriL % pageCounts == 0) ? oriL : (oriL/pageCounts+1)*pageCounts );

        for (int j = 0; j < allData; j++){
            int page = j/(pageCounts);
            int index = j - page*pageCounts;
            //每页的列
            int pagei = index/row;
            //每页的行
            int pagej = index%row;
            // Slot j holds column index/row, row index%row of its page; with 3 columns and 2 rows,
            // slots 0..5 read items 0,3,1,4,2,5 (A,D,B,E,C,F).
            int oi = pagei + pagej*column + page*pageCounts;
            if (oi<0 || oi >= oriL){
                tempData.add(null);
            }else {
                tempData.add(data.get(oi));
            }

        }
        return tempData;
    }

}
