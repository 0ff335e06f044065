package io.dcloud.H52B115D0.homework.http;

/**
 * Answer of the file upload (back/fileUpload_android.html): a success flag and the URL the server
 * stores the file under. It has no "content" envelope, unlike HttpResult.
 */
public class FileUploadHttpResult {

    private boolean success;

    private String requestUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        return "FileUploadHttpResult{" +
                "success=" + success +
                ", requestUrl='" + requestUrl + '\'' +
                '}';
    }
}
