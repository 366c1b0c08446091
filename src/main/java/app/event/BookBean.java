/*
 * Book type in the event package that declares a title accessor.
 */
package app.event;

public class BookBean {

    public String getTitle() {
        throw null;
    }
}
