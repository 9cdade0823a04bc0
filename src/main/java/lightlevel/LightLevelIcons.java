package lightlevel;

import com.caldatra.spirit.R;

/** Icon of the light meter for a reading in lux: dark, indoor, daylight, direct sun. */
public final class LightLevelIcons {
    private LightLevelIcons() {}

    public static int iconFor(int lux) {
        if (lux < 10) return R.drawable.light_level_0;
        if (lux < 200) return R.drawable.light_level_1;
        if (lux < 10000) return R.drawable.light_level_2;
        return R.drawable.light_level_3;
    }
}
