/*
 * Shows a modal tutorial panel that slides in from above and waits for one confirm tap. It bobs
 * like the pause menu and draws a backdrop, a title and three localized lines whose keys depend on
 * primo, with its single button over them. Tapping the button removes the panel, unlocks HUD input
 * and clears the game stage's pause flag. When primo is false, it also calls
 * Modificatori.setPrimaVolta.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Tutorial extends Group {

    private TextureRegion pdaMenu;
    /**
     * Chooses which set of three text lines draw shows, and whether confirming calls
     * setPrimaVolta.
     */
    private boolean primo;
    /**
     * Holds this panel so that the nested button's listener can remove it.
     */
    private Tutorial istanza;

    public Tutorial(boolean primo) {

        addAction(forever(sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));

        addActor(new YESBUTTON());

        this.primo = primo;

        // -180+360 is 180, the same x that the slide ends at, so the panel only moves down, from y
        // 800 to 170 over 0.2 seconds.
        setPosition(-180+360,800);

        MoveToAction animazione = new MoveToAction();

        animazione.setDuration(0.2f);
        animazione.setY(170);
        animazione.setX(180);
        addAction(animazione);

        pdaMenu = ((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas"))).findRegion("pdaMenu");

        istanza = this;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The backdrop extends 80 units left of and below the group origin, and is scaled to 1/1.1
        // of its width and 1/1.35 of its height.
        batch.draw(pdaMenu,getX()-80,getY()-80,pdaMenu.getRegionWidth()/1.1f,pdaMenu.getRegionHeight()/1.35f);

        // The shared font's scale is set before each block of text: 0.6 for the title, then 0.4
        // for the lines.
        AssetsWrapper.getInstance().font.getData().setScale(0.6f);
        AssetsWrapper.getInstance().font.draw(batch, "TUTORIAL  ",getX()+90,getY()+290);

        AssetsWrapper.getInstance().font.getData().setScale(0.4f);

        if(primo){
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0096"),getX(),getY()+180);
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0097"),getX()+50,getY()+120);
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0098"),getX()+160,getY()+60);
        }
        else {
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0099"),getX(),getY()+180);
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0100"),getX(),getY()+120);
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0101"),getX()+40,getY()+60);
        }


         // Children draw after the text, so the button stays on top of the backdrop.
         super.draw(batch, parentAlpha);
    }

    class YESBUTTON extends Button {

        public YESBUTTON() {
            super();

            final Skin buttonSkin = new Skin();
            buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
            ButtonStyle style = new ButtonStyle();
            style.up = buttonSkin.getDrawable("YesButtonUp");
            style.down = buttonSkin.getDrawable("YesButtonDown");
            setStyle(style);
            setHeight(70);
            setWidth(65);
            // This is a local position, so the button sits 520 right of and 40 below the panel
            // origin.
            setPosition(520, -40);


            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // No click sound plays here, and returning true is what lets touchUp run for
                    // this press.
                    return true;
                }

                // Unlike the pause menu buttons, the release point is not checked, so letting go
                // anywhere after pressing the button closes the panel.
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                        //rimuovo me stesso
                        istanza.remove();

                        //sblocco input
                        HudStage.lockInput(0);

                        //sblocco anche pause stage;
                        MyStage.istanza.pause = false;

                    if(!primo)
                        Modificatori.setPrimaVolta();

                }
            });

        }
    }

}
