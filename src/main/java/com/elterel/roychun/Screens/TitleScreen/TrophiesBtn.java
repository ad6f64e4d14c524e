/*
 * A 90 by 100 title-screen button for the leaderboard. A release over the button asks the platform
 * action resolver, when one is registered, to show the leaderboard. If the player is not signed
 * in, it starts sign-in first. Without a resolver, the tap does nothing.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;

class TrophiesBtn extends Button {
    public TrophiesBtn(float x, float y) {
        Skin buttonSkin = new Skin();
        buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("tropphiesButtonUp");
        style.down = buttonSkin.getDrawable("tropphiesButtonDown");
        setStyle(style);
        setHeight(100f);
        setWidth(90f);
        setPosition(x,y);
        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch is what makes touchUp fire. Unlike the other buttons, this
                // one plays no sound on press.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the button's local bounds cancels, as in PlayBtn.
                if (x<0 || y <0 || x>TrophiesBtn.this.getWidth() || y>TrophiesBtn.this.getHeight()) return;
                // A null resolver means no platform registered one, so the tap is ignored.
                if(ScreenSwitcher.getInstance().getActionResolver() != null) {
                    if (ScreenSwitcher.getInstance().getActionResolver().getSignedInGPGS()) {
                        ScreenSwitcher.getInstance().getActionResolver().getLeaderboardGPGS();
                    } else {
                        // With the Android resolver, loginGPGS only posts sign-in to the UI
                        // thread. The getLeaderboardGPGS call that follows opens the board only if
                        // already signed in, so it does not open the board until sign-in has
                        // finished.
                        ScreenSwitcher.getInstance().getActionResolver().loginGPGS();
                        ScreenSwitcher.getInstance().getActionResolver().getLeaderboardGPGS();
                    }
                }
            }
        });
    }
}
