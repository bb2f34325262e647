/*
 * Reports a loaded string list through onSuccess, or failure through onFailure.
 */
package app.http.callback;

import java.util.List;

public interface ListLoadListener {
    void onSuccess(List<String> list);

    void onFailure();
}
