// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
// A query runs over the documents directly in its collection in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalities;
    private final List<Object[]> orders;
    private final long limit;
    /** The document the results end at (inclusive), in this query's order; null for none. */
    private final DocumentSnapshot endAt;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> equalities,
                  List<Object[]> orders, long limit, DocumentSnapshot endAt) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalities = equalities;
        this.orders = orders;
        this.limit = limit;
        this.endAt = endAt;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> next = new ArrayList<>(equalities);
        next.add(new Object[]{field, Values.normalize(value)});
        return new Query(firestore, collectionPath, next, orders, limit, endAt);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> next = new ArrayList<>(orders);
        next.add(new Object[]{field, direction});
        return new Query(firestore, collectionPath, equalities, next, limit, endAt);
    }

    public Query limit(long limit) {
        // Firestore rejects a limit below one; here any value is kept: a negative one means no
        // limit, and zero returns no documents.
        return new Query(firestore, collectionPath, equalities, orders, limit, endAt);
    }

    public Query endAt(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, equalities, orders, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        // The task is already complete on return, unlike Firestore's, which completes later.
        return Tasks.forResult(new QuerySnapshot(run()));
    }

    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public AggregateQuery count() {
        return new AggregateQuery(this);
    }

    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.tailMap(prefix).entrySet()) {
                String path = entry.getKey();
                if (!path.startsWith(prefix)) break;
                // Only documents directly in this collection, not in its subcollections.
                if (path.indexOf('/', prefix.length()) >= 0) continue;
                if (matches(entry.getValue())) {
                    matches.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path), firestore.read(path)));
                }
            }
        }
        Collections.sort(matches, this::compareInOrder);
        if (endAt != null) {
            List<QueryDocumentSnapshot> upTo = new ArrayList<>();
            for (QueryDocumentSnapshot match : matches) {
                if (compareInOrder(match, endAt) <= 0) upTo.add(match);
            }
            matches = upTo;
        }
        if (limit >= 0 && matches.size() > limit) {
            return new ArrayList<>(matches.subList(0, (int) limit));
        }
        return matches;
    }

    /** By the order-by fields, then by document id, as Firestore orders results. */
    private int compareInOrder(DocumentSnapshot a, DocumentSnapshot b) {
        for (Object[] order : orders) {
            int c = Values.compare(a.get((String) order[0]), b.get((String) order[0]));
            if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
        }
        return a.getId().compareTo(b.getId());
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] equality : equalities) {
            Object value = data.get((String) equality[0]);
            // Uses equals, so a Long 1 misses a Double 1.0, which Firestore counts as equal. A
            // null filter also takes documents that lack the field, which Firestore leaves out.
            if (value == null ? equality[1] != null : !value.equals(equality[1])) return false;
        }
        // Like Firestore, ordering by a field leaves out documents that lack it.
        for (Object[] order : orders) {
            if (!data.containsKey((String) order[0])) return false;
        }
        return true;
    }
}
