// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
