// Stand-in for ColorGenerator of TextDrawable (com.amulyakhare.textdrawable), which no registry
// serves: picks colours from a palette of Material colours.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffef5350, 0xffec407a, 0xffab47bc, 0xff7e57c2, 0xff5c6bc0, 0xff42a5f5,
            0xff26a69a, 0xff66bb6a, 0xffffa726, 0xffff7043, 0xff8d6e63, 0xff78909c));

    private final List<Integer> colors;
    private final Random random = new Random();

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }
}
