package com.welvador.servicemodel;

//备忘录背景

public class RemindType {
    public String name;//备忘录 背景名称
    /**
     * There is no initializer, so code and name are null until set.
     */
    public String code;//备忘录 背景代码
}
