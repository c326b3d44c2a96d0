/*
 * Serializable, public-field holder of one match result: ids, token, profile values and the
 * matchResult flag, which is false until set.
 */
package io.agora.openlive.data;

import java.io.Serializable;

public class MatchAnchorBean implements Serializable {

    public String linkAppId;
    public String linkUserId;

    public String userType;

    public String liveId;
    public String cname;
    public String token;
    public String userId;

    public String appId;
    public String linkUid;

    public String linKPortraitUrl;

    public String lianmaiLinkType;
    public String linkVideoAddress;
    /**
     * Age and free time stay strings; callers must parse them for arithmetic.
     */
    public String linkAge;
    public String linkFreeTimeMills;
    public String linkName;

    public boolean matchResult;
}
