package com.welvador.db;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.welvador.nfunc.bean.HistorySearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The order search history: newest first, a repeated search moved up rather than stored twice, cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {

    private static HistorySearch search(String content, String time) {
        HistorySearch h = new HistorySearch();
        h.setContent(content);
        h.setCreateTime(time);
        return h;
    }

    @Test
    public void searchesComeBackNewestFirstOnceEach() {
        HistoryDbHelper helper = new HistoryDbHelper(ApplicationProvider.getApplicationContext(), HistoryDbHelper.DB_NAME, null, 1);
        helper.insertHistory(search("张三", "2024-05-01 10:00:00"));
        helper.insertHistory(search("101", "2024-05-01 11:00:00"));
        helper.insertHistory(search("张三", "2024-05-01 12:00:00"));
        assertEquals(Arrays.asList("张三", "101"), helper.selectHistory("20"));
        assertEquals(Arrays.asList("张三"), helper.selectHistory("1"));

        helper.deleteHistorys();
        assertEquals(0, helper.selectHistory(null).size());
    }
}
