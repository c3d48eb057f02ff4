// Stand-in for libGDX (engine and renderer): OrthographicCamera. The maths is inert; the objects exist.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera
{
	public final Vector3 b = new Vector3();
	public final Matrix4 f = new Matrix4();
	public float m = 1;

	public OrthographicCamera(byte unused)
	{
	}

	public void b()
	{
	}

	public void a(float x, float y, float z)
	{
	}

	public void a(Vector3 axis, float angle)
	{
	}

	public void a(boolean updateFrustum)
	{
	}
}
