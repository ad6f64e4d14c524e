/*
 * Builds and runs the title menu. show() creates a fresh 800x480 extend-viewport stage, adds the
 * background and a full-stage table, and routes input to the stage. The table holds the logo,
 * social buttons, menu buttons and the balloon character. render clears the screen, then acts and
 * draws the stage. dispose frees the stage and the balloon's font. The stage is static so that
 * actors built during show(), such as the title, can reach its batch.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Screens.Fondale;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

public class TitleScreen implements Screen {
    /**
     * Reassigned on every show(); actors that read its batch while being built must be created
     * after it.
     */
    public static Stage stage;
    public LibGdxDrawer drawer, drawerRoy;

    Table table;
    private RoyWBalloon royWBalloon;

    public TitleScreen() {
        System.out.println("CREATO TITLE SCREEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEN");
    }

    @Override
    public void show() {
        if(Stuff.music) {
            AssetsWrapper.getInstance().musicMenu.play();
        }
        stage = new Stage(new ExtendViewport(800, 480));
        table = new Table();
        // Both drawers share the stage batch and renderer but use different loaders. drawer feeds
        // the background and drawerRoy the balloon character.
        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
        drawerRoy = new LibGdxDrawer(AssetsWrapper.getInstance().loader, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
        stage.addActor(new Fondale(drawer));
        table.addActor(new Title());

        //facebook e twitter button
        table.addActor(new TwButton(stage));
        table.addActor(new FbButton(stage));

        //tutti i button
        table.addActor(new PlayBtn(this,stage));
        // The menu row sits 10 units up, with buttons 100 units apart from x=230 to x=530. Each
        // button is 90 wide, which leaves 10-unit gaps.
        table.addActor(new InfoBtn(230, 10));
        table.addActor(new OptionBtn(330,10));
        table.addActor(new ShopButton(430,10));
        table.addActor(new TrophiesBtn(530,10));

        table.addActor(royWBalloon = new RoyWBalloon(drawerRoy));
        stage.addActor(table);
        table.setFillParent(true);
        Gdx.input.setInputProcessor(stage);
        // In beta builds, every showing flips the stored message flag and sets coins to 999999.
        // flush writes both to the preferences store.
        if(Stuff.betaTest) {
            Preferences preferences = Gdx.app.getPreferences("preferences");
            preferences.putBoolean("message", !preferences.getBoolean("message"));
            preferences.putInteger("coins", 999999);
            preferences.flush();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1);
        // act advances actions such as the title's bob before draw renders the frame.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The extend viewport keeps at least 800x480 world units visible and stretches one axis to
        // match the window's aspect ratio.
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

    }

    @Override
    public void dispose() {
        stage.dispose();
        // The balloon loads its own font.
        royWBalloon.font.dispose();
        System.out.println("TitleScreen Dispose");
    }




}
