/*
 * Credits screen: a stage on an 800x480 FillViewport holds the background animation, a home button
 * and a table of credit images that scrolls upward for 30 seconds. When the scroll ends, a run
 * action switches the game to a new TitleScreen and disposes this screen, so render must not draw
 * after that. The screen owns its atlas and stage and frees both in dispose.
 */
package com.elterel.roychun.Screens.InfoScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Screens.Fondale;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.TitleScreen.HomeButton;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.AssetsWrapper;

public class InfoScreen implements Screen {
    Stage stage;
    TextureAtlas atlas;
    public LibGdxDrawer drawer;

    public InfoScreen() {
        atlas = new TextureAtlas(Gdx.files.internal("atlas/credits.atlas"));

        stage = new Stage(new FillViewport(800, 480));

        // The drawer renders through the stage's own batch, so the Spriter background is drawn
        // inside stage.draw along with the other actors.
        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
        stage.addActor(new Fondale(drawer));
        stage.addActor(new HomeButton());
        // addActor places children directly and skips cell layout, so each credit image keeps the
        // x, y it was given, measured from the table's position.
        Table table = new Table();
        table.addActor(new Pezzo(300, 370, atlas.findRegion("credits")));
        table.addActor(new Pezzo(120, 250, atlas.findRegion("technologies")));
        table.addActor(new Pezzo(160, 100, atlas.findRegion("gamedesigner")));
        table.addActor(new Pezzo(230, -50, atlas.findRegion("programmer")));
        table.addActor(new Pezzo(250, -200, atlas.findRegion("animations")));
        table.addActor(new Pezzo(150, -350, atlas.findRegion("graphics")));
        table.addActor(new Pezzo(180, -500, atlas.findRegion("music")));
        table.addActor(new Pezzo(200, -800, atlas.findRegion("specialthanks")));
        // The table starts at y 0 and rises 1150 units in 30 seconds, so the last image, placed at
        // -800, ends at 350, inside the 480-high view.
        table.addAction(Actions.sequence(Actions.moveBy(0, 1150, 30), Actions.run(new Runnable() {
            @Override
            public void run() {
                ScreenSwitcher.getInstance().setScreen(new TitleScreen());
                InfoScreen.this.dispose();
            }
        })));
        stage.addActor(table);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1);
        // With no argument, act uses the frame delta capped at 1/30 s, so slow frames stretch the
        // 30-second scroll rather than skip parts of it.
        stage.act();
        // The end of the credits, inside act, switches to the title and disposes this screen.
        if (ScreenSwitcher.getInstance().getScreen() == this) stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        atlas.dispose();
        stage.dispose();
    }

    /**
     * Draws one credit image from its bottom-left corner at half its region size, so a 400x100
     * region shows as 200x50. It resets the batch to opaque white and ignores parentAlpha.
     */
    class Pezzo extends Actor {
        TextureRegion region;

        public Pezzo(float x, float y, TextureRegion region) {
            setPosition(x, y);
            this.region = region;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.setColor(1, 1, 1, 1);
            batch.draw(region, getX(), getY(), 0, 0, region.getRegionWidth() / 2f, region.getRegionHeight() / 2f, 1, 1, 0);
        }
    }
}
