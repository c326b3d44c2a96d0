// Stand-in for the RongCloud IM SDK's UserInfo: a user's id, name and portrait as shown in chats.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;

public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    /** Reads a user written to the parcel as id, name, portrait; an empty parcel gives an empty user. */
    public UserInfo(Parcel in) {
        if (in.dataAvail() > 0) {
            userId = in.readString();
            name = in.readString();
            String portrait = in.readString();
            portraitUri = portrait == null ? null : Uri.parse(portrait);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }
}
