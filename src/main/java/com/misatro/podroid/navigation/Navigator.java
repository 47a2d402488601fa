package com.misatro.podroid.navigation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The app-wide route requests (Navigator): the control provider's navigate posts a route, and the
 * root content's navigation host goes there (SuspendTask kind 4 collects them). One per app, held
 * by PodroidApplication; with no screen open a request is dropped.
 */
public final class Navigator {
    public final MutableSharedFlow<String> requests = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);
}
