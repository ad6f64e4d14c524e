/*
 * Reads and writes the player's saved settings, coin total, best score and shop upgrades in the
 * libGDX Preferences store named "preferences". Each getter passes a default, so a fresh install
 * reads usable values before anything is saved, and each writer flushes at once. Upgrades follow
 * one pattern: an add method raises the stat and a separate change method doubles its price, and
 * nothing here calls one from the other. The store is opened when the class loads, so Gdx.app must
 * already exist by then.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Modificatori {

	public static Preferences preferences = Gdx.app.getPreferences("preferences");

    /**
     * Adds this run's HudStage.coins to the saved total without resetting it, so a second call
     * adds them again: 100 saved plus 25 gives 125, then 150.
     */
    public static void writeCoinsOnPref() {


        int toBeWritten = preferences.getInteger("coins") + HudStage.coins;

        preferences.putInteger("coins", toBeWritten);
        preferences.flush();


    }

    public static int getCoins(){

        return preferences.getInteger("coins");

    }

    /**
     * A negative i takes coins away, and no check keeps the total at zero or above.
     */
    public static void addCoins(int i) {


        int toBeWritten = preferences.getInteger("coins") + i;

        preferences.putInteger("coins", toBeWritten);
        preferences.flush();
    }

    /**
     * Audio, music and vibration read as on until a setter stores false.
     */
    public static boolean getAudio() {

        return preferences.getBoolean("audio",true);
    }

    public static boolean getMusic() {

        return preferences.getBoolean("music",true);

    }

    public static boolean getVib() {

        return preferences.getBoolean("vib", true);


    }

    public static void setAudio(boolean audio){

        preferences.putBoolean("audio",audio);
        preferences.flush();
    }

    public static void setMusic(boolean music){

        preferences.putBoolean("music",music);
        preferences.flush();
    }

    public static void setVib(boolean vib){

        preferences.putBoolean("vib",vib);
        preferences.flush();
    }

    public static int getBestScore() {

        return preferences.getInteger("bestScore", 0);
    }

/**
 * Stores whatever it is given; any comparison with the old best has to happen in the caller.
 */
