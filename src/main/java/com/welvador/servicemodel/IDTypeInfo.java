/*
 * Code and name pair, the element type of CRMConfig.idTypeInfos.
 */
package com.welvador.servicemodel;

public class IDTypeInfo {
    public String code;
    public String name;
}
