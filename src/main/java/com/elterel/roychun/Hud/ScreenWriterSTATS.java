/*
 * Text layer for the HUD. act rebuilds the coin, score and power-up second counters each frame,
 * and reports score milestones and a new record to the goal manager. draw prints these at offsets
 * from the actor's position. The score is (int) Stuff.stradaPercorsa / 10 plus Stuff.score, the
 * same formula GameOverDialog uses.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class ScreenWriterSTATS extends Actor{

    /**
     * Reused buffers, cleared with setLength(0) every frame instead of building new strings.
     */
    private StringBuilder sbCoin;
    private StringBuilder sbScore;
    private StringBuilder sbScudo;
    private StringBuilder sbMulti;
    private StringBuilder sbMagnet;

    /**
     * Per-instance flags, so each milestone is reported at most once per HUD; a new instance
     * starts with all false.
     */
    private boolean fatto400;
    private boolean fatto800;
    private boolean fatto2000;
    private boolean fattoRecord;

    private StringBuilder sbFPS;

    public ScreenWriterSTATS(float x, float y){

        setX(x);
        setY(y);

        sbCoin = new StringBuilder();
        sbScore = new StringBuilder();
        sbScudo = new StringBuilder();
        sbMagnet = new StringBuilder();
        sbMulti = new StringBuilder();

        sbFPS = new StringBuilder();

    }

    @Override
    public void act(float delta){
        super.act(delta);

        int score = (int)Stuff.stradaPercorsa/10 + Stuff.score;

        sbCoin.setLength(0);
        sbCoin.append(": ");
        sbCoin.append(HudStage.coins);

        sbScore.setLength(0);
        sbScore.append(ScreenSwitcher.myBundle.get("0052") + ": ");
        sbScore.append(score);

        // Strictly above the threshold: 400 does not count, 401 does.
        if(score-400>0 && !fatto400){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.SCORE400);
            fatto400 = true;
        }

        if(score-800>0 && !fatto800){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.SCORE800);
            fatto800 = true;
        }

        if(score-2000>0 && !fatto2000){
            fatto2000 = true;
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.SCORE2000);
        }

        // Compared each frame with MyStage.istanza.record as it stands then.
        if(score>MyStage.istanza.record && !fattoRecord){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.RECORD);
            fattoRecord = true;
        }

        sbScudo.setLength(0);
        sbScudo.append(": ");
        sbScudo.append(Stuff.secondiScudo);

        sbMulti.setLength(0);
        sbMulti.append(": ");
        sbMulti.append(Stuff.secondiMulti);

        sbMagnet.setLength(0);
        sbMagnet.append(": ");
        sbMagnet.append(Stuff.secondiMagnet);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The font is shared, so its scale is reset here before drawing.
        AssetsWrapper.getInstance().font.getData().setScale(.3f);
        // At the position (450, 550) that Hud uses, the coin text starts at x 670, just right of
        // the 40-wide coin icon drawn at 630.
        AssetsWrapper.getInstance().font.draw(batch, sbCoin, getX()+220 , getY()+35);
        AssetsWrapper.getInstance().font.draw(batch, sbScore, getX()-80 , getY()+35);

        // Each counter shows only while its power-up flag is on, beside its icon. For example, the
        // shield text starts at 818, next to the icon ending at 808.
        if(Stuff.scudo) AssetsWrapper.getInstance().font.draw(batch, sbScudo, getX()+160+208 , getY()-10);
        if(Stuff.multi) AssetsWrapper.getInstance().font.draw(batch, sbMulti, getX()-25 , getY()-10);
        if(Stuff.magnet) AssetsWrapper.getInstance().font.draw(batch, sbMagnet, getX()+160+75 , getY()-10);
    }

}
