/*
 * Wraps a Hashtable as an object-to-object map; get returns null for an absent key, and put logs a
 * warning before replacing an existing one.
 */
package com.taltavik.platform;

import java.util.Hashtable;

public final class KeyValueStore {

    public Hashtable table = new Hashtable();

    public final Object get(Object key) {
        return table.get(key);
    }

    public final void put(Object key, Object value) {
        if (table.containsKey(key)) {
            Logger.log("DictionaryKeyValue: key (" + key + ") exists already, replacing", Logger.WARNING);
        }
        table.put(key, value);
    }
}
