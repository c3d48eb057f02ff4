/*
 * Empty marker interface with no members; ImageLoader implements it.
 */
package com.norvitix.aoterza;

public interface Constant {
}
