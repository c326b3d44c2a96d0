/*
 * Holds an int room id, an int tickTime and a long pickId as public fields.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class PickStartMsg implements Serializable {

    public int roomId;
    public int tickTime;
    public long pickId;

}
