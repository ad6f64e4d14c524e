/*
 * A pause-menu toggle whose picture comes from the title atlas: mostraStato picks the on or off
 * drawable from Stuff.audio. It runs at construction and again after each tap, so the picture
 * follows the flag the tap has just flipped.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Stuff;

/**
 * Turns sound effects and music on or off together, saves both and starts or stops the game music.
 * It shows its state like the toggles of the options screen.
 */
public class SoundButton extends Button {

    /**
     * Kept as a field because mostraStato looks drawables up again after each tap.
     */
    private final Skin buttonSkin = new Skin();

    public SoundButton(float x, float y) {
        buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
        mostraStato();
        setHeight(100);
        setWidth(80);
        setPosition(x, y);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // This runs before touchUp flips the flag, so switching sound off clicks and
                // switching it on is silent.
                if (Stuff.audio) {
                    AssetsWrapper.getInstance().bip.play();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the button's local box leaves everything unchanged.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                Stuff.audio = !Stuff.audio;
                // Music follows audio whatever it was before: audio on with music off becomes both
                // off after one tap, and both on after a second.
                Stuff.music = Stuff.audio;
                Modificatori.setAudio(Stuff.audio);
                Modificatori.setMusic(Stuff.music);
                if (Stuff.music)
                    AssetsWrapper.getInstance().musicGame.play();
                else
                    AssetsWrapper.getInstance().musicGame.stop();
                mostraStato();
            }
        });
    }

    private void mostraStato() {
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable(Stuff.audio ? "pulsanteOn" : "pulsanteOff");
        // The same drawable is used for pressed, so a press shows no change until the state flips.
        style.down = style.up;
        setStyle(style);
    }
}
