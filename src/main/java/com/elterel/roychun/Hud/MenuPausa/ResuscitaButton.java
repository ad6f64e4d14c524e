/*
 * A game-over dialog button paired with a Spriter countdown that is drawn above it. Each act
 * advances the countdown; when its listener flags the end, or the ads interface cannot show, the
 * button removes itself and puts three buttons in its place. A release inside it shows a video and
 * calls resuscita, which puts Roy back on the track, takes back the run's coins, clears the pause
 * and the HUD lock, and removes the dialog. The ads interface must be non-null while this button
 * is on stage, because act and touchUp call it without a check.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.Hud.GameOverDialog;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

/**
 * Offers one revive for a video while its countdown runs. When the countdown ends, or no video can
 * be shown, it gives its place to the dialog's trophies, replay and home buttons.
 */
public class ResuscitaButton extends Button {

    /**
     * The parent that receives the replacement buttons, and that is removed on a revive.
     */
    private final GameOverDialog dialog;
    private final Player countdown;
    private final LibGdxDrawer drawer;
    /**
     * Set by the countdown's listener and read in act.
     */
    private boolean finito;

    public ResuscitaButton(float x, float y, GameOverDialog dialog) {
        this.dialog = dialog;
        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("resuscitaButtonUp");
        style.down = buttonSkin.getDrawable("resuscitaButtonDown");
        setStyle(style);
        setHeight(110);
        setWidth(130);
        setPosition(x, y);

        countdown = new Player(GameOverDialog.data.getEntity("Menus"));
        countdown.setAnimation(GameOverDialog.TIMERRESUSCITA);
        // Only the end of the animation matters; the other callbacks are left empty.
        countdown.addListener(new Player.PlayerListener() {
            @Override
            public void animationFinished(Animation animation) {
                finito = true;
            }

            @Override
            public void animationChanged(Animation oldAnim, Animation newAnim) {
            }

            @Override
            public void preProcess(Player player) {
            }

            @Override
            public void postProcess(Player player) {
            }

            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {
            }
        });
        // Draws on the HUD stage's batch, which has to be a SpriteBatch for this cast, so the
        // countdown shares the HUD's projection.
        drawer = new LibGdxDrawer(GameOverDialog.loader, (SpriteBatch) HudStage.istanza.getBatch(), AssetsWrapper.getInstance().renderer);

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
                // A release dragged outside the button's local box does nothing.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                ScreenSwitcher.getInstance().getUnityAdsInterface().show("video");
                resuscita();
            }
        });
    }

    private void resuscita() {
        // Marks the run as revived, so a second death in it offers no revive.
        MyStage.istanza.giaResuscitato = true;
        // The coins of the run were saved at death and are saved again at its end.
        Modificatori.addCoins(-HudStage.coins);
        if (Stuff.vite < 1)
            Stuff.vite = 1;

        // Back on the first flat tile from where Roy fell, 1 above its surface.
        Robo robo = Robo.getInstance();
        float x = robo.getBody().getPosition().x;
        float y = robo.getBody().getPosition().y + 5;
        // Scans the queue from its last tile backwards and stops at the first flat tile whose x +
        // 4 is past Roy's. With Roy at x 50 and a flat tile at 47, 51 > 50 gives x 49 and y at the
        // tile's y + 4.5. With no match, Roy stays at his x and rises 5.
        for (int i = AlgoMastro.codaTiles.size - 1; i >= 0; i--) {
            Calpestabile tile = AlgoMastro.codaTiles.get(i);
            if (tile.tipo == Calpestabile.TIPO.PIANA && tile.getBody().getPosition().x + 4 > x) {
                x = tile.getBody().getPosition().x + 2;
                y = tile.getBody().getPosition().y + 4.5f;
                break;
            }
        }
        robo.getBody().setTransform(x, y, 0);
        // The second body sits half of Roy's height above the first.
        robo.getBody2().setTransform(x, y + robo.getHeight() / 2, 0);
        robo.setLinearVelocity(0, 0);
        // A move does not wake a body that slept at rest before the death.
        robo.getBody().setAwake(true);
        robo.getBody2().setAwake(true);
        // He restarts in the falling state, so he lands as after a jump.
        robo.setStato(Robo.BOBSTATE.JUMPFALL1);
        MyStage.istanza.cameraCenter.flagFollow = true;
        robo.invincible = true;
        // The stage action clears invincibility after 2 seconds of MyStage acting.
        MyStage.istanza.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                Robo.getInstance().invincible = false;
            }
        })));

        MyStage.istanza.pause = false;
        HudStage.lockInput(0);
        HudStage.hud.setVisible(true);
        // This is the last step; the button is a child of the dialog and leaves the stage with it.
        dialog.remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // One animation step per act call.
        countdown.update();
        if (finito || !ScreenSwitcher.getInstance().getUnityAdsInterface().canShow()) {
            // Once removed, the button is no longer acted on, so the three replacements are added
            // only once.
            remove();
            // All three sit at y -30, below the dialog's origin, spread at x 90, 220 and 355.
            dialog.addActor(new ThropiesButton(220, -30));
            dialog.addActor(new ReplayBtnHud(90, -30, dialog));
            dialog.addActor(new HomeButton(355, -30, dialog));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Set on every draw, centred on the button and 10 above its top, so the timer follows the
        // button if it moves.
        countdown.setPosition(getX() + getWidth() / 2, getY() + getHeight() + 10);
        drawer.draw(countdown);
    }
}
