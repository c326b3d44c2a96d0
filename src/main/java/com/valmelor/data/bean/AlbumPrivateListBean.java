package com.valmelor.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The albumList reply: the user's album items.
 */
public class AlbumPrivateListBean implements Serializable {
    private List<Object> items;
    private String address;

    public List<Object> getItems() {
        return items;
    }

    public String getAddress() {
        return address;
    }
}
