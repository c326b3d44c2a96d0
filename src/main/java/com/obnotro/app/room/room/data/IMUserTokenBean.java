package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The IM user token that addImUser returns. */
public class IMUserTokenBean implements Serializable {
}
