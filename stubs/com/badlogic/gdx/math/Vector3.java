// Stand-in for libGDX (engine and renderer): Vector3 (no maths needed).
package com.badlogic.gdx.math;

public class Vector3
{
}
