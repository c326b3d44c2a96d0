// Stand-in for ImagePicker's MimeType (com.ypx.imagepicker.bean), which no registry here serves: the file types
// a pick may return, each with its mime type name.
package com.ypx.imagepicker.bean;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
