/*
 * Serializable public-field record of a room id and an int bean count.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GetBeansMessage implements Serializable {

    public String roomId;
    public int beans;

}
