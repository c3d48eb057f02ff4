/*
 * Plain record of four edges, a cost and a next link, all defaulting to -999.
 */
package com.norvitix.aoterza;

public class Node {

    int top = -999;
    int left = -999;
    Node next = null;
    int bottom = -999;
    int right = -999;
    int cost = -999;

    Node() {
    }
}
