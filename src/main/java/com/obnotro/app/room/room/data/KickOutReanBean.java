/*
 * One selectable reason row: its text, an int type code and whether it is currently selected.
 */
package com.obnotro.app.room.room.data;

import java.io.Serializable;

public class KickOutReanBean implements Serializable {

    public boolean isSelect;//是否选中此条
    public String reason;
    public int type;

    public KickOutReanBean(boolean isSelect, String reason, int type) {
        this.isSelect = isSelect;
        this.reason = reason;
        this.type = type;
    }
}
