/*
 * Reads and writes leaderboard score records in a Firestore collection chosen by the current
 * collection policy. addScoreData first reads the nickname's best current-format score. Only a
 * positive, strictly higher score causes a write: it deletes that nickname's current-format
 * records, adds a new document and then stores the score locally. Current-season reads filter on
 * leaderBoardVersion 1 and the app package, while the old-season queries drop those filters. Write
 * paths return early when the policy marks the client as a bot, and failures are mostly logged or
 * printed rather than thrown.
 */
package lib.wordbit.games

import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.AggregateSource
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.CollectionPolicy
import lib.wordbit.AppManager

// 순위 관련
object ScoreConn {
    /**
     * Suspends through a Firestore read, a delete and an add. Example: with a stored best of 120,
     * a new score of 150 deletes the old record and adds a new one, while a new score of 100, 120
     * or 0 writes nothing.
     */
    suspend fun addScoreData(scoreData: LeaderBoardActivity.ScoreData) {
        // 사용자가 있으면서 점수 등록 정책이 true 인 경우
        if (CollectionPolicy.current().bot)
            // Skips all recording when the current policy flags the client as a bot.
            return
        // Uses the throwing variant so that a query error can be told apart from having no record;
        // a failed read ends the call with no write, so an existing record is never replaced
        // blindly.
        val myScoreData = runCatching { fetchUserScoresOrThrow(scoreData.nick) }.getOrElse { e ->
            CLog.d("LEADERBOARD_SCORE", "Failed to fetch user scores: ${e.message}")
            return
        }

        // A null myScoreData means this nick has no leaderBoardVersion 1 record in this package.
        // The comparison is strict, so a tie keeps the old record.
        if (scoreData.score > 0 && (myScoreData == null || myScoreData.score < scoreData.score)) {
            val versionString = AppManager.getVersionName()
            val context = BaseApplication2.getInstance2().applicationContext
            val packageString = context.packageName
            // getAdvertisingIdInfo blocks and may throw, and it is not wrapped here. Because it
            // runs before the delete, a failure here leaves the old records untouched.
            val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val adid = adIdInfo.getId()


            // 사용자 본인의 기존 레코드 삭제
            deleteUserScores(scoreData.nick)

            val db = FirebaseFirestore.getInstance()
            // score, time, nick, package and leaderBoardVersion are the fields that the queries in
            // this object filter and order on.
            val documentData = HashMap<String, Any?>()
            documentData["score"] = scoreData.score
            documentData["game"] = scoreData.game
            documentData["combo"] = scoreData.combo
            documentData["stage"] = scoreData.stage
            documentData["time"] = scoreData.time
            documentData["nick"] = scoreData.nick
            documentData["photoUrl"] = scoreData.photoUrl
            // Stores an empty string when no signed-in email is saved.
            val email: String = SharedPreferenceManager.getString("SIGNED_EMAIL", "")
            documentData["email"] = email
            documentData["adid"] = adid ?: ""
            documentData["package"] = packageString
            documentData["version"] = versionString ?: ""
            // Firestore fills in this value on the server at write time, so it does not depend on
            // the device clock.
            documentData["timestamp"] = FieldValue.serverTimestamp()

            // 신구 분리용 플래그
            documentData["leaderBoardVersion"] = 1

            // A failure reading ANDROID_ID only leaves out the androidId field instead of aborting
            // the upload.
            runCatching {
                documentData.put("androidId", Settings.Secure.getString(BaseApplication2.getAppContext2().contentResolver, Settings.Secure.ANDROID_ID))
            }

            // add creates a document with a generated id. await throws on failure, so BEST_SCORE
            // below is saved only after the write succeeds.
            db.collection(getCollectionName())
                .add(documentData).await()

            // Keeps the new best score locally.
            SharedPreferenceManager.putInt2("BEST_SCORE", scoreData.score)
        }
    }

