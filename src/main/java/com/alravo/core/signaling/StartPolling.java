package com.alravo.core.signaling;

import z7.i_2;

public final class StartPolling extends k8.g_2 implements j8.a_2 {

    public StartPolling(HttpPolling poll) {

        super(0);
        this.poll = poll;

    }

    public final void invokePoll() {

        HttpPolling.poll(this.poll);

    }

    /**
     * Each invocation issues one poll request, unless the poll is already closed.
     */
    public Object invoke() {

        this.invokePoll();
        return i_2.a;
    }

    public final HttpPolling poll;
}
