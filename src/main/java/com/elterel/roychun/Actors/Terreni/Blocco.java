/*
 * Builds a stretch of ground from map pieces: an Apri start piece, length Piana pieces 4 units
 * apart and a Chiudi end piece, all 4 below y. It also adds one random set of content on top. The
 * block takes the Apri piece's body as its own and points that body's user data at itself, so
 * lookups through the body find the Blocco. Its extents cover the whole row.
 */
package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.math.MathUtils;
import com.elterel.roychun.Actors.Boxes.Box;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Enemies.Kamikaze;
import com.elterel.roychun.Actors.Enemies.Lucertolina;
import com.elterel.roychun.Actors.Enemies.Volante;
import com.elterel.roychun.Actors.Terreni.MapElements.Apri;
import com.elterel.roychun.Actors.Terreni.MapElements.Chiudi;
import com.elterel.roychun.Actors.Terreni.MapElements.Piana;
import com.elterel.roychun.utils.Stuff;

public class Blocco extends Calpestabile {

    public Blocco(float x, float y, float length) {

        Apri apri =  Apri.obtain().init(x-3, y-4);

        // Piece i starts at x+4i-3. For example, length 2 puts Piana pieces at x+1 and x+5, and
        // Chiudi at x+9.
        for (int i=1; i<length+1; i++) {
            Piana.obtain().init(x + i*4 - 3, y-4);
        }

        // random(5) returns 0 to 5 inclusive, so each of the six cases has the same chance. Case 2
        // adds nothing unless livelloDifficolta is above 5.
        switch(MathUtils.random(5)) {

            case 0:
                Lucertolina.obtain().init(x+3, y+6);
                break;
            case 1:
                Kamikaze.obtain().init(x+10, y+6);
                break;
            case 2:
                if(Stuff.livelloDifficolta>5)
                Volante.obtain().init(x+10, y+6);
                break;
            case 3:
                BoxTNT.obtain().init(x+6, y+5);
                BoxTNT.obtain().init(x+6, y+4);
                break;
            case 4:
                Box.obtain().init(x+6, y+5);
                Box.obtain().init(x+6, y+4);
                break;
            case 5:
                BoxTNT.obtain().init(x+5, y+4);
                Box.obtain().init(x+6, y+4);
                Box.obtain().init(x+5.5f, y+5);
                break;
        }

        Chiudi.obtain().init(x+(4*length)+1, y-4);

        this.body=apri.body;

        tipo=TIPO.BLOCCO;

        this.body.setUserData(this);

        startX=x;
        startY=y;
        // For example, x 0 and length 2 give endX 10, just past the Chiudi start at 9.
        endX=x+(4*(length+1))-2;
        endY=y;
    }
}
