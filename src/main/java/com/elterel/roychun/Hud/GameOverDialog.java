/*
 * End-of-run panel. The constructor computes the score as (int) stradaPercorsa / 10 plus
 * Stuff.score and compares it with the stored best. A higher score is saved and submitted; either
 * way the gameplay HUD is hidden and the buttons are chosen. carica() must run first, because the
 * constructor reads the static Spriter data and NEWRECORD animation it loads. On a new best, draw
 * plays that animation over the best score. Otherwise it shows a label, a score that flickers with
 * random digits for half a second, and the stored best.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.LibGdxLoader;
import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.SCMLReader;
import com.elterel.roychun.Hud.MenuPausa.HomeButton;
import com.elterel.roychun.Hud.MenuPausa.ReplayBtnHud;
import com.elterel.roychun.Hud.MenuPausa.ResuscitaButton;
import com.elterel.roychun.Hud.MenuPausa.ThropiesButton;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class GameOverDialog extends Group {

	private TextureRegion pdaMenu;
	/**
	 * False for the first 0.5 seconds, then set by a delayed action; draw uses it to choose
	 * between the flickering and the real score.
	 */
	private boolean timer;
	private GlyphLayout layout;
	private boolean isBest;
	private GlyphLayout layoutBest;

	/**
	 * The Spriter data, loader and animations are static and loaded once by carica(); player and
	 * drawer are static too but rebuilt by each constructor.
	 */
	public static Data data;
	public static LibGdxLoader loader;
	private static LibGdxDrawer drawer;
	private static Player player;
	private GlyphLayout layout2;
	private static Animation NEWRECORD;
	public static Animation TIMERRESUSCITA;

	public GameOverDialog(){
		setPosition(180, 800);

		addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 20, 1),
				Actions.moveBy(0, -20, 1)
		)));

		// A lone revive button appears only when an ads interface exists and the run has not been
		// revived yet; otherwise trophy, replay and home buttons are added.
		boolean videoVisible = (ScreenSwitcher.getInstance().getUnityAdsInterface()!=null);
		if(videoVisible && !MyStage.istanza.giaResuscitato){
			addActor(new ResuscitaButton(155, -35, this));
		}else{
			addActor(new ThropiesButton(220, -30));
			addActor(new ReplayBtnHud(90, -30, this));
			addActor(new HomeButton(355, -30, this));
		}
		// Slides from y 800 to 170 in 0.2 seconds while the forever action adds a ±20 bob.
		addAction(Actions.moveTo(180,170, 0.2f));

		timer = false;

		AssetsWrapper.getInstance().font.getData().setScale(.4f);
		// The cast binds before the division, so it is integer division. Example: stradaPercorsa
		// 1234.7 gives 1234/10 = 123, plus Stuff.score.
		layout = new GlyphLayout(AssetsWrapper.getInstance().font, ScreenSwitcher.myBundle.get("0052") + ":" + ((int) Stuff.stradaPercorsa/10 + Stuff.score));


		// The test is strictly greater, so equalling the best takes the else branch and shows the
		// stored best under its label.
		if (Modificatori.getBestScore() < (int) Stuff.stradaPercorsa/10 + Stuff.score) {
			isBest = true;

			// The best is stored first, so the leaderboard submission below reads the new value;
			// it is sent only when an action resolver exists and reports sign-in.
			Modificatori.setBestScore((int) Stuff.stradaPercorsa/10 + Stuff.score);

			// salva su google leaderboard online
			if (ScreenSwitcher.getInstance().getActionResolver() != null && ScreenSwitcher.getInstance().getActionResolver().getSignedInGPGS())
				ScreenSwitcher.getInstance().getActionResolver().submitScoreGPGS(Modificatori.getBestScore());

			// scale() adds to the current scale, so this layout is measured at 0.4 + 0.25 = 0.65.
			AssetsWrapper.getInstance().font.getData().scale(0.25f);
			layoutBest = new GlyphLayout(AssetsWrapper.getInstance().font, ""+Modificatori.getBestScore());
		} else {
			AssetsWrapper.getInstance().font.getData().setScale(.4f);
			layout = new GlyphLayout(AssetsWrapper.getInstance().font, ScreenSwitcher.myBundle.get("0052") + ":" + ((int) Stuff.stradaPercorsa/10 + Stuff.score));
			layoutBest = new GlyphLayout(AssetsWrapper.getInstance().font, ScreenSwitcher.myBundle.get("0094") + ":" + Modificatori.getBestScore());
		}

		// Hides the gameplay HUD while this panel is up.
		HudStage.hud.setVisible(false);
		addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable(){
			@Override
			public void run(){
				timer = true;
			}
		})));

		pdaMenu = ((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")).findRegion("pdaMenu");

		// The Player samples the Menus entity at 0.75 scale with NEWRECORD set; it is drawn only
		// when isBest.
		player = new Player(data.getEntity("Menus"));
		player.scale(0.75f);
		player.setAnimation(NEWRECORD);
		// Draws through the HUD stage's batch, cast to SpriteBatch, so the animation renders in
		// the same batch as the panel.
		drawer = new LibGdxDrawer(loader, (SpriteBatch)HudStage.istanza.getBatch(), AssetsWrapper.getInstance().renderer);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Panel drawn at 1/1.5 of its width, and that same width centres each text line: x =
		// getX() + (panel width − text width) / 2. A 100-wide text on a 400-wide panel starts 150
		// in.
		batch.draw(pdaMenu, getX(), getY()-60, pdaMenu.getRegionWidth()/1.5f, pdaMenu.getRegionHeight()/1.65f);

		if(isBest){

			// Follows the bobbing group. update() is called from draw, so the animation advances
			// once per frame drawn.
			player.setPosition(getX() + 275, getY()+190);
    		player.update();
			drawer.draw(player);
			
			AssetsWrapper.getInstance().font.getData().setScale(.6f);
			AssetsWrapper.getInstance().font.draw(batch, layoutBest, getX()+(pdaMenu.getRegionWidth()/1.5f-layoutBest.width)/2, getY()+160);
		} else {
			AssetsWrapper.getInstance().font.getData().setScale(.45f);
			AssetsWrapper.getInstance().font.draw(batch, ScreenSwitcher.myBundle.get("0093"), getX() + 130, getY() + 270);

			AssetsWrapper.getInstance().font.getData().setScale(.4f);
			// Rebuilt every frame from two random digits 1–9 joined as text (3 and 7 give "37"),
			// after the same label as the score line.
			layout2 = new GlyphLayout(AssetsWrapper.getInstance().font, ScreenSwitcher.myBundle.get("0052") + ":" + MathUtils.random(1, 9)+MathUtils.random(1, 9));
			// Random digits show for the first half second, then the real score layout.
			if(!timer){
				AssetsWrapper.getInstance().font.draw(batch, layout2, getX()+(pdaMenu.getRegionWidth()/1.5f-layout2.width)/2, getY()+190);
			}else AssetsWrapper.getInstance().font.draw(batch, layout, getX()+(pdaMenu.getRegionWidth()/1.5f-layout.width)/2, getY()+190);

			AssetsWrapper.getInstance().font.draw(batch, layoutBest, getX()+(pdaMenu.getRegionWidth()/1.5f-layoutBest.width)/2, getY()+140);
		}

		// Buttons are drawn last, on top of the panel and text.
		super.draw(batch, parentAlpha);
	}

	/**
	 * Loads the Spriter project and its images from the internal file, then caches both animations
	 * of the Menus entity. Call this before constructing a dialog.
	 */
	public static void carica(){
		final FileHandle handle = Gdx.files.internal("atlas/Punti/PUNTI.scml");

		data = new SCMLReader(handle.read()).getData();
		loader = new LibGdxLoader(data, true);
		loader.load(handle.file());

		NEWRECORD = data.getEntity("Menus").getAnimation("NEWRECORD");
		TIMERRESUSCITA = data.getEntity("Menus").getAnimation("TIMERRESUSCITA");
	}

}
