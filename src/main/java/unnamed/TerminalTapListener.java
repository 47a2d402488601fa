/*
 * Handles taps on a terminal view. Double taps are left unhandled, while the events inside a
 * double-tap gesture are consumed. A confirmed single tap either clears an active selection or
 * focuses the view and then opens a hyperlink under the finger, showing the soft keyboard when
 * there is none. The path runs from the recognizer's listener to its TerminalView, then through
 * the session client's view model, whose held view reference and context drive the hit-testing and
 * the launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.Reference;
import java.util.Iterator;

import com.termux.terminal.TerminalBuffer;
import com.termux.terminal.TerminalEmulator;
import com.termux.view.GestureAndScaleRecognizer;
import com.termux.view.TerminalView;

public final class TerminalTapListener implements GestureDetector.OnDoubleTapListener {
   public final GestureAndScaleRecognizer owner;

   public TerminalTapListener(GestureAndScaleRecognizer owner) {
      this.owner = owner;
   }

   public boolean onDoubleTap(MotionEvent e) {
      return false;
   }

   /**
    * Every event within a double-tap gesture is consumed.
    */
   public boolean onDoubleTapEvent(MotionEvent e) {
      return true;
   }

   public boolean onSingleTapConfirmed(MotionEvent e) {
      TerminalView terminal = (TerminalView)((TerminalView.GestureListener)this.owner.mListener).view;
      // Without an emulator there is nothing to hit-test, so the tap is simply consumed.
      if (terminal.mEmulator != null) {
         if (terminal.hasSelection()) {
            terminal.clearSelection();
         } else {
            terminal.requestFocus();
            SessionCallback client = (SessionCallback)terminal.mClient;
            TerminalViewModel model = client.viewModel;
            // url stays null unless a link covers the tapped cell, and a null url routes the tap
            // to the keyboard branch.
            String url = null;
            Reference viewRef = model.contextWr;
            Context context = model.context;
            // Nothing happens if the held view reference is unset or has been cleared.
            if (viewRef != null) {
               TerminalView view = (TerminalView)viewRef.get();
               if (view != null) {
                  if (e != null) {
                     TerminalEmulator screen = view.mEmulator;
                     if (screen != null) {
                        TextPainter painter = view.mRenderer;
                        if (painter != null) {
                           // Maps pixels to a cell: x=50 with charWidth 10 gives column 5. The row
                           // subtracts lineHeight, divides by lineSpacing, then offsets by
                           // mTopRow.
                           int col = (int)(e.getX() / painter.charWidth);
                           int row = (int)((e.getY() - painter.lineHeight) / painter.lineSpacing) + view.mTopRow;
                           // A tap outside the emulator's columns or rows skips the link lookup.
                           if (col >= 0 && col < screen.mColumns && row >= 0 && row < screen.mRows) {
                              TerminalBuffer buffer = screen.mScreen;
                              int internalRow = buffer.externalToInternalRow(row);
                              // The scan starts from the end, so where links overlap, the
                              // later-stored link wins.
                              Iterator links = buffer.links.descendingIterator();

                              search:
                              while(links.hasNext()) {
                                 TerminalBuffer.Link link = (TerminalBuffer.Link)links.next();
                                 int current = link.startRow;
                                 int endCol = link.endCol;
                                 int startCol = link.startCol;
                                 int endRow = link.endRow;
                                 // A multi-line link steps from startRow, wrapping modulo
                                 // mTotalRows. For example, with 100 rows, start 98, end 1 and a
                                 // tap on row 0, it visits 98, 99, 0 and matches. Reaching endRow
                                 // first means a miss.
                                 if (current != endRow) {
                                    // walk the rows of a multi-line link up to the tapped row
                                    for(; current != internalRow; current++, current %= buffer.mTotalRows) {
                                       if (current == endRow) {
                                          continue search;
                                       }
                                    }

                                    // On the first row the tap must be at or past startCol, and on
                                    // the last row before endCol; middle rows match any column.
                                    if (current == link.startRow ? col < startCol : current == endRow && col >= endCol) {
                                       continue;
                                    }
                                 } else if (internalRow != current || col < startCol || col >= endCol) {
                                    continue;
                                 }

                                 url = link.url;
                                 break;
                              }
                           }
                        }
                     }
                  }

                  // An empty url counts as no link.
                  if (url != null && url.length() != 0) {
                     // Any failure to launch is swallowed, and the tap still counts as handled.
                     try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // Adds FLAG_ACTIVITY_NEW_TASK (0x10000000), which startActivity requires
                        // from a non-Activity context.
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                     } catch (Throwable ignored) {
                     }
                  } else {
                     Object obj = context.getSystemService("input_method");
                     obj.getClass();
                     ((InputMethodManager)obj).showSoftInput(view, 0);
                  }
               }
            }
         }
      }

      // Single taps are always reported as consumed.
      return true;
   }
}
