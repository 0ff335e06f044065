/*
 * Callback that hands back a list of results of type T.
 */
package io.dcloud.H52B115D0.interfaces;

import java.util.List;

public interface OnRequestResult<T> {

    void onResult(List<T> result);
}
