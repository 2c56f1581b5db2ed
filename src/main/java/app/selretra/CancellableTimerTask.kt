package app.selretra

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import timer.TaskTimer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class CancellableTimerTask {
    var timer: TaskTimer? = null
    var worker: Thread? = null
    var handler: Handler? = null
    var interval = 1
    var lastActionTime: Long = 0
    var running = false

    /**
     * Null-safe at every step, so this works even if the task never started; errors are logged,
     * never thrown.
     */
    fun cancel(){
        Log.d("AAA","cancel")
        try{
            handler?.removeCallbacksAndMessages(null);
            timer?.stop();
            worker?.interrupt();

        }catch (e:Exception){
            Log.d("AAA","error doing cancel: ${e.localizedMessage}")
        }
    }

    /**
     * Listens to the microphone on a worker thread and runs [action] on the main thread for each
     * clap: a sound whose peak level reaches the threshold that [sensitivity] sets (20..60; a
     * higher value means a lower threshold, so softer claps count). After an action, claps are
     * ignored for [interval] seconds. A recorder that cannot be set up, started or read from
     * calls [onError] on the main thread; [bufferSize] is the recorder's buffer in bytes.
     * [cancel] stops it.
     */
    fun startDetectClap(
        sensitivity: Double,
        bufferSize: Int,
        action: () -> Unit,
        onError: () -> Unit
    ) {
        val mainHandler = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        if (bufferSize <= 0 || bufferSize > MAX_BUFFER_SIZE) {
            // The service doubles the buffer after every error; past this size a retry cannot
            // help, so detection stops here instead of retrying for ever.
            Log.d("AAA", "startDetectClap: giving up, buffer size $bufferSize")
            return
        }
        val recorder = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize
            )
        } catch (e: Exception) {
            Log.d("AAA", "startDetectClap: ${e.localizedMessage}")
            null
        }
        if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder?.release()
            mainHandler.post(onError)
            return
        }
        try {
            recorder.startRecording()
        } catch (e: IllegalStateException) {
            Log.d("AAA", "startDetectClap: ${e.localizedMessage}")
        }
        if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release()
            mainHandler.post(onError)
            return
        }

        val threshold = thresholdOf(sensitivity)
        // Loudest sample since the last check; the worker raises it, the timer takes it.
        val peak = AtomicInteger(0)
        lastActionTime = 0
        running = true

        lateinit var sessionWorker: Thread
        val sessionTimer = TaskTimer(CHECK_PERIOD_MILLIS, Runnable {
            if (peak.getAndSet(0) < threshold) return@Runnable
            val now = System.nanoTime() / 1_000_000
            // lastActionTime holds the time of the last action, 0 before the first one.
            if (lastActionTime != 0L && now - lastActionTime < interval * 1000L) return@Runnable
            lastActionTime = now
            mainHandler.post {
                // A detection that was cancelled or replaced in the meantime does nothing.
                if (worker === sessionWorker && sessionWorker.isAlive && !sessionWorker.isInterrupted) {
                    action()
                }
            }
        })
        sessionWorker = Thread({
            val samples = ShortArray((bufferSize / 2).coerceIn(1, MAX_READ_SAMPLES))
            try {
                while (!Thread.currentThread().isInterrupted) {
                    val began = System.nanoTime()
                    val read = recorder.read(samples, 0, samples.size)
                    if (read < 0) {
                        Log.d("AAA", "startDetectClap: read error $read")
                        mainHandler.post {
                            if (worker === sessionWorker && !sessionWorker.isInterrupted) onError()
                        }
                        break
                    }
                    var loudest = 0
                    for (i in 0 until read) {
                        val level = abs(samples[i].toInt())
                        if (level > loudest) loudest = level
                    }
                    peak.accumulateAndGet(loudest) { a, b -> maxOf(a, b) }
                    // A microphone answers a read once that much sound has come in; a source that
                    // answers at once is paced to the same speed.
                    val soundNanos = read * 1_000_000_000L / SAMPLE_RATE
                    val waitMillis = (soundNanos - (System.nanoTime() - began)) / 1_000_000
                    if (read == 0) {
                        Thread.sleep(CHECK_PERIOD_MILLIS)
                    } else if (waitMillis > 0) {
                        Thread.sleep(waitMillis)
                    }
                }
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            } finally {
                running = false
                sessionTimer.stop()
                try {
                    recorder.stop()
                } catch (e: IllegalStateException) {
                }
                recorder.release()
            }
        }, "ClapDetector")

        timer = sessionTimer
        worker = sessionWorker
        sessionWorker.start()
        sessionTimer.start()
    }

    /**
     * Peak level (of 32767) a clap must reach: sensitivity 20 needs 80 %, 40 needs 60 %, 60 needs
     * 40 %.
     */
    private fun thresholdOf(sensitivity: Double): Int =
        (MAX_LEVEL * (1.0 - sensitivity.coerceIn(0.0, 95.0) / 100.0)).toInt()

    companion object {
        const val SAMPLE_RATE = 44100
        const val MAX_LEVEL = 32767
        const val CHECK_PERIOD_MILLIS = 50L
        const val MAX_READ_SAMPLES = 4096
        const val MAX_BUFFER_SIZE = 1 shl 20
    }
}
