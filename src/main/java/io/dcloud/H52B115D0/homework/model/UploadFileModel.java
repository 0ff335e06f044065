package io.dcloud.H52B115D0.homework.model;

import io.dcloud.H52B115D0.homework.http.FileUploadHttpResult;

/**
 * The file-upload answer read through http.HttpClient, which looks up getSuccess() and
 * getErrorType() by reflection. The body is the one FileUploadHttpResult reads for Retrofit.
 */
public class UploadFileModel extends FileUploadHttpResult {

    private String errorType;

    public boolean getSuccess() {
        return isSuccess();
    }

    public String getErrorType() {
        return errorType;
    }
}
