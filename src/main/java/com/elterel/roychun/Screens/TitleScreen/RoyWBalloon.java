/*
 * The title screen's Roy figure with a speech balloon. The group holds a Balloon button and draws
 * either a three-line or a two-line bundle message. The choice depends on the messaggio flag,
 * first read from the "message" preference. Tapping the balloon while the flag is false opens the
 * app's store page and sets the flag 0.3 seconds later; tapping while it is true clears it. The
 * flag is not written back to the preferences here. The Roy Spriter player is updated and drawn
 * with the supplied drawer after the text on every draw.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

class RoyWBalloon extends Group {
    /**
     * The drawer comes from the caller and draws the Roy player in draw.
     */
    public LibGdxDrawer drawer;
    TextureAtlas atlas;
    TextureRegion menuBalloon;
    BitmapFont font ;
    public Player player;
    Preferences preferences;
    private boolean messaggio;

    public RoyWBalloon(LibGdxDrawer drawer){
        this.drawer = drawer;
        atlas = AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas");
        menuBalloon = atlas.findRegion("balloon");
        // The region comes from the shared atlas, so flipping it changes it for every user; this
        // step only undoes an existing horizontal flip.
        if (menuBalloon.isFlipX()) menuBalloon.flip(true,false);
        font = new BitmapFont(Gdx.files.internal("fontA.fnt"));
        font.getData().setScale(0.17f);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("Roy"));
        player.setAnimation(AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("IDLE"));
        // The Roy animation is half size and offset 70 units along x.
        player.scale(0.5f);
        player.setPosition(70f,0f);


        // In the constructor the group's position is still 0, so the balloon lands at (90, 120) in
        // group space.
        addActor(new Balloon(
                getX()+90f,getY() + 120f));
        preferences = Gdx.app.getPreferences("preferences");

        // If the key is missing, getBoolean returns false, so the short message is shown.
        if (preferences.getBoolean("message")){
            messaggio = true;
        }else {
            messaggio = false;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The balloon child is drawn first, so the text at fixed coordinates appears on top of it.
        super.draw(batch, parentAlpha);

        if (messaggio) {
            font.setColor(Color.BLACK);
            font.draw(batch, ScreenSwitcher.myBundle.get("0000"), 150f, 260f);
            font.draw(batch, ScreenSwitcher.myBundle.get("0001"), 150f, 230f);
            font.draw(batch, ScreenSwitcher.myBundle.get("0002"), 105f, 200f);
            // The color goes back to white after each block, so the font is not left black.
            font.setColor(Color.WHITE);
        }else{
            font.setColor(Color.BLACK);
            font.draw(batch,ScreenSwitcher.myBundle.get("0003"),130f,240);
            font.draw(batch,ScreenSwitcher.myBundle.get("0004"),125f,210f);
            font.setColor(Color.WHITE);
        }
        // The player advances one step each time the group is drawn, then the drawer renders it.
        player.update();
        drawer.draw(player);
    }

    class Balloon extends Button {
        public Player player;
        public LibGdxDrawer drawer;
        public Balloon(float x, float y){
            Skin buttonSkin = new Skin();

            buttonSkin.addRegions(atlas);

            Button.ButtonStyle style = new Button.ButtonStyle();
            style.up = buttonSkin.getDrawable("balloon");
            style.down = buttonSkin.getDrawable("balloon");

            this.setStyle(style);

            // The size is taken from the region, scaled by 1/4 in width and 1/4.5 in height: a
            // 900-by-450 region gives 225 by 100.
            setHeight(menuBalloon.getRegionHeight()/4.5f);
            setWidth(menuBalloon.getRegionWidth()/4f);

            setPosition(x,y);

            // It uses the first entity of the second Spriter data set and that entity's third
            // animation.
            player = new Player(AssetsWrapper.getInstance().data2.getEntity(0));

            player.setAnimation(AssetsWrapper.getInstance().data2.getEntity(0).getAnimation(2));
            player.scale(0.2f);
            player.setPosition(getX()+160f, getY()+45f);
            // It casts the title stage's batch to SpriteBatch, so TitleScreen.stage must exist
            // before a balloon is built.
            drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2,
                    (SpriteBatch) TitleScreen.stage.getBatch(),
                    AssetsWrapper.getInstance().renderer);

            this.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    if (Stuff.audio){
                        AssetsWrapper.getInstance().bip.stop();
                        AssetsWrapper.getInstance().bip.play();
                    }
                    // True claims the touch, so the release below reaches this listener.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Local bounds check: a release outside the balloon changes nothing.
                    if (x<0 || y <0 || x>Balloon.this.getWidth() || y>Balloon.this.getHeight()) return;
                        if (!messaggio) {
                            Gdx.net.openURI("market://details?id=com.elterel.roychun.android");

                            // The action is added to the Balloon, so the flag flips 0.3 seconds
                            // later, only while the actor is being acted by its stage.
                            addAction(Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            messaggio = true;
                                        }
                                    })
                            ));
                        }else {
                            // A tap while the long message shows switches back to the short one at
                            // once.
                            messaggio = false;
                        }
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
        }
    }
}
