// Stand-in for libGDX (engine and renderer): OrthographicCamera. The maths is inert; the objects exist.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera
{
	public final Vector3 direction = new Vector3();
	public final Matrix4 combined = new Matrix4();
	public float zoom = 1;

	public OrthographicCamera()
	{
	}

	public void update()
	{
	}

	public void translate(float x, float y, float z)
	{
	}

	public void rotate(Vector3 axis, float angle)
	{
	}

	public void update(boolean updateFrustum)
	{
	}
}
