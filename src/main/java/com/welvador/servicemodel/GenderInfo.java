/*
 * Code and name pair, the element type of CRMConfig.genderInfos.
 */
package com.welvador.servicemodel;

public class GenderInfo {
    public String code;
    public String name;
}
