/*
 * Wraps CountDownTimer so ticks and the finish go to the given lambdas, and registers itself on
 * the owner's lifecycle. Constructing it does not start counting; start() must still be called.
 */
package com.elrivio.cheliang.storage.util

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class CountDownTimerUtils(owner: LifecycleOwner, millisInFuture: Long, countDownInterval: Long, private val onTick: (Long) -> Unit, private val onFinish: () -> Unit): CountDownTimer(millisInFuture, countDownInterval), LifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling on destroy stops further lambda calls into a destroyed screen.
        cancel()
    }

    override fun onFinish() {
        onFinish.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTick.invoke(millisUntilFinished)
    }
}
