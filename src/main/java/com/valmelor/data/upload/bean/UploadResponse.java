/*
 * Plain data holder for an upload result: an image name, a numeric length, a textual size and a
 * visit URL. The fields are public and also reachable through getters and setters, so both paths
 * read and write the same value.
 */
package com.valmelor.data.upload.bean;

public class UploadResponse {

    public String imageName;
    public long length;
    public String size;
    public String visitUrl;

    public String getImageName() {
        return imageName;
    }

    public long getLength() {
        return length;
    }

    public String getSize() {
        return size;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }
}
