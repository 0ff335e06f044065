package io.dcloud.H52B115D0.json;

/**
 * The school server's flat answer: "success", and on failure "errorType" and "remark" (the message
 * to show). HttpClient picks its callback by getSuccess() and passes getErrorType() on failure.
 */
public class BaseJSONObject {
    private boolean success;
    private String errorType;
    private String remark;

    public boolean getSuccess() {
        return success;
    }

    /** never null: "" when the answer names no error type */
    public String getErrorType() {
        return errorType == null ? "" : errorType;
    }

    public String getRemark() {
        return remark;
    }
}
