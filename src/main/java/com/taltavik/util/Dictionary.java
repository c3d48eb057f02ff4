/*
 * Wraps a raw Hashtable as a key-value store. put logs when it replaces an existing key, and keys
 * copies the current keys into a new array.
 */
package com.taltavik.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A key-value dictionary backed by a Hashtable
 */
public final class Dictionary 
{
	public Hashtable table = new Hashtable();
	
	public Object get(Object key) 
	{
		return table.get(key);
	}
	
	public void put(Object key, Object value) 
	{
		if (table.containsKey(key))
		{
			Logger.log("DictionaryKeyValue: key (" + key + ") exists already, replacing");
		}
		// Hashtable rejects null keys and null values with a NullPointerException.
		table.put(key, value);
	}
	
	public Object remove(Object key) 
	{
		return table.remove(key);
	}
	
	public Object[] keys() 
	{
		Enumeration e = table.keys();
		// The array is sized from the current count, and keys come in the Hashtable's order, which
		// is not insertion order.
		Object[] array = new Object[table.size()];
		int i = 0;
		while (e.hasMoreElements()) 
		{
			array[i++] = e.nextElement();
		}
		return array;
	}
}
