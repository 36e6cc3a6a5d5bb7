// Stand-in for the GuideView library (smartdevelop.ir.eram.showcaseviewlib, not served): what dismisses the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /**
     * Only anywhere here; the library defines more types.
     */
    anywhere
}
