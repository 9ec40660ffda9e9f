// Stand-in for AndroidPicker (cn.qqtheme.framework): an item a linkage picker shows by its name.
package cn.qqtheme.framework.entity;

public interface LinkageItem {
    Object getId();

    String getName();
}
