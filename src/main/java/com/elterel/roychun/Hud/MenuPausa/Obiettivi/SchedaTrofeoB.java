/*
 * Draws the card for goal b in the same layout as the other goal cards: background, cup for its
 * grade, name, and either counter with skip button or the completed message. The whole card,
 * button included, is hidden while the type is NULL. ButtonSkipb ties the inherited button to goal
 * b through obiettivo().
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

//Carta che mostra il trofeo B
public class SchedaTrofeoB extends Group{

    private TextureRegion pdaSubMenu;
    private TextureRegion gold, silver, bronze;

    /**
     * The vertical position comes from the caller so the cards can be stacked; x stays at 50.
     */
    public SchedaTrofeoB(float y){
        TextureAtlas receivedAtlas = AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas", TextureAtlas.class);
        pdaSubMenu = receivedAtlas.findRegion("pdaSubMenu");
        gold = receivedAtlas.findRegion("GOLD");
        silver = receivedAtlas.findRegion("SILVER");
        bronze = receivedAtlas.findRegion("BRONZE");

        setY(y);
        setX(50);

        // Child coordinates remain relative to the card even without transform, so the button sits
        // at card x + 510, y + 35.
        setTransform(false);

        addActor(new ButtonSkipb(510, 35));
    }


    public void draw(Batch batch, float parentAlpha) {
        if(GestoreObiettivi.b.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL) {

            //Sfondo
            batch.draw(pdaSubMenu, getX(), getY(), pdaSubMenu.getRegionWidth() / 1.2f, pdaSubMenu.getRegionHeight() / 1.8f);

            //Coppa
            if (GestoreObiettivi.b.grado == Obiettivo.GRADO.ORO) {
                // The cup size is taken from the bronze region for every grade.
                batch.draw(gold, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.b.grado == Obiettivo.GRADO.ARGENTO) {
                batch.draw(silver, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            } else if (GestoreObiettivi.b.grado == Obiettivo.GRADO.BRONZO) {
                batch.draw(bronze, getX()+20, getY() + 30, bronze.getRegionWidth() / 3.3f, bronze.getRegionHeight() / 3f);
            }

            //Testo - Titolo
            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
            // Shared font, so the 0.17 scale is set here before drawing the name.
            AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.b.getName(), getX()+110, getY()+100);

            //Contatore
            if (!GestoreObiettivi.b.fatto) {
                // Children are drawn only while the goal is pending, which hides the skip button
                // after completion.
                AssetsWrapper.getInstance().font.draw(batch, GestoreObiettivi.b.getCounter() + "/" + GestoreObiettivi.b.getMax(), getX() + 110, getY() + 70);
                //Aggiusto gli attori contenuti
                super.draw(batch, parentAlpha);
            }else{
                // Replaces the counter with the bundle text under key "0095" once the goal is
                // done.
                AssetsWrapper.getInstance().font.draw(batch, ScreenSwitcher.myBundle.get("0095"), getX() + 110, getY() + 70);
            }

        }
    }

    class ButtonSkipb extends ButtonSkip {
        ButtonSkipb(float x, float y) {
            super(x, y);
        }

        @Override
        Obiettivo obiettivo() {
            // Binds the inherited button to goal b.
            return GestoreObiettivi.b;
        }
    }
}