public static void setBestScore(int bestScore){

        preferences.putInteger("bestScore",bestScore);
        preferences.flush();
}

	/**
	 * True until setPrimaVolta runs; nothing here sets it back.
	 */
	public static boolean isPrimaVolta () {

		return preferences.getBoolean("primaVolta", true);

	}

	public static void setPrimaVolta (){

		preferences.putBoolean("primaVolta", false);
		preferences.flush();

	}


	public static int getBlasterPrice () {

		return preferences.getInteger("blasterPrice",180);

	}

    /**
     * Doubles the stored price starting from 180 (180, 360, 720), and the int wraps negative on
     * the 24th doubling.
     */
    public static void changeBlasterPrice () {

        preferences.putInteger("blasterPrice",(preferences.getInteger("blasterPrice",180)*2));
        preferences.flush();

    }

	public static int getShootFreq () {

		return preferences.getInteger("shootFreq",400);

	}

	public static int getBlasterLevel(){

		return preferences.getInteger("blasterLevel",0);

	}

	/**
	 * Lowers the shot interval by 50 and raises the level by one under a single flush; nothing
	 * bounds the interval, so 400 reaches 0 after eight calls.
	 */
	public static void addShootFreq() {

		preferences.putInteger("shootFreq", (preferences.getInteger("shootFreq",400)-50) );
        preferences.putInteger("blasterLevel",(preferences.getInteger("blasterLevel",0)+1));
		preferences.flush();

	}

	public static int getBootsPrice () {

		return preferences.getInteger("bootsPrice",170);

	}

	public static void changeBootsPrice () {

		preferences.putInteger("bootsPrice",(preferences.getInteger("bootsPrice",170)*2));
		preferences.flush();

	}

	public static float getMaxSpeed() {

		return preferences.getFloat("maxSpeed",6f);

	}

	public static int getBootsLevel() {

		return preferences.getInteger("bootsLevel",0);
	}

    /**
     * Adds 0.7 per level as a float: 6, 6.7, 7.4.
     */
    public static void addSpeed() {

        preferences.putFloat("maxSpeed",(preferences.getFloat("maxSpeed", 6f) + 0.7f) );
        preferences.putInteger("bootsLevel",(preferences.getInteger("bootsLevel",0)+1));
        preferences.flush();

    }

	public static int getFreqPrice() {

		return preferences.getInteger("freqPrice",160);
	}

	/**
	 * Same doubling as the other prices, here starting from 160.
	 */
	public static void changeFreqPrice() {

		preferences.putInteger("freqPrice",(preferences.getInteger("freqPrice",160)*2));
		preferences.flush();
	}

	public static int getFreq() {

		return preferences.getInteger("freq",1);
	}

	/**
	 * freq, shield, magnet, multi and nlame all start at 1 and rise by one per call.
	 */
	public static void addFreq() {

		preferences.putInteger("freq",(preferences.getInteger("freq",1)+1));
		preferences.flush();

	}

	public static int getShieldPrice() {

		return preferences.getInteger("shieldPrice",128);
	}

	public static void changeShieldPrice() {

		preferences.putInteger("shieldPrice",(preferences.getInteger("shieldPrice",128)*2));
		preferences.flush();
	}

	public static int getShield() {

		return preferences.getInteger("shield",1);
	}

	public static void addShield() {

		preferences.putInteger("shield",(preferences.getInteger("shield",1)+1));
		preferences.flush();
	}
	public static int getMagnetPrice() {

		return preferences.getInteger("magnetPrice",128);
	}

	public static void changeMagnetPrice() {

		preferences.putInteger("magnetPrice",(preferences.getInteger("magnetPrice",128)*2));
		preferences.flush();
	}

	public static int getMagnet() {

		return preferences.getInteger("magnet",1);
	}

	public static void addMagnet() {

		preferences.putInteger("magnet",(preferences.getInteger("magnet",1)+1));
		preferences.flush();
	}
	public static int getMultiPrice() {

		return preferences.getInteger("multiPrice",128);
	}

	public static void changeMultiPrice() {

		preferences.putInteger("multiPrice",(preferences.getInteger("multiPrice",128)*2));
		preferences.flush();
	}

	public static int getMulti() {

		return preferences.getInteger("multi",1);
	}

	public static void addMulti() {

		preferences.putInteger("multi",(preferences.getInteger("multi",1) +1));
		preferences.flush();
	}

	public static int getLame() {

		return preferences.getInteger("nlame",1);
	}

	public static void addLame() {

		preferences.putInteger("nlame",(preferences.getInteger("nlame",1)+1));
		preferences.flush();
	}

	public static void changeLamePrice() {

		// Both blade keys share the "nlame" prefix, and the price starts at 512 like the bounce
		// and capacity prices.
		preferences.putInteger("nlamePrice",(preferences.getInteger("nlamePrice",512)*2));
		preferences.flush();
	}



	public static int getLamePrice() {

		return preferences.getInteger("nlamePrice",512);
	}

	public static int getRimbalzi() {

		return preferences.getInteger("rimbalzi",4);
	}

	/**
	 * Rises by two per call from 4: 4, 6, 8.
	 */
	public static void addRimbalzi() {

		preferences.putInteger("rimbalzi",(preferences.getInteger("rimbalzi",4)+2));
		preferences.flush();
	}

	public static void changeRimbalziPrice() {

		preferences.putInteger("rimbalziPrice",(preferences.getInteger("rimbalziPrice",512)*2));
		preferences.flush();
	}



	public static int getRimbalziPrice() {

		return preferences.getInteger("rimbalziPrice",512);
	}

	public static int getCapienza() {

		return preferences.getInteger("capienza",9);
	}

	public static void addCapienza() {

		// Rises by nine per call from 9: 9, 18, 27.
		preferences.putInteger("capienza",(preferences.getInteger("capienza",9)+9));
		preferences.flush();
	}

	public static void changeCapienzaPrice() {

		preferences.putInteger("capienzaPrice",(preferences.getInteger("capienzaPrice",512)*2));
		preferences.flush();
	}



	public static int getCapienzaPrice() {

		return preferences.getInteger("capienzaPrice",512);
	}

	/**
	 * False until compraLama stores true; no method stores false again.
	 */
	public static boolean getLamaSbloccata(){

		 return preferences.getBoolean("lamaSbloccata",false);

	}

	public static void compraLama(){

		preferences.putBoolean("lamaSbloccata", true);
		preferences.flush();

	}



}
