/*
 * Stand-in for the Banner library's image-loader base (com.youth.banner.loader), a library no
 * registry serves; written from this app's calls. The app's GlideImageLoader extends it; Banner
 * calls displayImage once for each page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Fills imageView with the image at path (an entry of the list given to Banner.setImages). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
