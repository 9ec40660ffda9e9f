/*
 * Holds guest level, gender and ID type lists of code-and-name pairs, each created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class CRMConfig {
    public ArrayList<GuestLevelInfo> guestLevelInfos = new ArrayList<>();
    public ArrayList<GenderInfo> genderInfos = new ArrayList<>();
    public ArrayList<IDTypeInfo> idTypeInfos = new ArrayList<>();

}
