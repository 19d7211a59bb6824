package com.alvolor.me.activity;

import java.util.Map;

/**
 * Ends the worker threads of the MainActivityAdapters the screens under test made: the tests leave
 * those screens undestroyed, and each worker loops until interrupted.
 */
final class AdapterWorkers {
    private AdapterWorkers() {
    }

    static void stopAll() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().startsWith("aio.translate.translateaio.ui.main_screen.MainActivityAdapter$")
                        && frame.getMethodName().equals("run")) {
                    entry.getKey().interrupt();
                    entry.getKey().join(5000);
                    break;
                }
            }
        }
    }
}
