/*
 * A yes/no overlay. Building it hides the passed-in padre group, slides the panel from y 800 down
 * to 170 in 0.2 seconds while it bobs 5 units up and down forever, and adds two buttons. NOBUTTON
 * shows padre again and removes the dialog. YESBUTTON disposes the game stage and opens a new
 * title screen.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class ConfirmDialog extends Group {

	/**
	 * Panel background from the HUD atlas, drawn at half its width and 1/2.6 of its height behind
	 * the buttons.
	 */
	private TextureRegion pdaMenu;

	public ConfirmDialog(final Group padre) {
		addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 5, 1),
				Actions.moveBy(0, -5, 1)
		)));
		addActor(new YESBUTTON());
		addActor(new NOBUTTON(this, padre));

		setPosition(180, 800);
		addAction(Actions.moveTo(180,170, 0.2f));
		// padre stays hidden until NOBUTTON is released; YESBUTTON never shows it again because
		// the stage is disposed.
		padre.setVisible(false);

		pdaMenu = ((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")).findRegion("pdaMenu");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Offset 85 right and 10 up from the group origin so the panel sits behind the buttons at
		// x 150 and 310.
		batch.draw(pdaMenu, getX()+85, getY()+10, pdaMenu.getRegionWidth()/2f, pdaMenu.getRegionHeight()/2.6f);
		super.draw(batch, parentAlpha);

		// The font is a shared singleton whose scale other actors also change, so it is set on
		// every draw.
		AssetsWrapper.getInstance().font.getData().setScale(.35f);
		// Drawn after super.draw so the text lands on top of the buttons.
		AssetsWrapper.getInstance().font.draw(batch, ScreenSwitcher.myBundle.get("0053"), getX()+130, getY()+210);
	}

	/** NO */
	class NOBUTTON extends Button
	{
		/**
		 * cd is the dialog this button removes; padre is the group that was hidden when the dialog
		 * opened.
		 */
		public NOBUTTON(final ConfirmDialog cd, final Group padre)
		{
			// Each button builds its own Skin over the HUD atlas only to look up its up and down
			// drawables.
			Skin buttonSkin = new Skin();
			buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas"));
			ButtonStyle style = new ButtonStyle();
			style.up =  buttonSkin.getDrawable("exitButtonUp");
			style.down =  buttonSkin.getDrawable("exitButtonDown");
			setStyle(style);
			setHeight(110);
			setWidth(90);
			setPosition(310, 30);
			addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(Stuff.audio) AssetsWrapper.getInstance().bip.play();
					return true;
				}
				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					// x and y are local to the button, so a release after dragging off it cancels
					// the press.
					if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

					// padre's current y becomes the target: it is lifted to 800 and slid back in
					// 0.2 seconds, mirroring how the dialog entered.
					float ypadre = padre.getY();
					padre.setPosition(padre.getX(), 800);
					padre.setVisible(true);
					padre.addAction(Actions.moveTo(padre.getX(),ypadre, 0.2f));
					cd.remove();

				}
			});
		}
	}

	/** YES */
	class YESBUTTON extends Button
	{
		public YESBUTTON()
		{
			Skin buttonSkin = new Skin();
			buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas"));
			ButtonStyle style = new ButtonStyle();
			style.up =  buttonSkin.getDrawable("YesButtonUp");
			style.down =  buttonSkin.getDrawable("YesButtonDown");
			setStyle(style);
			setHeight(110);
			setWidth(90);
			setPosition(150, 30);
			addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(Stuff.audio) AssetsWrapper.getInstance().bip.play();
					return true;
				}
				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
					// The game stage is disposed before the screen switch, and the title screen is
					// created fresh.
					MyStage.istanza.dispose();
					ScreenSwitcher.getInstance().setScreen(new TitleScreen());
				}
			});
		}
	}
}
