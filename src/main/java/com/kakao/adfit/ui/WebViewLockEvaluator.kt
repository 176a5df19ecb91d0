/*
 * Decides whether WebView setup should go ahead by probing the lock file that guards this
 * process's WebView data directory. evaluate times the whole check and turns any throwable into
 * Failed. outcomeFor locates the file with lookupLockFile, probes it with lockStateOf, and maps
 * lookup and lock results to Proceed, Skip or Failed. Below API 28 no check runs and the result is
 * Proceed. The object holds no state between calls.
 */
package com.kakao.adfit.ui

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.SystemClock
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.TimeUnit

internal object WebViewLockEvaluator {

    /**
     * OTHER_BUSY means another process holds the lock; SELF_EVAL_FAIL means the lock probe itself
     * threw.
     */
    enum class SkipReason { OTHER_BUSY, SELF_EVAL_FAIL }
    sealed class Outcome {
        object Proceed : Outcome()
        data class Skip(val reason: SkipReason) : Outcome()
        object Failed : Outcome()
    }

    data class Evaluation(val result: Outcome, val elapsedMs: Long)

    /**
     * 현재 WebView 초기화가 안전한지 평가.
     *
     * @return 평가 결과(Outcome)와 평가 전체 소요 시간(elapsedMs)
     */
    fun evaluate(context: Context): Evaluation {
        val start = SystemClock.elapsedRealtimeNanos()
        val result = try {
            outcomeFor(context)
        } catch (e: Throwable) {
            Outcome.Failed
        }
        val elapsedMs = TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - start)
        return Evaluation(result, elapsedMs)
    }

    private fun outcomeFor(context: Context): Outcome {
        // Application.getProcessName exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return Outcome.Proceed
        }

        // A null process name throws here, and evaluate reports Failed.
        val result = lookupLockFile(context, Application.getProcessName()!!)

        when (result) {
            LockFileLookup.NotFound -> return Outcome.Proceed
            LockFileLookup.LookupFailed -> return Outcome.Failed
            is LockFileLookup.Found -> when (lockStateOf(result.file)) {
                LockState.LockedBySelf -> return Outcome.Proceed
                LockState.LockedByOther -> return Outcome.Skip(SkipReason.OTHER_BUSY)
                // A failed probe skips setup rather than reporting Failed.
                LockState.Failed -> return Outcome.Skip(SkipReason.SELF_EVAL_FAIL)
                LockState.Unlocked -> return Outcome.Proceed
            }
        }
    }

    sealed class LockFileLookup {
        object LookupFailed : LockFileLookup()
        object NotFound : LockFileLookup()
        data class Found(val file: File) : LockFileLookup()
    }

    sealed class LockState {
        object Unlocked : LockState()
        object LockedByOther : LockState()
        object LockedBySelf : LockState()
        object Failed : LockState()
    }

    /**
     * WebView 저장소 LOCK 파일 경로 조회
     */
    private fun lookupLockFile(context: Context, processName: String): LockFileLookup {
        return try {
            // The main process uses the default directory; other processes use a directory
            // suffixed with their process name.
            val baseDirName = if (processName == context.packageName) {
                "app_webview"
            } else {
                "app_webview_$processName"
            }
            val webViewDir = File(context.dataDir, baseDirName)
            val lockFile = File(webViewDir, "webview_data.lock")

            // A missing directory or lock file counts as NotFound, which outcomeFor maps to
            // Proceed.
            if (!webViewDir.isDirectory) {
                return LockFileLookup.NotFound
            }

            if (!lockFile.exists()) {
                return LockFileLookup.NotFound
            }

            LockFileLookup.Found(lockFile)
        } catch (e: Throwable) {
            LockFileLookup.LookupFailed
        }
    }

    /**
     * WebView 저장소 LOCK 파일 점유 상태 조회
     */
    private fun lockStateOf(file: File): LockState {
        return try {
            RandomAccessFile(file, "rw").use { raf ->
                try {
                    val ch: FileChannel = raf.channel
                    // tryLock returns null when another process holds the lock; a lock gained here
                    // is released at once so the probe leaves the file free, and use closes the
                    // file afterwards.
                    val lock: FileLock? = ch.tryLock()
                    if (lock == null) {
                        LockState.LockedByOther
                    } else {
                        lock.release()
                        LockState.Unlocked
                    }
                } catch (e: OverlappingFileLockException) {
                    // 동일 프로세스 내 중복 잠금 예외
                    LockState.LockedBySelf
                }
            }
        } catch (e: Throwable) {
            // Any other error, such as failing to open the file read-write, gives Failed.
            LockState.Failed
        }
    }
}
