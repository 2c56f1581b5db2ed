/*
 * Counts down for the given time and restarts a 5-second one-shot vibration on the service's
 * vibrator at every 5-second tick. It cancels the vibration when time runs out.
 */
package app.selretra

import android.os.CountDownTimer
import android.os.VibrationEffect
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService

class VibrationCountDownTimer(val service: ClapCounterService, milliSecondTime: Long) : CountDownTimer(milliSecondTime,5000) {

    override fun onTick(millisUntilFinished: Long) {
        service.vibrator?.cancel()
        service.vibrator?.vibrate(VibrationEffect.createOneShot(5000, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    override fun onFinish() {
        service.vibrator?.cancel()

    }
}
