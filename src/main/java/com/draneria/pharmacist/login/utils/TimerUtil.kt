/*
 * Wraps one CountDownTimer that reports remaining ticks to a listener; each call replaces the
 * stored reference, and cancelTimer stops and clears it.
 */
package com.draneria.pharmacist.login.utils

import android.os.CountDownTimer

/**
 * 定时器
 */
class TimerUtil {
    private var timer: CountDownTimer? = null

    fun timerClick(
        millisInFuture: Long,
        countDownInterval: Long,
        listener: (ticksLeft:Long,millisInFuture: Long, isFinished: Boolean) -> Unit
    ) {
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division: 2500 ms left at a 1000 ms interval reports 2 ticks.
                listener.invoke(millisUntilFinished / countDownInterval, millisInFuture, false)
            }

            override fun onFinish() {
                cancel()
                // Finish is signalled with zeros and isFinished true.
                listener.invoke(0,0,true)
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

}
