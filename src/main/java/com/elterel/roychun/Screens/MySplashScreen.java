/*
 * Splash screen that shows two logos in turn and then moves on to the title screen. Its stage
 * exists only after show, so render, resize and dispose rely on show having run first.
 * SplashLogo's actions switch to the second logo after one second and set flag after another.
 * Render then waits until the title atlas is loaded, disposes the current screen, starts the GPGS
 * login when a resolver is set, and installs a TitleScreen.
 */
package com.elterel.roychun.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.AssetsWrapper;

public class MySplashScreen implements Screen {
    Stage stage;
    boolean flag;


    @Override
    public void show() {
        System.out.println("viene creato il mysplashscreen");
        stage = new Stage(new ExtendViewport(800f, 480f));
        stage.addActor(new SplashLogo());
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        stage.act();
        stage.draw();


        // This is checked every frame: if the atlas is still loading after two seconds, the second
        // logo stays up until the atlas is ready.
        if (flag && AssetsWrapper.getInstance().manager.isLoaded("atlas/mainTitle.atlas")) {
            System.out.println("eccolo");
            ScreenSwitcher.getInstance().getScreen().dispose();
            if (ScreenSwitcher.getInstance().getActionResolver() != null)
                ScreenSwitcher.getInstance().getActionResolver().loginGPGS();
            ScreenSwitcher.getInstance().setScreen(new TitleScreen());
        }

    }

    @Override
    public void resize(int width, int height) {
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
        System.out.println("Dispose splash screen");
        stage.dispose();
        // Also frees the shared splash texture held by AssetsWrapper.
        AssetsWrapper.getInstance().splash.dispose();
    }

    private class SplashLogo extends Actor {
        /**
         * A value of 0 draws the first logo and 1 draws the second; any other value draws nothing.
         */
        int qualeLogo = 0;

        public SplashLogo() {
            addAction(Actions.sequence(Actions.delay(1.f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    qualeLogo++;
                }
            }), Actions.sequence(Actions.delay(1.f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    flag = true;
                }
            }))));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            Color color = getColor();
            // Tints with the actor's colour, with its alpha scaled by parentAlpha. The batch is
            // set back to white after drawing so later actors are not tinted.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            switch (qualeLogo) {
                case 0:
                    batch.draw(AssetsWrapper.getInstance().splash, 270, 90, 300, 300);
                    break;
                case 1:
                    batch.draw(AssetsWrapper.getInstance().splash2, 270, 200, 300, 75);
                    break;


            }


            batch.setColor(Color.WHITE);
        }
    }
}
