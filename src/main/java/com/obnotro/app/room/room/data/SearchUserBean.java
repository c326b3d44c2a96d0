package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** A user found by v.a.searchUser. */
public class SearchUserBean implements Serializable {
}
