/*
 * Event posted on EventBus with a string flag and an optional position; the one-argument
 * constructor leaves position at 0.
 */
package io.dcloud.H52B115D0.util;

public class UserEvent {

    private String flag;

    private int position;

    public UserEvent(String flag){
        this.flag=flag;
    }
    public UserEvent(String flag,int position){
        this.flag=flag;
        this.position=position;
    }

    public String getFlag() {
        return flag;
    }
    public int getPosition(){
        return position;
    }
}