    // 사용자의 기존 점수 레코드 삭제
    suspend fun deleteUserScores(nick: String) {
        // Removes only this nickname's leaderBoardVersion 1 records, in any package; older records
        // stay for the old-season queries.
        if (CollectionPolicy.current().bot)
            return
        val db = FirebaseFirestore.getInstance()
        try {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .whereEqualTo("nick", nick)
                .whereEqualTo("leaderBoardVersion", 1) // 구버전은 삭제하지 않는다.
                .get()
                .await()

            // 배치 삭제 (성공시 아래 삭제절차 스킵)
            var deleted = false
            // A Firestore batch commits atomically, so a failed commit deletes nothing and the
            // loop below then deletes each document one at a time. The same per-document path runs
            // when batching is disabled.
            if (GameUtils.isBatchEnabled()) {
                val batch = db.batch()
                for (document in querySnapshot.documents) {
                    batch.delete(document.reference)    // 여기 오남용 주의!!!
                }
                deleted = runCatching { batch.commit().await() }.isSuccess
            }

            if (!deleted) {
                // Each delete is awaited in turn. The first failure jumps to the catch, so later
                // documents stay.
                for (document in querySnapshot) {
                    document.reference.delete().await()
                }
            }
        } catch (e : Exception) {
            // Errors are logged and swallowed, so callers cannot tell whether the deletion fully
            // happened.
            CLog.d("LEADERBOARD_SCORE", "Failed to delete user scores: ${e.message}")
            e.printStackTrace()
        }
    }

