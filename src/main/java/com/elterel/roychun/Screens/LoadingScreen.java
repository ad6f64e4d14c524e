/*
 * Loading screen shown while level assets load: the constructor builds a stage with the background
 * animation, a bobbing animated title and a running Roy, then starts the level load. Each render
 * draws the stage and polls the asset manager. When everything is loaded, it builds the level,
 * disposes the current screen and switches to a GameScreen. The progress field carries the
 * manager's progress to RoyRun, which runs across the screen as loading advances.
 */
package com.elterel.roychun.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.utils.AssetsWrapper;

public class LoadingScreen implements Screen {
    Stage stage;
    float progress;


    public LibGdxDrawer drawer;
    public LibGdxDrawer drawerRoy;

    public LoadingScreen() {

        stage = new Stage(new ExtendViewport(800f, 480f));

        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
        // There are two drawers, one for each Spriter loader, and both use the stage's batch:
        // drawer for the background's data2 and drawerRoy for Roy's data.
        drawerRoy = new LibGdxDrawer(AssetsWrapper.getInstance().loader, (SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
        stage.addActor(new Fondale(drawer));
        // Title reads the stage's camera in its constructor, so the stage must exist before a
        // Title is built.
        stage.addActor(new Title());
        stage.addActor(new RoyRun(drawerRoy));
        AssetsWrapper.getInstance().caricaLivello();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1);
        stage.act();
        stage.draw();
        // update returns true once every queued asset is loaded, so finishLoading returns at once.
        // ScreenSwitcher.render also updates the manager every frame, before this screen renders.
        if (AssetsWrapper.getInstance().manager.update()) {
            AssetsWrapper.getInstance().manager.finishLoading();

            AssetsWrapper.getInstance().istanziaLivello();

            ScreenSwitcher.getInstance().getScreen().dispose();

            ScreenSwitcher.getInstance().setScreen(new GameScreen());
        }
        // This value is read after the act above, so RoyRun moves toward the previous frame's
        // progress. It runs from 0 to 1, which puts the target between 70 and 870.
        progress = AssetsWrapper.getInstance().manager.getProgress();

    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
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
        stage.dispose();
        System.out.println("Dispose loading");
    }

    class RoyRun extends Actor {
        public Player player;
        LibGdxDrawer drawer;

        public RoyRun(LibGdxDrawer drawer) {
            this.drawer = drawer;
            player = new Player(AssetsWrapper.getInstance().data.getEntity("Roy"));
            player.setAnimation(AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("RUNNING"));
            player.scale(0.5f);
            player.setPosition(70, 0);
            setX(70);
        }

        @Override
        public void act(float delta) {

            // The target is measured from the start at 70: at 0.25 the runner heads for 270. Each
            // frame's move replaces the one before.
            clearActions();
            // The action only ever runs for one delta before it is replaced. At 1/60 s it covers
            // (1/60)/0.5 = 1/30 of the gap, so the runner eases toward the target.
            addAction(Actions.moveTo(70 + progress * 800f, getY(), 0.5f));
            player.setPosition(getX(), getY());
            super.act(delta);
        }


        @Override
        public void draw(Batch batch, float parentAlpha) {
            player.update();
            drawer.draw(player);
        }

    }

    class Title extends Actor {
        /**
         * manager.get throws unless the loading atlas is already loaded when a Title is built.
         */
        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/loading.atlas");
        Animation<TextureRegion> anim = new Animation(0.05f, atlas.findRegions("loading"));
        float animtime;

        public Title() {
            anim.setPlayMode(Animation.PlayMode.LOOP);
            // Frames are drawn at two thirds of their size, so subtracting a third of the width
            // centres the title: a 300-wide frame is drawn 200 wide and starts 100 left of the
            // middle.
            setX(stage.getCamera().viewportWidth / 2f - anim.getKeyFrame(animtime).getRegionWidth() / 3f);
            setY(stage.getCamera().viewportHeight - 200);
            addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -5, 1), Actions.moveBy(0, 5, 1))));
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            animtime += delta;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(anim.getKeyFrame(animtime), getX(), getY(), 0, 0,
                    anim.getKeyFrame(animtime).getRegionWidth() / 1.5f,
                    anim.getKeyFrame(animtime).getRegionHeight() / 1.5f, 1, 1, getRotation());
        }
    }
}
