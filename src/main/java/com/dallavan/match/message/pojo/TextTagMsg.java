/*
 * Plain message pairing a room id with a text tag.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

//文本标签
public class TextTagMsg implements Serializable {

    public String roomId;
    public String textTag;

}
