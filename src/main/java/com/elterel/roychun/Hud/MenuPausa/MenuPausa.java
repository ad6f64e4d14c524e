/*
 * Builds the pause screen as one bobbing group, drawn over a scaled backdrop. The group holds a
 * row of sound, trophies, replay and home buttons, one trophy card for each objective that
 * GestoreObiettivi holds, and an exit button. The nested replay button opens the nested
 * ConfirmDialog, which hides the menu group and slides in from above. Its yes button replaces the
 * current screen with a new GameScreen, and its no button slides the menu back and removes the
 * dialog. Inside this class the nested ReplayBtnHud shadows the top-level class of the same name
 * in this package.
 */
package com.elterel.roychun.Hud.MenuPausa;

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
import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.Hud.MenuPausa.Obiettivi.SchedaTrofeoA;
import com.elterel.roychun.Hud.MenuPausa.Obiettivi.SchedaTrofeoB;
import com.elterel.roychun.Hud.MenuPausa.Obiettivi.SchedaTrofeoC;
import com.elterel.roychun.Screens.GameScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MenuPausa extends Group {

    private TextureRegion pdaMenu;
    /**
     * Read by ExitHudButton when the menu is closed; this class never assigns it, so here it keeps
     * its default of false.
     */
    public boolean statoPrev;

    public MenuPausa(Hud hud) {

        super();

        // Moves up 5 units over one second and back down over the next, so the menu bobs with no
        // net drift.
        addAction(forever(sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));


        // getY() is still 0 here because setPosition runs later, so all four buttons sit on the
        // group's local baseline at x 160, 260, 360 and 460.
        addActor(new SoundButton(160, getY()));
        addActor(new ThropiesButton(260, getY()));
        // This resolves to the nested ReplayBtnHud, so replay asks for confirmation through the
        // nested ConfirmDialog rather than restarting at once.
        addActor(new ReplayBtnHud(360, getY(),this));
        addActor(new HomeButton(460, getY(),this));

        setPosition(90,40);


        pdaMenu = ((TextureAtlas) (AssetsWrapper.getInstance()
                .manager.get("atlas/HudStage.atlas"))).findRegion("pdaMenu");

        // A card is added only when its objective exists, and with getY() still 0 the cards stack
        // at local y 290, 170 and 50.
        if (GestoreObiettivi.a != null) {
            addActor(new SchedaTrofeoA(getY() + 290));
        }

        if (GestoreObiettivi.b != null) {
            addActor(new SchedaTrofeoB(getY() + 170));
        }

        if (GestoreObiettivi.c != null) {
            addActor(new SchedaTrofeoC(getY() + 50));
        }
        
        addActor(new ExitHudButton(hud,this));


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The backdrop is drawn before the children so the buttons and cards appear on top of it.
        // It is scaled to 1/1.2 of its width and 1/1.3 of its height, so a 600-wide region draws
        // 500 wide, offset 30 units right and up from the group.
        batch.draw(pdaMenu, getX()+30, getY()+30, pdaMenu.getRegionWidth() / 1.2f, pdaMenu.getRegionHeight() / 1.3f);

        super.draw(batch, parentAlpha);
    }

    /**
     * A press plays the click, and a release inside the bounds opens a confirmation dialog over
     * caller instead of restarting directly.
     */
    public class ReplayBtnHud extends Button {

        public ReplayBtnHud(float x, float y , final Group caller) {

            final Skin buttonSkin = new Skin();
            buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));

            ButtonStyle style = new ButtonStyle();
            style.up = buttonSkin.getDrawable("resetButtonUp");
            style.down = buttonSkin.getDrawable("resetButtonDown");
            setStyle(style);
            setHeight(100);
            setWidth(80);
            setPosition(x, y);


            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    if (Stuff.audio) {
                        AssetsWrapper.getInstance().bip.play();
                    }

                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

                    HudStage.istanza.addActor(new ConfirmDialog(caller));


                }
            });


        }

    }

    /**
     * A yes/no confirmation for restarting that hides padre, the group that opened it, while the
     * dialog is shown.
     */
    public class ConfirmDialog extends Group {

        private TextureRegion pdaMenu;

        public ConfirmDialog(final Group padre) {

            super();

            addAction(forever(sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));


            addActor(new YESBUTTON());

            addActor(new NOBUTTON(this,padre));

            // Starts off the top at y 800, and the MoveToAction below brings it down to (180, 170)
            // in 0.2 seconds.
            setPosition(180,800);

            MoveToAction animazione = new MoveToAction();

            animazione.setDuration(0.2f);
            animazione.setY(170);
            animazione.setX(180);
            addAction(animazione);

            // The menu is hidden, not removed, so NOBUTTON can show it again at the same place.
            padre.setVisible(false);

            pdaMenu = ((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas"))).findRegion("pdaMenu");
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // Draw order is backdrop at half width and 1/2.6 height, then children, then text, so
            // the message sits above the buttons.
            batch.draw(pdaMenu,getX()+85,getY()+10,pdaMenu.getRegionWidth()/2f,pdaMenu.getRegionHeight()/2.6f);

            super.draw(batch, parentAlpha);

            // The font is shared, so its scale is set here on every draw before the message is
            // drawn.
            AssetsWrapper.getInstance().font.getData().setScale(0.35f);
            AssetsWrapper.getInstance().font.draw(batch,ScreenSwitcher.myBundle.get("0053"),getX()+130,getY()+210);

        }

        class NOBUTTON extends Button {

            public NOBUTTON(final ConfirmDialog cd, final Group padre) {
                super();

                final Skin buttonSkin = new Skin();
                buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
                ButtonStyle style = new ButtonStyle();
                style.up = buttonSkin.getDrawable("exitButtonUp");
                style.down = buttonSkin.getDrawable("exitButtonDown");
                setStyle(style);
                setHeight(110);
                setWidth(90);
                setPosition(310,30);


                addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (Stuff.audio) {
                            AssetsWrapper.getInstance().bip.play();
                        }

                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

                        // The current y is saved before the jump to 800, so the menu slides back
                        // down to where it was over 0.2 seconds.
                        float ypadre =  padre.getY();

                        padre.setPosition(padre.getX(),800);
                        padre.setVisible(true);
                        padre.addAction(moveTo(padre.getX(),ypadre,0.2f));

                        cd.remove();

                    }
                });

            }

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
                setHeight(110);
                setWidth(90);
                setPosition(150, 30);


                addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                        if (Stuff.audio) {
                            AssetsWrapper.getInstance().bip.play();
                        }

                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

                        // The running screen is disposed first, then replaced by a freshly built
                        // GameScreen.
                        ScreenSwitcher.getInstance().getScreen().dispose();
                        ScreenSwitcher.getInstance().setScreen(new GameScreen());
                    }
                });

            }
        }
    }
}
