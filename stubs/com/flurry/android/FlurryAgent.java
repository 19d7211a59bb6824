package com.flurry.android;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAgent (no real SDK): build() starts the first session on the main
 * looper, onStartSession starts one again after onEndSession; each session start is reported to the
 * builder's listener. Flurry's ads stand-ins serve without a session.
 */
public class FlurryAgent {
    private static boolean built;
    private static boolean sessionActive;
    private static FlurryAgentListener agentListener;

    private FlurryAgent() {
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void onStartSession(Context context) {
        if (built) {
            startSession();
        }
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    private static void startSession() {
        Placeholder.post(() -> {
            if (sessionActive) return;
            sessionActive = true;
            if (agentListener != null) agentListener.onSessionStarted();
        });
    }

    public static class Builder {
        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureUncaughtExceptions) {
            return this;
        }

        public Builder withContinueSessionMillis(long continueSessionMillis) {
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        /** The first build starts the agent with its API key; later builds change nothing. */
        public void build(Context context, String apiKey) {
            if (built) return;
            built = true;
            agentListener = listener;
            startSession();
        }
    }
}
