/*
 * Page wrapper around a list of items. The list stays null if it was never set.
 */
package io.mivorio.app.data.model;

import java.util.List;

public class ResultPage<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
