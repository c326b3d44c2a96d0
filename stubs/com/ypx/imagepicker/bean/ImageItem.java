// Stand-in for ImagePicker's ImageItem (com.ypx.imagepicker.bean), which no registry here serves: one picked
// image, its file path and pixel size.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public int width;
    public int height;
    public String path;

    public String getPath() {
        return path;
    }
}
