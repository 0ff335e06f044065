// Stands in for the Tencent IM UI kit's demo CustomMessage (the kit is not served): the JSON
// payload of the kit's "hello" custom message.
package com.tencent.qcloud.tim.uikit.helper;

public class CustomMessage {
    public String text = "";
    public String link = "";
}
