/*
 * Serializable holder of a single public room id.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GuidePkMsg implements Serializable {
    public String roomId;
}
