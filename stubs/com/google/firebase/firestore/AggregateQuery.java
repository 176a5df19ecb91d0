// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AggregateQuery {
    private final Query query;

    AggregateQuery(Query query) {
        this.query = query;
    }

    public Task<AggregateQuerySnapshot> get(AggregateSource source) {
        return Tasks.forResult(new AggregateQuerySnapshot(query.run().size()));
    }
}
