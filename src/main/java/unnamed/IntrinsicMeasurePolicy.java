/*
 * Supplies default intrinsic-size answers for a layout policy whose measure takes a list of lists
 * of measurables. Each of the four queries wraps every measurable in a DefaultIntrinsicMeasurable
 * tagged with min or max and width or height, keeping the same nesting. It then runs the policy's
 * own measure inside an IntrinsicsMeasureScope that carries the caller's layout direction. Height
 * queries fix the width and report the result's height; width queries fix the height and report
 * its width. Implementers only need to provide measure.
 */
package unnamed;

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {

    /**
     * Precondition: measurables must be an ArrayList whose elements are Lists of Measurable, or
     * the casts below throw ClassCastException. Both the outer order and each inner order are
     * kept, so measure sees the same grouping it would see in layout.
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope measureScope, List measurables, int constraintWidth) {
        List requestLists = new ArrayList(measurables.size());
        ArrayList measurables2 = (ArrayList) measurables;
        int size1 = measurables2.size();
        for (int i1 = 0; i1 < size1; i1++) {
            Object element = measurables2.get(i1);
            List nested = (List) element;
            ArrayList requests = new ArrayList(nested.size());
            int size2 = nested.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Object element2 = nested.get(i2);
                // Each child is wrapped with the Max and Height tags, which decide which intrinsic
                // it reports when the policy measures it.
                DefaultIntrinsicMeasurable request = new DefaultIntrinsicMeasurable((Measurable) element2, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height);
                requests.add(request);
            }
            requestLists.add(requests);
        }
        // Built from the caller's scope and that scope's layout direction, so measure runs with
        // the caller's direction.
        IntrinsicsMeasureScope scopeImpl = new IntrinsicsMeasureScope(measureScope, measureScope.getLayoutDirection());
        // The constraints are built from the given width, with 0 in the height position; the
        // packed long is what measure receives.
        long packed = UiCalls.Constraints(constraintWidth, 0, 13);
        MeasureResult result = measure(scopeImpl, requestLists, packed);
        // Only the result's height is used; any placement carried by the MeasureResult is not run
        // here.
        return result.getHeight();
    }

    /**
     * Mirror of maxIntrinsicHeight with the Width tag: the given height goes in the second
     * constraints position and the result's width is returned.
     */
    default int maxIntrinsicWidth(IntrinsicMeasureScope measureScope, List measurables, int constraintHeight) {
        List requestLists = new ArrayList(measurables.size());
        ArrayList measurables2 = (ArrayList) measurables;
        int size1 = measurables2.size();
        for (int i1 = 0; i1 < size1; i1++) {
            Object element = measurables2.get(i1);
            List nested = (List) element;
            ArrayList requests = new ArrayList(nested.size());
            int size2 = nested.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Object element2 = nested.get(i2);
                DefaultIntrinsicMeasurable request = new DefaultIntrinsicMeasurable((Measurable) element2, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width);
                requests.add(request);
            }
            requestLists.add(requests);
        }
        IntrinsicsMeasureScope scopeImpl = new IntrinsicsMeasureScope(measureScope, measureScope.getLayoutDirection());
        long packed = UiCalls.Constraints(0, constraintHeight, 7);
        MeasureResult result = measure(scopeImpl, requestLists, packed);
        return result.getWidth();
    }

    /**
     * Same as maxIntrinsicHeight except that children are tagged Min, so they report their minimum
     * intrinsic height.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope measureScope, List measurables, int constraintWidth) {
        List requestLists = new ArrayList(measurables.size());
        ArrayList measurables2 = (ArrayList) measurables;
        int size1 = measurables2.size();
        for (int i1 = 0; i1 < size1; i1++) {
            Object element = measurables2.get(i1);
            List nested = (List) element;
            ArrayList requests = new ArrayList(nested.size());
            int size2 = nested.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Object element2 = nested.get(i2);
                DefaultIntrinsicMeasurable request = new DefaultIntrinsicMeasurable((Measurable) element2, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height);
                requests.add(request);
            }
            requestLists.add(requests);
        }
        IntrinsicsMeasureScope scopeImpl = new IntrinsicsMeasureScope(measureScope, measureScope.getLayoutDirection());
        long packed = UiCalls.Constraints(constraintWidth, 0, 13);
        MeasureResult result = measure(scopeImpl, requestLists, packed);
        return result.getHeight();
    }

    /**
     * Min counterpart of maxIntrinsicWidth: children report their minimum intrinsic width, and the
     * result's width is returned.
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope measureScope, List measurables, int constraintHeight) {
        List requestLists = new ArrayList(measurables.size());
        ArrayList measurables2 = (ArrayList) measurables;
        int size1 = measurables2.size();
        for (int i1 = 0; i1 < size1; i1++) {
            Object element = measurables2.get(i1);
            List nested = (List) element;
            ArrayList requests = new ArrayList(nested.size());
            int size2 = nested.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Object element2 = nested.get(i2);
                DefaultIntrinsicMeasurable request = new DefaultIntrinsicMeasurable((Measurable) element2, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width);
                requests.add(request);
            }
            requestLists.add(requests);
        }
        IntrinsicsMeasureScope scopeImpl = new IntrinsicsMeasureScope(measureScope, measureScope.getLayoutDirection());
        long packed = UiCalls.Constraints(0, constraintHeight, 7);
        MeasureResult result = measure(scopeImpl, requestLists, packed);
        return result.getWidth();
    }

    /**
     * Its MeasureResult width or height becomes the answer of each default above, so it must size
     * the result from what the wrapped measurables report.
     */
    MeasureResult measure(MeasureScope measureScope, List measurables, long constraintsValue);
}
