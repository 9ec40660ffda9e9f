package com.welvador.servicemodel;

//bootpage Info

public class SplashInfo {
    /**
     * image is an Integer, so unlike an int it can be null.
     */
    public Integer image;//bootpage 背景图片
    public String title;//bootpage头
    public String desp;//bootpage 内容
}
