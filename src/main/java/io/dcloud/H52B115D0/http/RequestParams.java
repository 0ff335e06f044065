package io.dcloud.H52B115D0.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of an HttpClient request, in the order added. A field added with a null value is
 * kept here and left out of the request by HttpClient; adding a name again replaces its value.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void add(String name, String value) {
        params.put(name, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
