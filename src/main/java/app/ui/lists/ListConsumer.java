/*
 * Takes a whole replacement list of items.
 */
package app.ui.lists;

import java.util.List;

public interface ListConsumer<T> {

    void submitList(List<T> list);

}
