/*
 * Stand-in for the Banner library's page animations (com.youth.banner.Transformer), a library no
 * registry serves; written from this app's calls, which pass Accordion or CubeOut to
 * Banner.setBannerAnimation.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> CubeOut = CubeOutTransformer.class;

    /** Pages fold in and out horizontally from their outer edge. */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < -1 || position > 1 ? 1f : 1f - Math.abs(position));
        }
    }

    /** Pages turn like the faces of a cube seen from outside. */
    public static class CubeOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(position < -1 || position > 1 ? 0f : 90f * position);
        }
    }
}
