package com.brashmonkey.spriter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Stand-in for the Spriter runtime's libGDX backend, which no reachable registry serves. It draws
 * each object of a player through the batch, with the object's position, angle, scale, pivot and
 * alpha. The shape calls, used only for debug outlines, draw through the renderer.
 */
public class LibGdxDrawer extends Drawer<Sprite> {

    private final SpriteBatch batch;
    private final ShapeRenderer renderer;

    public LibGdxDrawer(Loader<Sprite> loader, SpriteBatch batch, ShapeRenderer renderer) {
        super(loader);
        this.batch = batch;
        this.renderer = renderer;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        renderer.setColor(r, g, b, a);
    }

    @Override
    public void line(float x1, float y1, float x2, float y2) {
        renderer.line(x1, y1, x2, y2);
    }

    @Override
    public void rectangle(float x, float y, float width, float height) {
        renderer.rect(x, y, width, height);
    }

    @Override
    public void circle(float x, float y, float radius) {
        renderer.circle(x, y, radius);
    }

    @Override
    public void draw(Timeline.Key.Object object) {
        Sprite sprite = loader.get(object.ref);
        float pivotX = sprite.getWidth() * object.pivot.x;
        float pivotY = sprite.getHeight() * object.pivot.y;
        sprite.setOrigin(pivotX, pivotY);
        sprite.setPosition(object.position.x - pivotX, object.position.y - pivotY);
        sprite.setRotation(object.angle);
        sprite.setScale(object.scale.x, object.scale.y);
        sprite.setColor(1f, 1f, 1f, object.alpha);
        sprite.draw(batch);
    }
}
