// Stand-in for the Lorrera mediation SDK's image loader (com.lorrera.imgmodule.ImageModule): Glide.
package com.lorrera.imgmodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageModule {
    private ImageModule() {}

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
