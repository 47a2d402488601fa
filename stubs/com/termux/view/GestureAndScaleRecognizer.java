package com.termux.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.TerminalTapListener;

/**
 * Stand-in for Termux's GestureAndScaleRecognizer (terminal-view library, served by no registry),
 * as the app's fork has it: the {@link TerminalView}'s gesture detector. A tap goes to the app's
 * TerminalTapListener, which finds the view through mListener; a long press to the view's
 * listener. Only what the app uses: it neither scales nor scrolls.
 */
public final class GestureAndScaleRecognizer {
    public final TerminalView.GestureListener mListener;
    private final GestureDetector mGestureDetector;

    public GestureAndScaleRecognizer(Context context, TerminalView.GestureListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, listener);
        mGestureDetector.setOnDoubleTapListener(new TerminalTapListener(this));
    }

    public void onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
    }
}
