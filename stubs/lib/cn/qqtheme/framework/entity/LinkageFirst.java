// Stand-in for AndroidPicker (cn.qqtheme.framework): first column item of a linkage picker.
package cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageFirst<Snd> extends LinkageItem {
    List<Snd> getSeconds();
}
