/*
 * Tag record ordered ascending by its Integer sort. compareTo throws NullPointerException when
 * either sort is null.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class TagBean implements Serializable, Comparable<TagBean>{
    public String id;
    public String name;
    public Integer sort;

    @Override
    public int compareTo(TagBean o) {
        return sort.compareTo(o.sort);
    }
}
