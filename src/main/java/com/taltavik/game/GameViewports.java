/*
 * Builds a world camera and a UI orthographic camera, each inside its own StretchViewport. Zoom,
 * origin and rotation are applied to the world camera only once, in the constructor, so later
 * writes to zoom or offsetY have no effect here.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class GameViewports {

    private Batch batch;
    public float zoom;
    public float offsetY;
    private Vector2 origin;

    public OrthographicCamera worldCamera;
    public OrthographicCamera uiCamera;
    public StretchViewport worldViewport;
    public StretchViewport uiViewport;
    boolean initialized = false;

    public GameViewports(Batch batch) {
        this.batch = batch;

        zoom = 1f;
        offsetY = 0f;
        origin = Vector2.Zero;

        worldCamera = new OrthographicCamera();
        worldCamera.update();

        uiCamera = new OrthographicCamera();
        uiCamera.update();

        worldViewport = new StretchViewport(worldCamera);
        uiViewport = new StretchViewport(uiCamera);

        // Camera zoom is the inverse of zoom: 1 gives 1, and 2 would give 0.5. offsetY is used as
        // the rotation angle, in degrees, about the view direction.
        worldCamera.zoom = 1f / zoom;
        worldCamera.translate(origin.x, origin.y, 0);
        worldCamera.rotate(worldCamera.direction, offsetY);
        worldCamera.update(false);
    }


}
