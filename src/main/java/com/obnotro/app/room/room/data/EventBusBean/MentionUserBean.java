package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;
import android.text.SpannableString;

/** A user mentioned (@) in the chat input. */
public class MentionUserBean implements Serializable {
    public String userId;
    public String appId;
    public String nickName;
    public String age;
    public String avatarUrl;
    public int genderFlag;
    public long uid;
    public int identification;
    /** The "@name " text put into the input. */
    public transient SpannableString spannableString;
}
