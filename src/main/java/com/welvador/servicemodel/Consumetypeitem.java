/*
 * Second level of a LinkageSecond picker model: it returns its thirds list, created empty, as the
 * third level, and its id and name through the interface.
 */
package com.welvador.servicemodel;

import cn.qqtheme.framework.entity.LinkageSecond;

import java.util.ArrayList;
import java.util.List;

public class Consumetypeitem implements LinkageSecond<String> {
    public String id;
    public String parentid;
    public String name;
    public String code;

    public List<String> thirds = new ArrayList<>();
    /**
     * The list field itself is returned, not a copy.
     */
    @Override
    public List<String> getThirds() {
            return thirds;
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
