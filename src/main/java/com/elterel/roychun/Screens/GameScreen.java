package com.elterel.roychun.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

/**
 * A run: the world stage, 30 pixels of an 800x480 screen to a world unit, under the HUD stage,
 * which keeps a fixed 900x600 space for its controls.
 */
public class GameScreen implements Screen {

    private MyStage myStage;
    private HudStage hudStage;

    public GameScreen() {
        Stuff.reset();
        // The world comes first: the HUD and its touch handlers read MyStage.istanza.
        myStage = new MyStage(new ExtendViewport(800 / 30f, 480 / 30f), this);
        hudStage = new HudStage(new StretchViewport(900, 600), this);
        // A purchase since the last run counts now, when the objective card can announce it.
        if (ScreenSwitcher.compratoQualcosa) {
            ScreenSwitcher.compratoQualcosa = false;
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.GENERICSHOP);
        }
        // Every card of the shop at the maximum where it locks, checked at every run.
        if (Modificatori.getBlasterLevel() > 4 && Modificatori.getBootsLevel() > 4 && Modificatori.getFreq() > 5
                && Modificatori.getShield() > 5 && Modificatori.getMagnet() > 5 && Modificatori.getMulti() > 5
                && Modificatori.getLamaSbloccata() && Modificatori.getLame() >= 3
                && Modificatori.getRimbalzi() >= 8 && Modificatori.getCapienza() >= 27)
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.BUYALL);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(hudStage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        myStage.act(delta);
        myStage.draw();
        // The no-argument act runs the controls.
        hudStage.act();
        hudStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        myStage.getViewport().update(width, height);
        hudStage.getViewport().update(width, height, true);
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
        myStage.dispose();
        hudStage.dispose();
    }
}
