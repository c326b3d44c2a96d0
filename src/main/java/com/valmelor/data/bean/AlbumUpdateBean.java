/*
 * Holds one string, addIdAll, which its accessor pair stores and returns unchanged.
 */
package com.valmelor.data.bean;

public class AlbumUpdateBean {

    private String addIdAll;

    public String getAddIdAll() {
        return addIdAll;
    }

    public void setAddIdAll(String addIdAll) {
        this.addIdAll = addIdAll;
    }
}
