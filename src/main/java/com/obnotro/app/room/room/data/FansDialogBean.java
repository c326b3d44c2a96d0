package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The fans-club guild info shown by the fans dialogs (v.v.r.queryFansGuildInfo). */
public class FansDialogBean implements Serializable {
    public String anchorNickName;
    public String anchorHeadImg;
    public int fansNum;
}
