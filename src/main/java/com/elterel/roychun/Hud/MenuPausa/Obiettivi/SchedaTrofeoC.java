/*
 * Draws the card for goal c with the same layout as the other goal cards, and only while its type
 * is not NULL. It shows a cup chosen by grade, the name, and either the counter with a skip button
 * or the completed message. ButtonSkiPc makes the inherited button act on goal c through
 * obiettivo().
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

//Carta che mostra il trofeo C
public class SchedaTrofeoC extends Group{

    private TextureRegion pdaSubMenu;
    private TextureRegion gold, silver, bronze;

    /**
     * The vertical position is given by the caller and x is fixed at 50; setting the position
     * before loading the regions has no effect on either.
     */
    public SchedaTrofeoC(float y){
        TextureAtlas receivedAtlas = AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas", TextureAtlas.class);
        pdaSubMenu = receivedAtlas.findRegion("pdaSubMenu");
        setY(y);
        setX(50);
        gold = receivedAtlas.findRegion("GOLD");
        silver = receivedAtlas.findRegion("SILVER");
        bronze = receivedAtlas.findRegion("BRONZE");

        // Child coordinates are still offset by the card's position, so the button appears at card
        // x + 510, y + 35.
        setTransform(false);

        addActor(new ButtonSkiPc(510, 35));
    }

    public void draw(Batch batch, float parentAlpha) {
        if(GestoreObiettivi.c.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL) {
            batch.draw(pdaSubMenu, getX(), getY(),pdaSubMenu.getRegionWidth() / 1.2f, pdaSubMenu.getRegionHeight() / 1.8f);

            //Coppa
            if (GestoreObiettivi.c.grado == Obiettivo.GRADO.ORO) {
                // Every cup is sized from the bronze region, whatever the grade.
                batch.draw(gold, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.c.grado == Obiettivo.GRADO.ARGENTO) {
                batch.draw(silver, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.c.grado == Obiettivo.GRADO.BRONZO) {
                batch.draw(bronze, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            }

            //Testo - Titolo
            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
            // The font is shared, so the scale is set before the name is written at card x + 110,
            // y + 100.
            AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.c.getName(), getX()+110, getY()+100);

            //Contatore
            if (!GestoreObiettivi.c.fatto) {
                // Only the pending branch draws children, so the skip button vanishes once goal c
                // is done.
                AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.c.getCounter() + "/" + GestoreObiettivi.c.getMax(), getX() + 110, getY() + 70);
                //Aggiusto gli attori contenuti
                super.draw(batch, parentAlpha);
            }else{
                // The completed message comes from the bundle under key "0095".
                AssetsWrapper.getInstance().font.draw(batch, ScreenSwitcher.myBundle.get("0095"), getX() + 110, getY() + 70);
            }

        }
    }

    class ButtonSkiPc extends ButtonSkip {
        ButtonSkiPc(float x, float y) {
            super(x, y);
        }

        @Override
        Obiettivo obiettivo() {
            // Binds the inherited button to goal c.
            return GestoreObiettivi.c;
        }
    }
}
