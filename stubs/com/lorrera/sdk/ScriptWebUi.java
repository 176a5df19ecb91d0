// Stand-in for the Lorrera mediation SDK's pass-back script screen (com.lorrera.sdk.ScriptWebUi): the
// script ad is not available here, so the activity shows the plain Lorrera placeholder with a Close
// button that finishes it.
package com.lorrera.sdk;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

public class ScriptWebUi {
    public ScriptWebUi(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Placeholder.create(activity), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> activity.finish());
        root.addView(close);
        activity.setContentView(root);
    }
}
