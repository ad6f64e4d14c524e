/*
 * Shows the options menu: an animated background, a framed panel of localized text, a home button
 * and three on/off buttons for audio, music and vibration. The constructor loads the atlases and
 * builds one stage on an 800 by 480 fill viewport. show routes input to that stage, render clears
 * the screen and then acts and draws the stage, and dispose frees the stage and the shared font.
 * Each toggle button reads its flag from Stuff when built, flips the flag on release, passes the
 * new value to Modificatori and swaps its on/off drawable. The inner Frame actor draws with the
 * outer screen's frame region, font and stage.
 */
package com.elterel.roychun.Screens.OptionScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Screens.Fondale;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.TitleScreen.HomeButton;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Stuff;

public class OptionsScreen implements Screen {

    private Stage stage;
    private LibGdxDrawer drawer;
    private TextureAtlas atlas;
    private TextureAtlas atlas2;
    private TextureRegion frame;
    /**
     * One font shared by Frame for all of its text. The field initializer runs before the
     * constructor body, so the font already exists when its scale is set below.
     */
    private BitmapFont font = new BitmapFont(Gdx.files.internal("fontA.fnt"));

    public OptionsScreen(){

        // The base scale of 0.35 is what Frame's labels use. Frame raises it to 0.45 for the title
        // and sets it back to this value on every draw.
        font.getData().setScale(0.35f);

        // Both atlases come from the manager held by AssetsWrapper, so they need to be loaded
        // there before this screen is built.
        atlas = (TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/shop.atlas");
        atlas2 = (TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas");

        frame = atlas.findRegion("frame");
        stage = new Stage(new FillViewport(800,480));
        // The Spriter drawer is built on the stage's own batch, so Fondale's animation is drawn in
        // the same batch pass as the other actors.
        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);

        // Actors draw in the order they are added, so Fondale is the back layer and the buttons
        // draw over the frame. Scene2d hit detection tries the last-added actor first.
        stage.addActor(new Fondale(drawer));
        stage.addActor(new Frame());
        stage.addActor(new HomeButton());
        // The three toggles are 70 units apart (y 250, 180, 110), the same spacing as the three
        // labels Frame draws at 290, 220 and 150. Each label sits 40 above a button's bottom edge,
        // inside the button's 60-unit height.
        stage.addActor(new ButtonAudio(500, 250));
        stage.addActor(new ButtonMusic(500, 180));
        stage.addActor(new ButtonVibration(500, 110));

    }

    @Override
    public void show() {
        // show is called each time the screen becomes current, so the stage gets input back after
        // another screen has taken it.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1);
        // Stage.act with no argument takes the frame delta from Gdx.graphics itself, capped at
        // 1/30 second.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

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
        // The stage owns the batch it created and disposes it with itself. The atlases are not
        // disposed here.
        stage.dispose();
        font.dispose();
    }

    /**
     * Toggle for Stuff.music. Besides flipping the flag, it starts or stops the menu music.
     */
    class ButtonMusic extends Button{

        /**
         * Each button builds its own Skin over the mainTitle atlas regions to look up its on and
         * off drawables.
         */
        Skin buttonSkin = new Skin();
        /**
         * Kept because inside the anonymous listener, this refers to the listener, not the button.
         */
        ButtonMusic instance;

        public ButtonMusic(float x, float y){

            buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
            ButtonStyle style = new ButtonStyle();

            // Up and down get the same drawable, so a press shows no separate pressed image. The
            // image only reflects the flag.
            if(Stuff.music){
                style.up = buttonSkin.getDrawable("pulsanteOn");
                style.down = buttonSkin.getDrawable("pulsanteOn");
            } else {
                style.up = buttonSkin.getDrawable("pulsanteOff");
                style.down = buttonSkin.getDrawable("pulsanteOff");
            }

            setStyle(style);
            setHeight(60);
            setWidth(100);
            setPosition(x, y);

            instance = this;

            // touchDown returns true so that scene2d delivers the matching touchUp to this
            // listener. The click sound on press plays only if Stuff.audio is on.
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(Stuff.audio) {
                        // Stopping before playing restarts the sound, so each rapid tap plays it
                        // from the start.
                        AssetsWrapper.getInstance().bip.stop();
                        AssetsWrapper.getInstance().bip.play();
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // A release outside the button's bounds cancels the toggle.
                    if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                    ButtonStyle style = new ButtonStyle();
                    // The flag is flipped first, so the Modificatori call and the branch below
                    // both see the new value. For example, with music true it becomes false,
                    // musicMenu stops and pulsanteOff is shown.
                    Stuff.music = !Stuff.music;

                    Modificatori.setMusic(Stuff.music);

                    if(Stuff.music){
                        AssetsWrapper.getInstance().musicMenu.play();
                        style.up = buttonSkin.getDrawable("pulsanteOn");
                        style.down = buttonSkin.getDrawable("pulsanteOn");
                    } else {
                        AssetsWrapper.getInstance().musicMenu.stop();
                        style.up = buttonSkin.getDrawable("pulsanteOff");
                        style.down = buttonSkin.getDrawable("pulsanteOff");
                    }

                    instance.setStyle(style);
                }
            });

        }

    }

    /**
     * Follows the same pattern as ButtonMusic, but for Stuff.vibration. A toggle only changes the
     * flag, the value in Modificatori and the drawable.
     */
    class ButtonVibration extends Button{

        Skin buttonSkin = new Skin();
        ButtonVibration instance;

        public ButtonVibration(float x, float y){

            buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
            ButtonStyle style = new ButtonStyle();

            if(Stuff.vibration){
                style.up = buttonSkin.getDrawable("pulsanteOn");
                style.down = buttonSkin.getDrawable("pulsanteOn");
            } else {
                style.up = buttonSkin.getDrawable("pulsanteOff");
                style.down = buttonSkin.getDrawable("pulsanteOff");
            }

            setStyle(style);
            setHeight(60);
            setWidth(100);
            setPosition(x, y);

            instance = this;

            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(Stuff.audio) {
                        AssetsWrapper.getInstance().bip.stop();
                        AssetsWrapper.getInstance().bip.play();
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // x and y are in the button's local space. getWidth and getHeight resolve to
                    // the enclosing button, since InputListener has neither method.
                    if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                    ButtonStyle style = new ButtonStyle();
                    Stuff.vibration = !Stuff.vibration;

                    Modificatori.setVib(Stuff.vibration);

                    if(Stuff.vibration){
                        style.up = buttonSkin.getDrawable("pulsanteOn");
                        style.down = buttonSkin.getDrawable("pulsanteOn");
                    } else {
                        style.up = buttonSkin.getDrawable("pulsanteOff");
                        style.down = buttonSkin.getDrawable("pulsanteOff");
                    }

                    instance.setStyle(style);
                }
            });

        }

    }

    /**
     * Toggle for Stuff.audio, which also gates the click sound that every toggle here plays on
     * press.
     */
    class ButtonAudio extends Button{

        Skin buttonSkin = new Skin();
        ButtonAudio instance;

        public ButtonAudio(float x, float y){

            buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
            ButtonStyle style = new ButtonStyle();

            if(Stuff.audio){
                style.up = buttonSkin.getDrawable("pulsanteOn");
                style.down = buttonSkin.getDrawable("pulsanteOn");
            } else {
                style.up = buttonSkin.getDrawable("pulsanteOff");
                style.down = buttonSkin.getDrawable("pulsanteOff");
            }

            setStyle(style);
            setHeight(60);
            setWidth(100);
            setPosition(x, y);

            instance = this;

            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The sound check runs on press, before touchUp flips the flag. So switching
                    // audio off still clicks, while switching it on stays silent.
                    if(Stuff.audio) {
                        AssetsWrapper.getInstance().bip.stop();
                        AssetsWrapper.getInstance().bip.play();
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                    ButtonStyle style = new ButtonStyle();
                    Stuff.audio = !Stuff.audio;
                    Modificatori.setAudio(Stuff.audio);

                    if(Stuff.audio){
                        style.up = buttonSkin.getDrawable("pulsanteOn");
                        style.down = buttonSkin.getDrawable("pulsanteOn");
                    } else {
                        style.up = buttonSkin.getDrawable("pulsanteOff");
                        style.down = buttonSkin.getDrawable("pulsanteOff");
                    }

                    instance.setStyle(style);
                }
            });

        }

    }

    /**
     * Draws the panel behind the buttons and four localized strings from ScreenSwitcher.myBundle,
     * placed relative to the camera's viewport width.
     */
    class Frame extends Actor {

        @Override
        public void draw(Batch batch, float parentAlpha) {

            batch.setColor(Color.WHITE);
            // Centres the 600 by 350 region horizontally. With the 800-wide world, x is 400 - 300
            // = 100, so the panel spans x 100 to 700 and y 70 to 420.
            batch.draw(frame, stage.getCamera().viewportWidth / 2 - 300, 70, 0, 0, 600, 350, 1, 1, 0);
            // The font's scale persists across calls. So the title sets 0.45 on every draw, and
            // the line after it restores 0.35 for the remaining labels.
            font.getData().setScale(0.45f);
            font.draw(batch, ScreenSwitcher.myBundle.get("0024"), stage.getCamera().viewportWidth / 2 - 120, 370);

            font.getData().setScale(0.35f);
            font.draw(batch, ScreenSwitcher.myBundle.get("0025"), stage.getCamera().viewportWidth / 2 - 220, 290);
            font.draw(batch, ScreenSwitcher.myBundle.get("0026"), stage.getCamera().viewportWidth / 2 - 220, 220);
            font.draw(batch, ScreenSwitcher.myBundle.get("0027"), stage.getCamera().viewportWidth / 2 - 250, 150);
        }
    }

}
