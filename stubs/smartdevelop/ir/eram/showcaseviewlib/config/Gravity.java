// Stand-in for the GuideView library (smartdevelop.ir.eram.showcaseviewlib, not served): where the guide's text goes.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    /**
     * Only auto here; the library also has center.
     */
    auto
}
