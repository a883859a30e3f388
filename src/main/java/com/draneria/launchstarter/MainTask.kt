package com.draneria.launchstarter

/**
 * A start-up task run on the main thread: subclasses put their work in run().
 */
open class MainTask {
    open fun run() {
    }
}
