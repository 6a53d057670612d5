// Stand-in for GeckoLib's RawAnimation: the animation names to play, in order.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> animationNames = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        // Loop type is dropped here.
        animationNames.add(animationName);
        return this;
    }

    public List<String> getAnimationNames() {
        return animationNames;
    }
}
