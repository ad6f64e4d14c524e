/*
 * In-game HUD group. The constructor adds direction arrows, an optional weapon button, the pause
 * button, the stats writer and three hearts. It also adds a SchedaCascata when any goal in
 * GestoreObiettivi is set. act advances one shared animation clock and shows one heart per
 * remaining life in Stuff.vite. draw paints the coin icon and the active power-up icons beneath
 * the children.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Hud.MenuPausa.MenuPausa;
import com.elterel.roychun.Hud.MenuPausa.MenuPausaButton;
import com.elterel.roychun.Hud.MenuPausa.Obiettivi.SchedaCascata;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyGroup;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class Hud extends MyGroup{

    private TextureRegion arrowHud;

    /**
     * Seconds since creation; every icon and heart samples its frame with it, so they animate in
     * step.
     */
    private float animtime;

    private TextureRegion jumpButton;
    private Animation<TextureRegion> scudo;
    private Animation<TextureRegion> coin;
    private Animation<TextureRegion> multi;
    private Animation<TextureRegion> magnet;

    private Heart h1;
    private Heart h2;
    private Heart h3;

    public static SchedaCascata schedaCascata;

    public static MenuPausa menuPausa;

    public Hud()
    {
        addActor(new Arrows());
        // WeaponButton is added only when Modificatori.getLamaSbloccata() is true.
        if (Modificatori.getLamaSbloccata())
        	addActor(new WeaponButton());
        // The pause menu starts hidden and is added to the HUD stage rather than to this group, so
        // hiding this group does not hide it.
        menuPausa = new MenuPausa(this);
        menuPausa.setVisible(false);
        addActor(new MenuPausaButton(this));
        HudStage.istanza.addActor(menuPausa);
        addActor(new ScreenWriterSTATS(450, 550));

        arrowHud = AssetsWrapper.getInstance().arrow;
        jumpButton = AssetsWrapper.getInstance().jumpButton;
        scudo = AssetsWrapper.getInstance().scudoHud;
        coin = AssetsWrapper.getInstance().coinHud;
        multi = AssetsWrapper.getInstance().multiHud;
        magnet = AssetsWrapper.getInstance().magnetHud;

        // Hearts are placed right to left, so h1 at 850 is the first to vanish.
        h1 = new Heart(850, 550);
        h2 = new Heart(810, 550);
        h3 = new Heart(770, 550);

        addActor(h1);
        addActor(h2);
        addActor(h3);

        if(GestoreObiettivi.a!=null || GestoreObiettivi.b!=null || GestoreObiettivi.c!=null){
            schedaCascata = new SchedaCascata();
            addActor(schedaCascata);
        }
    }

    @Override
    public void act(float delta){
        animtime+=delta;
        super.act(delta);
        // With vite = 2, h1 hides while h2 and h3 stay; at 0 or below all three hide.
        if(Stuff.vite>2) h1.setVisible(true);
        else h1.setVisible(false);
        if(Stuff.vite>1) h2.setVisible(true);
        else h2.setVisible(false);
        if(Stuff.vite>0) h3.setVisible(true);
        else h3.setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){

        // The coin icon always shows; the others only while their flag in Stuff is on.
        // ScreenWriterSTATS writes their numbers beside them.
        batch.draw(coin.getKeyFrame(animtime), 630, 550, 40, 40);
        if(Stuff.scudo) batch.draw(scudo.getKeyFrame(animtime), 768, 502, 40, 42);
        if(Stuff.multi) batch.draw(multi.getKeyFrame(animtime), 370, 510, 50, 35);
        if(Stuff.magnet) batch.draw(magnet.getKeyFrame(animtime), 630, 510, 40, 40);

        // Children are drawn after the icons, so they appear on top.
        super.draw(batch, parentAlpha);
    }

    class Arrows extends Actor{
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The arrow region is shared from AssetsWrapper. It is flipped for the left arrow and
            // flipped back for the right, leaving it as it was for other users.
            arrowHud.flip(true, false);
            batch.draw(arrowHud, 0, 10, 100, 100);
            arrowHud.flip(true, false);
            batch.draw(arrowHud, 220, 10, 100, 100);

            // The jump button is only a picture; this actor adds no listener.
            batch.draw(jumpButton, 750, 0, 135, 135);
        }
    }

    private class Heart extends Actor{
        public Heart(float x, float y){
            setPosition(x,y);
            setWidth(35);
            setHeight(35);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Uses the outer Hud's animtime, not a clock of its own.
            batch.draw(AssetsWrapper.getInstance().heart.getKeyFrame(animtime), getX(),getY(), getWidth(), getHeight());
        }
    }

}
