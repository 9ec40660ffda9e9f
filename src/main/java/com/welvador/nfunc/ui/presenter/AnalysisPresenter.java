/*
 * Declares the analysis screen's two requests: analysis data and new-message status.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

public interface AnalysisPresenter {
    void requestAnalysis(HashMap<String, Object> requestMap);

    void requestNewMessages(HashMap<String, Object> requestMap);
}
