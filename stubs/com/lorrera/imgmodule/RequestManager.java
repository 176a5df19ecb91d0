// Stand-in for the Lorrera mediation SDK's image request manager (com.lorrera.imgmodule.RequestManager):
// starts a Glide request for a model (URL, Uri, Drawable, ...).
package com.lorrera.imgmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<Drawable> load(Object model) {
        return (RequestBuilder<Drawable>) new RequestBuilder<>(mContext, Drawable.class).load(model);
    }
}
