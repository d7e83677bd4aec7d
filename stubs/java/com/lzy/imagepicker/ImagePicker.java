/* Stand-in for ImagePicker (com.lzy.imagepicker), which is not served here: the picker's settings, shared by the
 * screens that pick (its gallery, ui.ImageGridActivity, returns the picked ImageItems with RESULT_CODE_ITEMS under
 * EXTRA_RESULT_ITEMS). */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker instance = new ImagePicker();
    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean saveRectangle;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Kept only: the camera is a device that the gallery does not offer. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Kept only: the gallery does not crop. */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
