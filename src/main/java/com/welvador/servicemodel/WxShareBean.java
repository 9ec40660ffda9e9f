/*
 * Holds the link, description, title, image and SMS description used when sharing, all set through
 * the constructor.
 */
package com.welvador.servicemodel;

//分享传递信息

public class WxShareBean {
    public String webpageUrl;//分享后的链接
    public String description;//分享后的描述
    public String title;//分享后的标题
    public String imageUrl;//分享后的标题后面的图片
    public String description_sms;//分享后的描述（短信模式）

    /**
     * Takes all five values in field order; the fields stay public, so they can still change
     * afterwards.
     */
    public WxShareBean(String webpageUrl, String description, String title, String imageUrl, String description_sms) {
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description_sms = description_sms;
    }
}
