/*
 * Holds the inputs for a file upload: a parameter map, a file list, a callback and a target URL.
 * Both constructors set type to POST_IMAGE_FILE and nothing else assigns it. The four-argument
 * constructor builds the URL by prefixing Constant.kBase_url. The two-argument one takes an
 * OnRequestResult instead and leaves url, paramsMap and callback null; setters can fill in the
 * first two.
 */
package io.dcloud.H52B115D0.widget;

import io.dcloud.H52B115D0.interfaces.OnRequestCallback;
import io.dcloud.H52B115D0.interfaces.OnRequestResult;
import io.dcloud.H52B115D0.util.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class Request {
    private HashMap<String, String> paramsMap = null;
    private List<File> list;
    private OnRequestCallback<?> callback;
    private OnRequestResult requestResult;
    private String url;
    public static final String POST_IMAGE_FILE = "post_image_file";
    private String type;

    /**
     * url is a relative path, and "upload" becomes kBase_url followed directly by "upload". No
     * separator is added, so any needed slash must be in one of the two parts.
     */
    public Request(String url, HashMap<String, String> paramsMap,
                   List<File> files, OnRequestCallback<?> callback) {
        this.paramsMap = paramsMap;
        this.list = files;
        this.type = POST_IMAGE_FILE;
        this.callback = callback;
        generateUrl(url);
    }

    /**
     * Only requestResult is set here and callback stays null, so consumers of requests built this
     * way must read getRequestResult.
     */
    public Request(List<File> files, OnRequestResult<?> callback) {
        this.list = files;
        this.type = POST_IMAGE_FILE;
        this.requestResult = callback;
    }

    private void generateUrl(String url) {
        this.url = Constant.kBase_url + url;
    }

    public OnRequestCallback<?> getCallback() {
        return callback;
    }

    public String getType() {
        return type;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the value as given, without the base prefix that generateUrl adds, so it needs a full
     * URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }

    public OnRequestResult getRequestResult() {
        return requestResult;
    }
}
