/* Stand-in for ImagePicker (com.lzy.imagepicker), which is not served here: one picked image. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
