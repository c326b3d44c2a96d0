package com.valmelor.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The albumList reply: the user's album items, each a picture with its id (albumUpdate's deleteId).
 */
public class AlbumPrivateListBean implements Serializable {
    private List<Object> items;
    private String id;
    private String address;

    public List<Object> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
