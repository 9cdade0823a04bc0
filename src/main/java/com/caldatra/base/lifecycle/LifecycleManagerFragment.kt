/*
 * Platform fragment that forwards its start, stop and destroy callbacks to the supplied
 * LifecycleDispatcher, each after the superclass call.
 */
package com.caldatra.base.lifecycle

import app.lifecycle.LifecycleDispatcher

import android.annotation.SuppressLint
import android.app.Fragment

class LifecycleManagerFragment @SuppressLint("ValidFragment")
constructor(val lifecycle: LifecycleDispatcher) : Fragment() {

    /**
     * No-arg form for system re-creation, making a new dispatcher.
     */
    constructor() : this(LifecycleDispatcher())

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.destroy()
    }

    override fun onStart() {
        super.onStart()
        lifecycle.start()
    }

    override fun onStop() {
        super.onStop()
        lifecycle.stop()
    }
}
