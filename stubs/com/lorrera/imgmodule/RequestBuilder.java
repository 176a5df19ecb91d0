// Stand-in for the Lorrera mediation SDK's image request (com.lorrera.imgmodule.RequestBuilder): a
// Glide request builder.
package com.lorrera.imgmodule;

import android.content.Context;

import com.bumptech.glide.Glide;

public class RequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        super(Glide.get(context), Glide.with(context), transcodeClass, context);
    }
}
