// Stand-in for the Lorrera mediation SDK's image loader (com.lorrera.imgmodule.ImageModule): Glide,
// under the SDK's own request types.
package com.lorrera.imgmodule;

import android.content.Context;

public final class ImageModule {
    private ImageModule() {}

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
