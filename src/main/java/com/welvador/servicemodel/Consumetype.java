/*
 * First level of a LinkageFirst picker model: it exposes its Consumetypeitem list as the second
 * level, and its id and name through the interface methods.
 */
package com.welvador.servicemodel;

import cn.qqtheme.framework.entity.LinkageFirst;

import java.util.ArrayList;
import java.util.List;

public class Consumetype implements LinkageFirst<Consumetypeitem> {
    public String id;
    public String parentid;
    public String code;
    public String name;
    public ArrayList<Consumetypeitem> list = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so later edits to list are seen by the caller.
     */
    @Override
    public List<Consumetypeitem> getSeconds() {
        return list;
    }

    @Override
    public Object getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
