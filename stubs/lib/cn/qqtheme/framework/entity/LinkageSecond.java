// Stand-in for AndroidPicker (cn.qqtheme.framework): second column item of a linkage picker.
package cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageSecond<Trd> extends LinkageItem {
    List<Trd> getThirds();
}
