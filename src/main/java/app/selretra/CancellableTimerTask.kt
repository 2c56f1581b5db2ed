package app.selretra

import android.os.Handler
import android.util.Log
import timer.TaskTimer

class CancellableTimerTask {
    var timer: TaskTimer? = null
    var worker: Thread? = null
    var handler: Handler? = null
    var interval = 1
    var startTime: Long = 0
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
}
