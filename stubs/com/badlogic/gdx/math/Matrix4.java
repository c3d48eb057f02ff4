// Stand-in for libGDX (engine and renderer): Matrix4 (no maths needed).
package com.badlogic.gdx.math;

public class Matrix4
{
}
