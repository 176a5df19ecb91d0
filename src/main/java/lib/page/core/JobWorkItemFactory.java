/*
 * Offers one static factory that wraps the given intent in a new JobWorkItem on each call.
 */
package lib.page.core;

import android.app.job.JobWorkItem;
import android.content.Intent;

public abstract class JobWorkItemFactory {

    public static JobWorkItem newJobWorkItem(Intent workIntent) {
        return new JobWorkItem(workIntent);
    }

}
