/*
 * Holds three image-upload settings as Strings: an image token, a host and a prefix. It is
 * Serializable with an explicit serialVersionUID and applies no checks, so empty or null values
 * are stored as given.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class QiNiuImgConfigInfo implements Serializable {
    /**
     * 七牛图片上传配置：image_token, image_host, image_prefix
     */

    private static final long serialVersionUID = 1L;
    private String image_token;
    private String image_host;
    private String image_prefix;

    public String getImage_host() {
        return image_host;
    }

    public String getImage_prefix() {
        return image_prefix;
    }

    public String getImage_token() {
        return image_token;
    }

    public void setImage_host(String image_host) {
        this.image_host = image_host;
    }

    public void setImage_prefix(String image_prefix) {
        this.image_prefix = image_prefix;
    }

    public void setImage_token(String image_token) {
        this.image_token = image_token;
    }

}
