package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** A user mentioned (@) in the chat input. */
public class MentionUserBean implements Serializable {
}
