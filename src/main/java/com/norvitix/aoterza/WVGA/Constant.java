/*
 * Declares an empty package-private interface that Enemy14, Enemy15 and Enemy17 implement.
 */
package com.norvitix.aoterza.WVGA;

interface Constant
{
}
