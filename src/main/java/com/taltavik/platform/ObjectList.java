/*
 * Read-only access to a Vector; get throws on an out-of-range index.
 */
package com.taltavik.platform;

import java.util.Vector;

public final class ObjectList {

    Vector items = new Vector();

    public final Object get(int index) {
        return items.elementAt(index);
    }

}
