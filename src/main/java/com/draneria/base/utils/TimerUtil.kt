package com.draneria.base.utils

import android.os.CountDownTimer

class TimerUtil {
    private var timer: CountDownTimer? = null

    /**
     * 按钮点击后的倒计时
     * @param listener (剩余间隔数, 总时长, 是否结束)
     */
    fun timerClick(millisInFuture:Long,countDownInterval:Long, listener: (Long,Long,Boolean) -> Unit) {
        // A countdown still running is stopped first, so only the new one reports.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Reports whole intervals left, truncated: with 60000 ms in 1000 ms steps, 59500
                // ms left gives 59.
                listener.invoke(millisUntilFinished / countDownInterval,millisInFuture,false)

            }

            override fun onFinish() {
                cancel()
                // On finish both counts are reported as 0, not the total duration.
                listener.invoke(0,0,true)
            }
        }
        timer!!.start()
    }

    /**
     * 取消倒计时
     */
    fun cancelTimer(){
        if(timer!= null){
            timer!!.cancel()
            timer = null
        }
    }

}
