/*
 * Holds a payWaterId and payfund pair, both as strings; Gson leaves either one null when its key
 * is missing.
 */
package io.dcloud.H52B115D0.homework.model;

public class DashangModel1 {


    private String payWaterId;
    private String payfund;

    public String getPayWaterId() {
        return payWaterId;
    }

    public void setPayWaterId(String payWaterId) {
        this.payWaterId = payWaterId;
    }

    public String getPayfund() {
        return payfund;
    }

    public void setPayfund(String payfund) {
        this.payfund = payfund;
    }
}
