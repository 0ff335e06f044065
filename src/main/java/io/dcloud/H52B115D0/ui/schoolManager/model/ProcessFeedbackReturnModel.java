/*
 * Wraps a single JxtFeedback; getJxtFeedback returns null until it is set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

public class ProcessFeedbackReturnModel {
    private JxtFeedback jxtFeedback;

    public JxtFeedback getJxtFeedback() {
        return jxtFeedback;
    }

    public void setJxtFeedback(JxtFeedback jxtFeedback) {
        this.jxtFeedback = jxtFeedback;
    }
}