    // 버전 구분 없이 닉네임의 모든 점수 레코드 삭제
    suspend fun deleteUserScoresForReset(nick: String) {
        // Unlike deleteUserScores, there is no version filter, so current and old-season records
        // for the nick are all removed.
        if (CollectionPolicy.current().bot)
            return
        val db = FirebaseFirestore.getInstance()
        try {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .whereEqualTo("nick", nick)
                .get()
                .await()

            // 배치 삭제 (성공시 아래 삭제절차 스킵)
            var deleted = false
            if (GameUtils.isBatchEnabled()) {
                val batch = db.batch()
                for (document in querySnapshot.documents) {
                    batch.delete(document.reference)    // 여기 오남용 주의!!!
                }
                deleted = runCatching { batch.commit().await() }.isSuccess
            }

            if (!deleted) {
                for (document in querySnapshot) {
                    document.reference.delete().await()
                }
            }
        } catch (e : Exception) {
            CLog.d("LEADERBOARD_SCORE", "Failed to delete user scores: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Returns the current season's top 100 for this app package, with the highest score first and
     * the smaller time first on ties. Example: two entries with a score of 500 and times 30 and 45
     * are listed 30 first. A failed query is printed and an empty list is returned.
     */
    suspend fun fetchTopScores(): ArrayList<LeaderBoardActivity.ScoreData> {
        val scoreList = arrayListOf<LeaderBoardActivity.ScoreData>()
        val db = FirebaseFirestore.getInstance()
        try {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .whereEqualTo("leaderBoardVersion", 1)
                .whereEqualTo("package", BaseApplication2.getAppContext2().packageName)
                .orderBy("score", Query.Direction.DESCENDING)
                .orderBy("time", Query.Direction.ASCENDING)
                .limit(100)
                .get()
                .await()
            for (document in querySnapshot) {
                // with null safety
                val score = document.getLong("score")?.toInt() ?: 0
                val game = document.getLong("game")?.toInt() ?: 0
                val stage = document.getLong("stage")?.toInt() ?: -1
                val combo = document.getLong("combo")?.toInt() ?: 0
                val time = document.getLong("time") ?: 0L
                val nick = document.getString("nick") ?: "Unknown"
                val photoUrl = document.getString("photoUrl") ?: ""
                scoreList.add(LeaderBoardActivity.ScoreData(game, score, stage, combo, time, nick, photoUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return scoreList
    }


    // 점수가 높은 순으로 특정 수 만큼 가져오기.
    suspend fun fetchTopScores1(): ArrayList<LeaderBoardActivity.ScoreData> {
        // Has no version or package filter, so it returns the top 20 of the whole collection.
        // toObject maps fields by property name, and documents that map to null are skipped.
        val scoreList = arrayListOf<LeaderBoardActivity.ScoreData>()
        val db = FirebaseFirestore.getInstance()

        try {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .orderBy("score", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .await()

            for (document in querySnapshot.documents) {
                val data = document.toObject(LeaderBoardActivity.ScoreData::class.java)
                if (data != null) {
                    scoreList.add(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scoreList
    }

    // 사용자의 최고 점수 가져오기
    suspend fun fetchUserScores(nick: String): LeaderBoardActivity.ScoreData? {
        // Turns any failure into null, so a null result means either no record or an error.
        try {
            return fetchUserScoresOrThrow(nick)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns this nick's best leaderBoardVersion 1 record in this package, with its version
     * carried into the result. Exceptions propagate to the caller.
     */
    private suspend fun fetchUserScoresOrThrow(nick: String): LeaderBoardActivity.ScoreData? {
        val db = FirebaseFirestore.getInstance()
        // The return inside let exits the whole function, so the final null is reached only when
        // the snapshot is empty.
        run {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .whereEqualTo("leaderBoardVersion", 1)
                .whereEqualTo("package", BaseApplication2.getAppContext2().packageName)
                .whereEqualTo("nick", nick)
                .orderBy("score", Query.Direction.DESCENDING)
                .orderBy("time", Query.Direction.ASCENDING)
                .limit(1)
                .get()
                .await()
            val document = querySnapshot.firstOrNull()
            document?.let {
                val score = document.getLong("score")?.toInt() ?: 0
                val game = document.getLong("game")?.toInt() ?: 0
                val stage = document.getLong("stage")?.toInt() ?: -1
                val combo = document.getLong("combo")?.toInt() ?: 0
                val time = document.getLong("time") ?: 0L
                val photoUrl = document.getString("photoUrl") ?: ""
                val version = document.getLong("leaderBoardVersion")
                return LeaderBoardActivity.ScoreData(game, score, stage, combo, time, nick, photoUrl, leaderBoardVersion = version)
            }
        }
        return null
    }

    // 사용자의 구버전 점수 가져오기
    suspend fun getMyOldSeasonScore(nick: String): LeaderBoardActivity.ScoreData? {
        // Has no version or package filter, so the result is the nick's best record across all
        // seasons and packages. It can be a current-format record if that record is the highest.
        val db = FirebaseFirestore.getInstance()
        try {
            val collectionRef = db.collection(getCollectionName())
            val querySnapshot = collectionRef
                .whereEqualTo("nick", nick)
                .orderBy("score", Query.Direction.DESCENDING)
                .orderBy("time", Query.Direction.ASCENDING)
                .limit(1)
                .get()
                .await()

            val document = querySnapshot.firstOrNull()
            document?.let {
                val score = document.getLong("score")?.toInt() ?: 0
                val game = document.getLong("game")?.toInt() ?: 0
                val stage = document.getLong("stage")?.toInt() ?: -1
                val combo = document.getLong("combo")?.toInt() ?: 0
                val time = document.getLong("time") ?: 0L
                val photoUrl = document.getString("photoUrl") ?: ""
                return LeaderBoardActivity.ScoreData(game, score, stage, combo, time, nick, photoUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Every method here resolves its collection through this function, so the collect flag
     * switches all reads and writes between the two collections together.
     */
    fun getCollectionName(): String {
        // 릴리즈에서만 초기 테스트 하지 않는다.
        if (CollectionPolicy.current().collect) {
            return "UserScores"
        } else {
            return "UserScoresDev"
        }
    }

    // 내 등수 구하기 (구버전)
    suspend fun findUserOldSeasonRank(nick: String): Int {
        // The rank is the count of documents ordered up to and including the user's best, so it is
        // 1-based. Example: with two higher scores ahead, the count is 3. Returns -1 when the user
        // has no record or a query fails.
        val db = FirebaseFirestore.getInstance()
        val myScoreTask = db.collection(getCollectionName())
            .whereEqualTo("nick", nick)
            .orderBy("score", Query.Direction.DESCENDING)
            .limit(1)
            .get()
        val querySnapshot = runCatching {
            myScoreTask.await()
        }.onFailure { CLog.e(it.stackTraceToString()) }.getOrNull()
        // With limit 1, lastOrNull is the single best document, or null when the nick has none.
        val myLastDoc = querySnapshot?.documents?.lastOrNull() ?: return -1
        val countTask = db.collection(getCollectionName())
            .orderBy("score", Query.Direction.DESCENDING)
            .orderBy("time", Query.Direction.ASCENDING)
            .endAt(myLastDoc)
            .count()
            .get(AggregateSource.SERVER)
        val userCount = runCatching {
            countTask.await()
        }.onFailure { CLog.e(it.stackTraceToString()) }.getOrNull()?:return -1

        // Converts the server-side Long count to Int.
        return userCount.count.toInt()
    }

    // 내 등수 구하기 ( 현재버전 )
    suspend fun findUserRank(nick: String): Int {
        // Same as findUserOldSeasonRank, but both queries are limited to this package and
        // leaderBoardVersion 1, so the rank is among current-season entries only.
        val db = FirebaseFirestore.getInstance()
        val myScoreTask = db.collection(getCollectionName())
            .whereEqualTo("nick", nick)
            .whereEqualTo("package", BaseApplication2.getAppContext2().packageName)
            .whereEqualTo("leaderBoardVersion", 1)
            .orderBy("score", Query.Direction.DESCENDING)
            .limit(1)
            .get()
        val querySnapshot = runCatching {
            myScoreTask.await()
        }.onFailure { CLog.e(it.stackTraceToString()) }.getOrNull()
        val myLastDoc = querySnapshot?.documents?.lastOrNull() ?: return -1
        val countTask = db.collection(getCollectionName())
            .whereEqualTo("package", BaseApplication2.getAppContext2().packageName)
            .whereEqualTo("leaderBoardVersion", 1)
            .orderBy("score", Query.Direction.DESCENDING)
            .orderBy("time", Query.Direction.ASCENDING)
            .endAt(myLastDoc)
            .count()
            .get(AggregateSource.SERVER)
        val userCount = runCatching {
            countTask.await()
        }.onFailure { CLog.e(it.stackTraceToString()) }.getOrNull()?:return -1

        return userCount.count.toInt()
    }

    /**
     * Counts every document in the collection, including all seasons, packages and repeat entries,
     * so it is not a count of distinct users. A failure yields 0.
     */
    suspend fun getUserCount() : Int {
        val db = FirebaseFirestore.getInstance()
        val userCount =     runCatching {
            db.collection(getCollectionName()).count().get(AggregateSource.SERVER).await().count
        }.getOrNull()

        return (userCount ?: 0L).toInt()
    }


    suspend fun updateUserProfile(oldNickname: String, newNickname: String, newPhotoUrl: String) {
        // Renames every record of the old nick, in any season or package. Each set replaces the
        // whole document with its copied fields plus the new nick and photoUrl, so the stored
        // timestamp is kept.
        if (CollectionPolicy.current().bot)
            return
        val db = FirebaseFirestore.getInstance()
        try {
            val userDocuments = db.collection(getCollectionName())
                .whereEqualTo("nick", oldNickname)
                .get()
                .await()
                .documents
            for (userDocument in userDocuments) {
                // Documents without data are skipped.
                val newData = userDocument.data?.toMutableMap() ?: continue
                newData["nick"] = newNickname
                newData["photoUrl"] = newPhotoUrl
                // Writes go one at a time, so a failure partway through leaves some records
                // renamed and others not.
                db.collection(getCollectionName())
                    .document(userDocument.id)
                    .set(newData)
                    .await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Held on the singleton object, so this value is shared across the whole process; it starts
     * empty.
     */
    var pendingNick : String = ""

}
