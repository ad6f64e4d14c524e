/*
 * Screen that shows only the animated Fondale background on an 800 by 480 fill viewport. It clears
 * to blue each frame and keeps input on its stage.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Screens.Fondale;
import com.elterel.roychun.utils.AssetsWrapper;

public class ConfirmScreen implements Screen {

    /**
     * Null until show runs, so render and resize depend on show having been called first.
     */
    Stage stage;
    public LibGdxDrawer drawer;

    @Override
    public void show() {


        // Built in show, so every show creates a new stage and drawer; hide disposes the stage.
        stage = new Stage(new FillViewport(800, 480));
        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2,(SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);

        stage.addActor(new Fondale(drawer));


        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {


        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1);

        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // Rescales the fill viewport so the 800 by 480 world covers the new window size. When
        // aspect ratios differ, one axis is cropped.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // The next show builds a new stage.
        stage.dispose();
    }

    @Override
    public void dispose() {

    }
}
