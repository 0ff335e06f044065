/*
 * Groups a name with three int counters. Each counter starts at 0, and the setters store any int
 * unchecked, negatives included. No relation between totalcout, pushcount and callcoount is
 * enforced.
 */
package io.dcloud.H52B115D0.homework.model;

public class UnAssignItem {
    private String name;
    private int totalcout;
    private int pushcount;
    private int callcoount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalcout() {
        return totalcout;
    }

    public void setTotalcout(int totalcout) {
        this.totalcout = totalcout;
    }

    public int getPushcount() {
        return pushcount;
    }

    public void setPushcount(int pushcount) {
        this.pushcount = pushcount;
    }

    public int getCallcoount() {
        return callcoount;
    }

    public void setCallcoount(int callcoount) {
        this.callcoount = callcoount;
    }
}
