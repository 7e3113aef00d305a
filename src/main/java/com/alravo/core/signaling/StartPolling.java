/*
 * Wraps one HttpPolling as a no-argument Kotlin function whose invoke sends a single poll request
 * and returns Unit; PollingCallback keeps the loop going from there.
 */
package com.alravo.core.signaling;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartPolling extends Lambda implements Function0 {

    public StartPolling(HttpPolling poll) {

        super(0);
        this.poll = poll;

    }

    public final void invokePoll() {

        HttpPolling.poll(this.poll);

    }

    public Object invoke() {

        this.invokePoll();
        return Unit.INSTANCE;
    }

    public final HttpPolling poll;
}
