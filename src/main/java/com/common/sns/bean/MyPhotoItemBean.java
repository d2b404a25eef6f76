/*
 * Serializable, so a list of these can travel in an Intent extra, as PhotoViewActivity's "urls"
 * extra does.
 */
package com.common.sns.bean;

import java.io.Serializable;

/** One album photo. */
public class MyPhotoItemBean implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
