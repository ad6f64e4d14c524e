/*
 * Draws ints from 0 to max-1 without repeats until all are used, then refills. The refill keeps
 * the previous draw out of its first pick, so no value comes twice in a row. With max 3, draws of
 * 2, 0, 1 lead to a refill whose first pick is 0 or 2.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class MyRandom {

    private int max;
    private Array<Integer> array = new Array<Integer>();
    private int lastRandom;

    public MyRandom(int max){

        this.max = max;

        init();
    }

    private void init() {

        int i = 0;

        while (i < max){

            array.add(i);
            i++;
        }

    }

    public int getRandom() {

        int output;

        if(array.size == 0){


             init();

             // Needs max of at least 2 here, or the bag is empty when the pick is made.
             array.removeValue(lastRandom, false);

             output = array.get(MathUtils.random(0,array.size -1));
             array.removeValue(output,false);

             array.add(lastRandom);

        }else {

             output = array.get(MathUtils.random(0,array.size -1));
             array.removeValue(output,false);

        }

        lastRandom = output;
        return output;

    }

    public void setMax(int max) {

        array.clear();

        this.max = max;

        init();

    }
}
