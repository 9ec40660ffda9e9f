/*
 * Accepts file names that contain a yyyy-MM-dd date from today or from one of the six days before
 * it.
 */
package com.welvador.utils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 文件筛选器
 */

public class FileFliter implements FilenameFilter {

    /**
     * 筛选log文件夹下日志
     */
    @Override
    public boolean accept(File dir, String name) {

        List<String> fileNameList = new ArrayList<>();
        Calendar instance = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //取前7天的时间
        for (int i = 0; i < 7; i++) {
            // The first pass keeps today and each later pass steps back one day. The lenient
            // Calendar rolls day 0 back to the last day of the previous year.
            instance.set(Calendar.DAY_OF_YEAR, instance.get(Calendar.DAY_OF_YEAR) - (i > 0 ? 1 : 0));
            fileNameList.add(format.format(instance.getTime()));
        }
        Logger.d(fileNameList);

        //文件名中包含时间
        for (String s : fileNameList) {
            // This is a substring match, so the date can sit anywhere in the name.
            if (name.contains(s)) {
                return true;
            }
        }

        return false;
    }

}
