/*
 * Draws the card for goal a in the pause menu: background, a cup for its grade, its name, and
 * either a counter with a skip button or a completed message. Nothing, including the button, is
 * drawn while the goal's type is NULL. ButtonSkipa binds the shared ButtonSkip behaviour to goal a
 * through obiettivo().
 */
package com.elterel.roychun.Hud.MenuPausa.Obiettivi;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Obiettivi.Obiettivo;

//Carta che mostra il trofeo A
public class SchedaTrofeoA extends Group{

    private TextureRegion pdaSubMenu;
    private TextureRegion gold, silver, bronze;

    /**
     * The caller chooses the vertical position; x is fixed at 50.
     */
    public SchedaTrofeoA(float y){
        TextureAtlas receivedAtlas = AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas", TextureAtlas.class);
        pdaSubMenu = receivedAtlas.findRegion("pdaSubMenu");
        gold = receivedAtlas.findRegion("GOLD");
        silver = receivedAtlas.findRegion("SILVER");
        bronze = receivedAtlas.findRegion("BRONZE");

        setY(y);
        setX(50);

        // Without transform the child button is still offset by the card's position, so (510, 35)
        // is relative to the card's corner.
        setTransform(false);

        addActor(new ButtonSkipa(510, 35));
    }

    public void draw(Batch batch, float parentAlpha) {
        if(GestoreObiettivi.a.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL) {

            //Sfondo
            batch.draw(pdaSubMenu, getX(), getY(), pdaSubMenu.getRegionWidth() / 1.2f, pdaSubMenu.getRegionHeight() / 1.8f);
            
            //Coppa
            if (GestoreObiettivi.a.grado == Obiettivo.GRADO.ORO) {
                // All three cups use the bronze region's size, so they match whatever the grade.
                batch.draw(gold, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.a.grado == Obiettivo.GRADO.ARGENTO) {
                batch.draw(silver, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.a.grado == Obiettivo.GRADO.BRONZO) {
                batch.draw(bronze, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            }

            //Testo - Titolo
            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
            // The scale is set before any text because the font is shared with other HUD code,
            // such as SchedaCascata.
            AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.a.getName(), getX()+110, getY()+100);

            //Contatore
            if (!GestoreObiettivi.a.fatto) {
                // For example, counter 3 and max 10 show "3/10"; children are drawn only in this
                // branch, so the skip button disappears once the goal is done.
                AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.a.getCounter() + "/" + GestoreObiettivi.a.getMax(), getX() + 110, getY() + 70);
                //Aggiusto gli attori contenuti
                super.draw(batch, parentAlpha);
            }else{
                //Quando l'obiettivo è stato raggiunto
                AssetsWrapper.getInstance().font.draw(batch, ScreenSwitcher.myBundle.get("0095"), getX() + 110, getY() + 70);
            }

        }
    }

    class ButtonSkipa extends ButtonSkip {
        ButtonSkipa(float x, float y) {
            super(x, y);
        }

        @Override
        Obiettivo obiettivo() {
            // Makes the inherited button act on goal a.
            return GestoreObiettivi.a;
        }
    }
}
