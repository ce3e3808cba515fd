package com.sy277.app.core.data.model.nodata;

/**
 * The row shown by a list with nothing in it: an image.
 */
public class EmptyDataVo {

    private final int imageRes;

    public EmptyDataVo(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
