// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout): marks an activity for swipe-back (not the real library).
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    enum Edge {LEFT, RIGHT, TOP, BOTTOM}

    enum Layout {PARALLAX, COVER, SLIDE}

    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.PARALLAX;
}
