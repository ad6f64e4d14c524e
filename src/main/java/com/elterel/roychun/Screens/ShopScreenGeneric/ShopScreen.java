/*
 * Builds and runs the upgrade shop. One stage on an 800×480 fill viewport holds the Fondale
 * backdrop and a full-screen table. That table contains a frame, a vertically scrolling list of
 * section separators and upgrade cards, the home button, the coin indicator and Roy's balloon. The
 * stage, table and coinIndicator fields are static and reassigned by each constructor, and the
 * cards call ShopScreen.coinIndicator after a purchase, so they update the indicator of the last
 * screen built. render records the list's y on every frame and show reapplies it. dispose releases
 * the fonts, then the stage.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Screens.Fondale;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaBlaster;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaBoots;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaFrequency;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaMagnete;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaMulti;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaSawerLocked;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SchedaScudo;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.SuperScheda;
import com.elterel.roychun.Screens.TitleScreen.HomeButton;
import com.elterel.roychun.utils.AssetsWrapper;

public class ShopScreen implements Screen {
	public static Stage stage;
	/**
	 * Field initializers run before the constructor body, so shop.atlas must already be loaded in
	 * the asset manager when a ShopScreen is created.
	 */
	TextureAtlas atlas = (TextureAtlas) AssetsWrapper.getInstance().manager
			.get("atlas/shop.atlas");
	TextureRegion frame = atlas.findRegion("frame");
	private Table tableGenerale;
	public static Table table;
	public static CoinIndicator coinIndicator;
	public LibGdxDrawer drawer,drawer2;
	private RoyWBalloonShop royWBalloonShop;
	private ScrollPane scrollPane;
	/**
	 * This holds the card table's y as recorded by render. It starts at 0, so the first show
	 * places the table at y 0.
	 */
	private float lasty;
	

	public ShopScreen() {
		table=new Table();
		tableGenerale=new Table();
		stage = new Stage(new FillViewport(800, 480));
	    // Both Spriter drawers share the stage's batch. The one built on loader2 draws the Fondale
	    // backdrop, and the one built on loader draws the balloon.
	    drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2,
				(SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
		drawer2 = new LibGdxDrawer(AssetsWrapper.getInstance().loader,
				(SpriteBatch) stage.getBatch(), AssetsWrapper.getInstance().renderer);
		stage.addActor(new Fondale(drawer));
		// With the 800-wide viewport, this places the indicator at x 700.
		coinIndicator=new CoinIndicator(stage.getCamera().viewportWidth / 2 + 300);
		scrollPane = new ScrollPane(null);
		scrollPane.setX(35);
		scrollPane.setY(50);
		scrollPane.setHeight(375);
		scrollPane.setWidth(atlas.findRegion("frame2").getRegionWidth() / 2.1f);
		// Only vertical scrolling is forced; the list never scrolls sideways.
		scrollPane.setForceScroll(false, true);
		// Frame is added before the other children, so it is drawn beneath them.
		tableGenerale.addActor(new Frame());
		// Rows stack from top to bottom in insertion order, with each separator followed by its
		// cards. Every card is 370 wide with 10 of padding below it, and the locked card is 380
		// tall instead of 170.
		table.add(new Separe(ScreenSwitcher.myBundle.get("0090"))).size(atlas.findRegion("separe").getRegionWidth() / 2.5f, atlas.findRegion("separe").getRegionHeight() /2.5f).padBottom(0).row();
		table.add(new SchedaBlaster()).size(370,170).padBottom(10).row();
		table.add(new SchedaSawerLocked()).size(370,380).padBottom(10).row();
		table.add(new Separe(ScreenSwitcher.myBundle.get("0091"))).size(atlas.findRegion("separe").getRegionWidth() / 2.5f, atlas.findRegion("separe").getRegionHeight() /2.5f).padBottom(0).row();
		table.add(new SchedaBoots()).size(370,170).padBottom(10).row();
		table.add(new SchedaFrequency()).size(370,170).padBottom(10).row();
		table.add(new Separe(ScreenSwitcher.myBundle.get("0019"))).size(atlas.findRegion("separe").getRegionWidth() / 2.5f, atlas.findRegion("separe").getRegionHeight() /2.5f).padBottom(0).row();
		table.add(new SchedaScudo()).size(370,170).padBottom(10).row();
		table.add(new SchedaMagnete()).size(370,170).padBottom(10).row();
		table.add(new SchedaMulti()).size(370,170).padBottom(10).row();
		
		scrollPane.setWidget(table);
		
		tableGenerale.addActor(scrollPane);
		tableGenerale.addActor(new HomeButton());
		tableGenerale.addActor(coinIndicator);
		tableGenerale.addActor(royWBalloonShop = new RoyWBalloonShop(drawer2));
		tableGenerale.setFillParent(true);
		stage.addActor(tableGenerale);
		
		

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		// This reapplies the y that render last recorded for the card table.
		table.setY(lasty);
	}

	@Override
	public void render(float delta) {
		// The y is read before stage.act, so it is the position the table had when this frame
		// began.
		lasty=table.getY();
		// glClear uses the clear color that is already set, so each frame is cleared with the
		// color set during the previous frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0.05f, 0.38f, 0.71f, 1f);
		stage.act();
		stage.draw();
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
		// The cards, the separators, the coin indicator and Roy's balloon each load their own font.
		for (Actor scheda : table.getChildren())
			if (scheda instanceof SuperScheda) ((SuperScheda) scheda).font.dispose();
			else if (scheda instanceof Separe) ((Separe) scheda).font.dispose();
		// These actors are not children of table, so the loop above does not reach their fonts.
		coinIndicator.font.dispose();
		royWBalloonShop.font.dispose();
		// The stage is disposed after the fonts are released.
		stage.dispose();
	}
	class Frame extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.setColor(Color.WHITE);
			// The x here is viewportWidth/2 minus 400, which is 0 for the 800-wide viewport. The
			// 800×480 frame therefore covers the whole view.
			batch.draw(frame, stage.getCamera().viewportWidth / 2 - 800/2,0, 0, 0, 800, 480, 1, 1, 0);
		}
	}

}
