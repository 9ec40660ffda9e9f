/*
 * Base fragment that reports page start and end to Umeng analytics whenever the user-visible hint
 * changes, but only after onCreate has run.
 */
package com.welvador.nfunc.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    /**
     * Set once in onCreate and never reset; it stops the hint from being reported before the
     * fragment exists.
     */
    protected boolean isCreated = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated= true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated)  {
            return;
        }
        // The page name is the runtime class name, so each subclass is counted as its own page.
        if (isVisibleToUser){
            MobclickAgent.onPageStart(getClass().getName());
        }else {
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }
}
