// Stand-in for libGDX (engine and renderer): Batch.
package com.badlogic.gdx.graphics.g2d;

public interface Batch
{
}
