/*
 * Declares a final class with no members.
 */
package com.taltavik.stub;

public final class NullHelper 
{
}
